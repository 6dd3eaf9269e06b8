/*
 * Shows which devices and alarm groups of an object are in test, lets the user change that and
 * send it, and opens the zone test. onResume registers on the EventBus and either redraws from the
 * set-test response held in TestStateHolder or asks ObjectTestIntentService for the current state.
 * The three onResult handlers receive the service's answers on the main thread. showTestDetails
 * builds a checkbox row per device and alarm group with consecutive view ids, recorded as id
 * ranges. onCheckedChanged couples the two groups of boxes and the check-all box, and
 * sendTestUpdate reads the same ranges back into the held state before posting it.
 */
package app.objecttest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.snackbar.Snackbar;

import eu.dorrivik.service2.model.ObjectTestState;
import eu.dorrivik.service2.model.ObjectText;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.model.TestStateDetails;
import eu.dorrivik.service2.model.TestTimeOption;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestZonesActivity;

import app.util.DialogUtil;
import app.util.LocationHolder;

import java.util.List;

import app.core.SessionHost;
import app.result.ObjectTestStateResult;
import app.result.SetObjectTestStateResult;
import app.result.ObjectTestZonesResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseFragment;

/**
 * Acts as the checked-change listener for every row checkbox built by fillTestRows and as the
 * click listener for the three test buttons; the check-all box has its own TestStateCheckListener.
 */
public class ObjectTestFragment extends BaseFragment implements android.widget.CompoundButton.OnCheckedChangeListener, View.OnClickListener {
  /**
   * Set in onCreateView from the application's SessionHost; sendTestUpdate reads its lastLocation,
   * so it must be set before a test is sent, and it stays null if there was no activity when the
   * view was created.
   */
  public LocationHolder locationProvider;
  /**
   * Next view id handed to a row checkbox; it only grows, so each redraw gives new ids. Example:
   * three devices on the first draw get ids 1, 2 and 3, and the device range becomes [1, 4).
   */
  public int nextViewId = 1;
  public TextView errorText;
  public Button zoneTestButton, extendTestButton, setTestButton;
  public CheckBox checkAllBox;
  public AppCompatTextView inTestBar;
  public Spinner timeSelect;
  
  /**
   * The ranges start at 0 to 0, so every loop over them does nothing until showTestDetails has
   * built rows.
   */
  public static final int UNSET = 0;
  
  /**
   * Half-open id ranges: devices are [deviceRangeStart, deviceRangeEnd) and alarm groups are
   * [deviceRangeEnd, alarmGroupRangeEnd). The two ranges are contiguous, so one loop from
   * deviceRangeStart to alarmGroupRangeEnd covers all row boxes.
   */
  public int deviceRangeStart = UNSET;
  public int deviceRangeEnd = UNSET;
  public int alarmGroupRangeEnd = UNSET;
  
  /**
   * Anchor for the result snackbar; when it is null, no snackbar is shown.
   */
  public View contentView;
  /**
   * Kept so that a snackbar still on screen can be dismissed before a new one is shown.
   */
  public Snackbar snackbar;
  
  // true if code is disabling other checkbox
  public boolean updatingChecks = false;
  
  /**
   * Walks the tree depth-first, descending into every nested ViewGroup and setting each CheckBox
   * found. Each change fires onCheckedChanged for row boxes unless updatingChecks is set.
   */
  public final void setChildCheckBoxes(ViewGroup parent, boolean state) {
    for (int row = 0; row < parent.getChildCount(); row++) {
      View rowView = parent.getChildAt(row);
      
      if (rowView instanceof ViewGroup) {
        setChildCheckBoxes((ViewGroup) rowView, state);
      } else if (rowView instanceof CheckBox) {
        ((CheckBox) rowView).setChecked(state);
      }
    }
  }
  
  /**
   * Set state for all checkboxes (both devices and alarmgroups)
   *
   * @param state true is sets all checked, false all unchecked
   */
  public final void setAllCheckBoxes(boolean state) {
    // Covers both lists, so with updatingChecks unset each changed box also runs the coupling
    // logic in onCheckedChanged.
    ViewGroup deviceGroup = rootView.findViewById(R.id.deviceList);
    setChildCheckBoxes(deviceGroup, state);
    ViewGroup alarmGroup = rootView.findViewById(R.id.alarmgroupList);
    setChildCheckBoxes(alarmGroup, state);
  }
  
  /**
   * Returns true if at least one checkbox is checked (deep search parent)
   *
   * @param parent Parent list
   * @return true if at least one checkbox is checked
   */
  public final boolean hasCheckedBox(ViewGroup parent) {
    // Returns at the first checked box met in depth-first order; an empty group yields false.
    for (int row = 0; row < parent.getChildCount(); row++) {
      View rowView = parent.getChildAt(row);
      if (rowView instanceof ViewGroup) {
        boolean result = hasCheckedBox((ViewGroup) rowView);
        if (result)
          return result;
      } else if (rowView instanceof CheckBox) {
        CheckBox box = (CheckBox) rowView;
        
        if (box.isChecked())
          return true;
      }
    }
    return false;
  }
  
  /**
   * Rebuilds one list. Each entry becomes a TableRow wrapping an inflated test_row, whose checkbox
   * takes the next view id and carries the entry id as its tag. A null or empty list gets a single
   * row with the no_msg string resource, and no id is consumed, so that range stays empty.
   */
  public final void fillTestRows(int container, List<ObjectTestState> testStates, int no_msg) {
    LinearLayout deviceList = rootView.findViewById(container);
    // Clears rows from an earlier draw so that only the current ids are on screen.
    deviceList.removeAllViews();
    // 1 row per entry
    final TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT, 1.0f);
    if (testStates != null && testStates.size() > 0) {
      
      for (int i = 0; i < testStates.size(); i++) {
        ObjectTestState testState = testStates.get(i);
        TableRow row = new TableRow(getActivity());
        
        RelativeLayout newRow = (RelativeLayout) getLayoutInflater().inflate(R.layout.test_row, row, false);
        CheckBox checkBox = newRow.findViewById(R.id.checkTest);
        TextView entityName = newRow.findViewById(R.id.checkTestTextView);
        
        // Assign unique id
        checkBox.setId(nextViewId++);
        entityName.setText(testState.getName());
        // Read back as a String in sendTestUpdate to find the matching entry by id.
        checkBox.setTag(testState.getId());
        // The box is checked before the listener is attached, so the initial state does not run
        // onCheckedChanged.
        checkBox.setChecked(testState.isInTest());
        checkBox.setOnCheckedChangeListener(this);
        
        row.addView(newRow);
        
        deviceList.addView(row, rowParams);
      }
    } else {
      TableRow row = new TableRow(getActivity());
      LinearLayout emptyRow = (LinearLayout) getLayoutInflater().inflate(R.layout.staterow_empty, row, false);
      TextView empty = emptyRow.findViewById(R.id.empty_row);
      empty.setText(no_msg);
      row.addView(emptyRow);
      deviceList.addView(row, rowParams);
    }
  }
  
  /**
   * Returns false while no state has been fetched. Otherwise it judges the details of the held
   * set-test response when one exists, else those of the fetched state.
   */
  public final boolean isAllInTest() {
    TestStateHolder stateHolder = TestStateHolder.getInstance();
    
    if (null == stateHolder.testState)
      return false;
    
    // get details of active states
    return
        hasSetTestState() ?
            allDetailsInTest(stateHolder.setTestState.getTestStateDetails()) :
            allDetailsInTest(stateHolder.testState.getTestStateDetails());
  }
  
  /**
   * True only when both lists are present, at least one entry exists across them and every entry
   * is in test. Example: one device in test and no groups gives true; two empty lists give false;
   * a null group list gives false even when all devices are in test.
   */
  public final boolean allDetailsInTest(TestStateDetails details) {
    
    if (null == details)
      return false;
    
    if (null == details.getDevices())
      return false;
    
    // stays true while no device or alarm group was seen
    boolean empty = true;
    
    for (int i = 0; i < details.getDevices().size(); i++) {
      if (!details.getDevices().get(i).isInTest())
        return false;
      empty = false;
    }
    
    if (null == details.getAlarmGroups())
      return false;
    
    for (int i = 0; i < details.getAlarmGroups().size(); i++) {
      if (!details.getAlarmGroups().get(i).isInTest())
        return false;
      empty = false;
    }
    
    return !empty;
  }
  
  /**
   * The answer arrives as an ObjectTestStateResult in onResult.
   */
  public final void requestTestState() {
    ObjectTestIntentService.startGetObjectState(getActivity());
  }
  
  /**
   * True only when a set-test response is held and it carries details.
   */
  public final boolean hasSetTestState() {
    SetObjectTestStateResponse setTestState = TestStateHolder.getInstance().setTestState;
    return setTestState != null && setTestState.getTestStateDetails() != null;
  }
  
  
  /**
   * Checks whether any box is checked and looks in the fetched state's texts for one of type
   * InTestWarningType. The confirmation dialog appears only when both hold; otherwise, for example
   * when everything was unchecked, the update is sent at once.
   */
  public final void onSetTestClicked() {
    // check whether any device or alarmgroup was selected
    ViewGroup deviceGroup = rootView.findViewById(R.id.deviceList);
    // The alarm group list is searched only when no device box is checked.
    boolean atLeastOne = hasCheckedBox(deviceGroup);
    if (!atLeastOne) {
      ViewGroup alarmGroup = rootView.findViewById(R.id.alarmgroupList);
      atLeastOne = hasCheckedBox(alarmGroup);
    }
    
    TestStateHolder stateHolder = TestStateHolder.getInstance();
    // ask for confirmation
    String message = null;
    // The first text with a non-null text and type and a matching type, compared without case, is
    // used.
    if (stateHolder.testState != null && stateHolder.testState.getTexts() != null) {
      for (ObjectText text : stateHolder.testState.getTexts()) {
        if (text.getText() != null && text.getType() != null) {
          if (text.getType().equalsIgnoreCase("InTestWarningType")) {
            message = text.getText();
            break;
          }
        }
      }
    }
    
    if (atLeastOne && message != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(message);
      // The confirm and cancel buttons get TestStateClickListener with 0 and 1 respectively.
      builder.setPositiveButton(android.R.string.ok, new TestStateClickListener(this, 0));
      builder.setNegativeButton(android.R.string.cancel, new TestStateClickListener(this, 1));
      AlertDialog dialog = builder.create();
      dialog.show();
    } else
      sendTestUpdate();
    
  }
  
  public final void showTestDetails(TestStateDetails details) {
    // With no details the view keeps its earlier content.
    if (details == null)
      return;
    
    // switch from splash to actual content
    View testContainer = rootView.findViewById(R.id.test_container);
    testContainer.setVisibility(View.VISIBLE);
    
    // The check-all listener is attached here rather than in onCreateView, so it exists only once
    // details have been shown.
    checkAllBox.setOnCheckedChangeListener(new TestStateCheckListener(this));
    
    // create rows
    
    // Start with device
    deviceRangeStart = nextViewId;
    fillTestRows(R.id.deviceList, details.getDevices(), R.string.no_devices);
    deviceRangeEnd = nextViewId;
    // Until the alarm group rows are built, the alarm group range is empty.
    alarmGroupRangeEnd = deviceRangeEnd;
    
    // initialize combobox
    RelativeLayout selectTimeFrame = rootView.findViewById(R.id.timeSelectFrame);
    // Show select time
    if (details.getTimes() != null) {
      Context context = getActivity();
      // The spinner is filled and shown only when there are at least two time options; with one
      // option, sendTestUpdate sends time 0.
      if (null != context && details.getTimes().size() > 1) {
        ArrayAdapter<TestTimeOption> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, details.getTimes());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeSelect.setAdapter(dataAdapter);
        selectTimeFrame.setVisibility(View.VISIBLE);
        // Set selection to default
        for (int i = 0; i < details.getTimes().size(); i++) {
          TestTimeOption option = details.getTimes().get(i);
          if (option.isDefault()) {
            // The first option marked as default is selected; if none is marked, the spinner keeps
            // its first entry.
            timeSelect.setSelection(i);
            
            break;
          }
        }
      }
    }
    
    // listen to the test buttons
    setTestButton.setOnClickListener(this);
    extendTestButton.setOnClickListener(this);
    zoneTestButton.setOnClickListener(this);
    // In this mode the time spinner, alarm group list and its header are hidden. The alarm group
    // rows are still built below, so their boxes still take part in the range loops and in
    // sendTestUpdate.
    if (XmobileApplication.config.onlyDefaultTestTime()) {
      timeSelect.setVisibility(View.GONE);
      // Set label to more generic text:
      TextView testLabel = rootView.findViewById(R.id.labelTimeSelect);
      testLabel.setText(R.string.sas_test);
      LinearLayout alarmGroupListLayout = rootView.findViewById(R.id.alarmgroupList);
      alarmGroupListLayout.setVisibility(View.GONE);
      TextView alarmgrouplistheader = rootView.findViewById(R.id.listheader);
      alarmgrouplistheader.setVisibility(View.GONE);
      
    }
    
    // Start alarm groups:
    fillTestRows(R.id.alarmgroupList, details.getAlarmGroups(), R.string.no_alarm_groups);
    alarmGroupRangeEnd = nextViewId;
    
    // hideZoneTestButton then sets visibility from the zone-test setting, so the outcome depends
    // only on that setting.
    zoneTestButton.setVisibility(View.GONE);
    hideZoneTestButton();
    
    inTestBar.setVisibility(View.GONE);
    // Show warning if any enabled test-state is reported
    TestStateHolder stateHolder = TestStateHolder.getInstance();
    boolean show = false;
    // The bar appears when any alarm group or device is in test, using the set-test details when
    // held, else those of the fetched state; alarm groups are checked first.
    if (null != stateHolder.testState && null != stateHolder.testState.getAlarmGroups()) {
      TestStateDetails stateDetails = hasSetTestState() ? stateHolder.setTestState.getTestStateDetails() : stateHolder.testState.getTestStateDetails();
      for (int i = 0; i < stateDetails.getAlarmGroups().size(); i++) {
        if (stateDetails.getAlarmGroups().get(i).isInTest()) {
          show = true;
          break;
        }
      }
      if (!show) {
        for (int i = 0; i < stateDetails.getDevices().size(); i++) {
          if (stateDetails.getDevices().get(i).isInTest()) {
            show = true;
            break;
          }
        }
      }
    }
    if (show)
      inTestBar.setVisibility(View.VISIBLE);
    
    // Set without triggering the checkAllBox listener, so the device and group boxes keep their
    // real state.
    Boolean checked = isAllInTest();
    updatingChecks = true;
    checkAllBox.setChecked(checked);
    updatingChecks = false;
  }
  
  /**
   * Changes the held state objects in place, and only the first entry whose id matches; an unknown
   * id changes nothing.
   */
  public final void updateStateInTest(List<ObjectTestState> testStates, String id, boolean test) {
    for (int i = 0; i < testStates.size(); i++) {
      ObjectTestState testState = testStates.get(i);
      if (testState.getId().equals(id)) {
        testState.setInTest(test);
        break;
      }
    }
  }
  
  /**
   * Sends the update-request with test state
   */
  public final void sendTestUpdate() {
    // Copies every row box into the held state by its tag id, devices from the first range and
    // alarm groups from the second, before building the request.
    TestStateHolder stateHolder = TestStateHolder.getInstance();
    for (int i = deviceRangeStart; i < deviceRangeEnd; i++) {
      CompoundButton deviceCheck = rootView.findViewById(i);
      String id = (String) deviceCheck.getTag();
      updateStateInTest(stateHolder.testState.getDevices(), id, deviceCheck.isChecked());
    }
    for (int i = deviceRangeEnd; i < alarmGroupRangeEnd; i++) {
      CompoundButton alarmCheck = rootView.findViewById(i);
      String id = (String) alarmCheck.getTag();
      updateStateInTest(stateHolder.testState.getAlarmGroups(), id, alarmCheck.isChecked());
    }
    
    // Time stays 0 when there are no time options or only one, or when nothing is selected.
    int time = 0;
    
    TestTimeOption option;
    if (stateHolder.testState.getTimes() != null && stateHolder.testState.getTimes().size() > 1) {
      option = (TestTimeOption) timeSelect.getSelectedItem();
      time = option != null ? option.getTimeValue() : 0;
    }
    
    if (null != stateHolder.testState.getTimes() && stateHolder.testState.getTimes().size() > 1) {
      option = (TestTimeOption) timeSelect.getSelectedItem();
      time = null != option ?
          option.getTimeValue() :
          0;
    }
    
    // If either list is missing, nothing is sent and no progress is shown, although box states
    // were already copied into the lists above.
    if (null == stateHolder.testState.getDevices() || null == stateHolder.testState.getAlarmGroups())
      return;
    
    Position position = null;
    // Prepare position object if location is known
    Location location = locationProvider.lastLocation;
    
    if (location != null) {
      position = new Position();
      // Coordinates are sent as decimal strings made by string concatenation.
      position.setLat("" + location.getLatitude());
      position.setLon("" + location.getLongitude());
    }
    
    // Show progress screen
    showProgress();
    
    // The progress shown just before is hidden in the SetObjectTestStateResult handler or in
    // onPause.
    ObjectTestIntentService.startSetObjectState(getActivity(), time, position, stateHolder.testState.getDevices(), stateHolder.testState.getAlarmGroups());
  }
  
  /**
   * Shows the zone test button when the zone-test setting allows it and hides it otherwise.
   */
  public final void hideZoneTestButton() {
    // The zone test is offered whenever this build allows it; the server's answer tells whether it
    // can run (see the result-code dialogs in onResult).
    if (XmobileApplication.config.allowZoneTest()) {
      zoneTestButton.setVisibility(View.VISIBLE);
    }
    else {
      zoneTestButton.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.alarmobjecttest, container, false);
    
    initViews();
    
    // start invisible
    View testContainer = rootView.findViewById(R.id.test_container);
    // The test content stays hidden until showTestDetails makes it visible.
    testContainer.setVisibility(View.GONE);
    
    if (null != getActivity())
      contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
    
    inTestBar = rootView.findViewById(R.id.inTestBar);
    // INVISIBLE keeps the bar's space in the layout; showTestDetails later sets it to GONE or
    // VISIBLE.
    inTestBar.setVisibility(View.INVISIBLE);
    checkAllBox = rootView.findViewById(R.id.checkAllInTest);
    errorText = rootView.findViewById(R.id.error_text);
    zoneTestButton = rootView.findViewById(R.id.buttonZoneTest);
    extendTestButton = rootView.findViewById(R.id.buttonExtendTest);
    timeSelect = rootView.findViewById(R.id.timeSelect);
    setTestButton = rootView.findViewById(R.id.buttonSetTest);
    
    // check the "all in test" box without triggering the listeners
    updatingChecks = true;
    // Uses any state already held from an earlier visit, so the box can be checked before new data
    // arrives.
    if (isAllInTest())
      checkAllBox.setChecked(true);
    
    updatingChecks = false;
    
    // get the location holder from the application
    if (null != getActivity()) {
      // The application object must implement SessionHost, otherwise this cast fails.
      SessionHost host = (SessionHost) getActivity().getApplication();
      locationProvider = host.getLocationHolder();
    }
    
    return rootView;
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public final void onPause() {
    super.onPause();
    hideProgress(); // sluit spinner
    // Paired with the registration in onResume; results posted while paused do not reach this
    // fragment.
    EventBus.getDefault().unregister(this);
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    
    EventBus.getDefault().register(this);
    
    TestStateHolder stateHolder = TestStateHolder.getInstance();
    
    // state not known?
    if (stateHolder.testState == null)
      showProgress();
    
    // A held set-test response with details is redrawn without a request; in every other case the
    // state is fetched again.
    if (null != stateHolder.testState) {
      if (hasSetTestState()) {
        // show again from holder
        TestStateDetails details = stateHolder.setTestState.getTestStateDetails();
        showTestDetails(details);
      } else {
        requestTestState();
      }
    } else {
      requestTestState();
    }
  }
  
  /**
   * Checking a device checks all alarm groups, and checking a group checks all devices. Unchecking
   * the last checked box of one kind unchecks every box of the other kind. Then the check-all box
   * is set when every row box is checked. Example: devices with ids 1 and 2 and a group with id 3;
   * checking device 1 checks group 3, and unchecking it again with device 2 unchecked clears group
   * 3.
   */
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Do nothing
    if (updatingChecks)
      return;
    
    boolean all = true;
    int id = buttonView.getId();
    
    // User selected a device?
    boolean adjustingDevices = (id >= deviceRangeStart && id < deviceRangeEnd);
    // Set before calling setChecked on other boxes, so their listener calls return at once instead
    // of recursing.
    updatingChecks = true;
    
    if (adjustingDevices) {
      // device was adjusted
      if (!isChecked) {
        // element was unchecked. Check if all checkboxes are unchecked
        boolean uncheckAlarm = true;
        
        for (int i = deviceRangeStart; i < deviceRangeEnd; i++) {
          CheckBox buttonDeviceChecked = rootView.findViewById(i);
          if (buttonDeviceChecked.isChecked())
            uncheckAlarm = false;
        }
        
        if (uncheckAlarm) {
          for (int i = deviceRangeEnd; i < alarmGroupRangeEnd; i++) {
            CheckBox buttonAlarmChecked = rootView.findViewById(i);
            buttonAlarmChecked.setChecked(false);
          }
        }
      } else {
        // Has checked element - check alarm-groups too
        for (int i = deviceRangeEnd; i < alarmGroupRangeEnd; i++) {
          CheckBox buttonAlarmChecked = rootView.findViewById(i);
          buttonAlarmChecked.setChecked(isChecked);
        }
      }
    } else {
      // alarm was adjusted
      if (isChecked) {
        // element was checked. Add devices too
        for (int i = deviceRangeStart; i < deviceRangeEnd; i++) {
          CheckBox buttonDeviceChecked = rootView.findViewById(i);
          buttonDeviceChecked.setChecked(isChecked);
        }
      } else {
        // element was unchecked. Check if all checkboxes are unchecked
        boolean uncheckDevice = true;
        
        for (int i = deviceRangeEnd; i < alarmGroupRangeEnd; i++) {
          CheckBox buttonAlarmChecked = rootView.findViewById(i);
          if (buttonAlarmChecked.isChecked())
            uncheckDevice = false;
        }
        
        if (uncheckDevice) {
          for (int i = deviceRangeStart; i < deviceRangeEnd; i++) {
            CheckBox buttonDeviceChecked = rootView.findViewById(i);
            buttonDeviceChecked.setChecked(false);
          }
        }
      }
    }
    
    // When there are no row boxes, the loop does not run and the check-all box ends up checked.
    for (int i = deviceRangeStart; i < alarmGroupRangeEnd; i++) {
      CheckBox checkBox = rootView.findViewById(i);
      if (!checkBox.isChecked()) {
        all = false;
        break;
      }
    }
    
    checkAllBox.setChecked(all);
    updatingChecks = false;
    
  }
  
  @Override
  public final void onClick(View view) {
    // Any earlier error text is hidden on each button click.
    errorText.setVisibility(View.GONE);
    
    // The set and extend buttons act in both time modes; only the zone test differs.
    switch (view.getId()) {
      case R.id.buttonZoneTest:
        // Progress is shown only in the default-time mode; the zones answer arrives as an
        // ObjectTestZonesResult.
        if (XmobileApplication.config.onlyDefaultTestTime())
          showProgress();
        ObjectTestIntentService.startGetZones(getActivity(), null);
        break;
      case R.id.buttonExtendTest:
        onSetTestClicked();
        
        break;
      case R.id.buttonSetTest:
        onSetTestClicked();
        break;
    }
  }
  
  
  /**
   * Only a 200 answer with a state replaces the held state and redraws; any other answer just
   * removes the progress.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(ObjectTestStateResult result) {
    // Remove throbber
    hideProgress();
    
    // Process result
    if (result.getCode() == 200 && result.testState != null) {
      TestStateHolder stateHolder = TestStateHolder.getInstance();
      stateHolder.testState = result.testState;
      
      // Show resulting state
      TestStateDetails details = stateHolder.testState.getTestStateDetails();
      showTestDetails(details);
    }
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(SetObjectTestStateResult result) {
    // Remove throbber
    hideProgress();
    TestStateHolder stateHolder = TestStateHolder.getInstance();
    // Process result
    if (result.getCode() == 200 && null != result.setTestState) {
      // Stored before any branch, so isAllInTest, the in-test bar and onResume prefer these
      // details from now on.
      stateHolder.setTestState = result.setTestState;
      
      // If state is "notinrange" and has a text, show it and request a refresh
      if (result.setTestState.getResultCode().equalsIgnoreCase("NotInRange")) {
        String message = result.setTestState.getResultText();
        if (null != message && message.length() > 0) {
          DialogUtil.showMessage(getActivity(), message);
          
          // Request refresh in background
          requestTestState();
          return;
        }
        
        // resultText is empty, so continue processing
      } else {
        // Show response
        
        // Determine if we have 'error', 'info' or normal response
        if (!"Ok".equals(result.setTestState.getResultCode())) {
          errorText.setText(result.setTestState.getResultText());
          errorText.setVisibility(View.VISIBLE);
        } else {
          // Unset optional text from previous call
          errorText.setText("");
          errorText.setVisibility(View.GONE);
          
        }
        
        String snackbarMessage = result.setTestState.getResultText();
        // A snackbar appears only for an Ok result with non-empty text when contentView is known;
        // any shown one is dismissed first.
        if (null != snackbarMessage && snackbarMessage.length() > 0) {
          if (null != snackbar && snackbar.isShown())
            snackbar.dismiss();
          if ("Ok".equals(result.setTestState.getResultCode())) {
            if (null != contentView) {
              int duration = Snackbar.LENGTH_LONG;
              snackbar = Snackbar.make(contentView, snackbarMessage, duration);
              snackbar.show();
            }
          }
        }
      }
      
      if (XmobileApplication.config.onlyDefaultTestTime()) {
        if ("Ok".equals(result.setTestState.getResultCode()))
          hideZoneTestButton();
      }
      
      // Redraws from the held details when they exist; otherwise the current state is requested.
      if (hasSetTestState()) {
        // show again from holder
        TestStateDetails details = stateHolder.setTestState.getTestStateDetails();
        showTestDetails(details);
      } else {
        // Request refresh in background
        requestTestState();
      }
    }
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(ObjectTestZonesResult result) {
    // Remove throbber
    hideProgress();
    
    // A non-200 answer only removes the progress.
    if (result.getCode() == 200) {
      Intent intent = new Intent(getActivity(), AlarmObjectTestZonesActivity.class);
      // The whole result is passed to the zones activity under the key model.
      intent.putExtra("model", result);
      
      String resultCode = result.testZones.getResultCode();
      
      // result codes "Ok", "NoPerm", "NotFound", "NotInTest"
      if (resultCode.equals("Ok"))
        startActivity(intent);
      else {
        int dialogMsg;
        if ("NoPerm".equals(resultCode)) {
          dialogMsg = R.string.zone_test_no_perm;
        } else if ("NotFound".equals(resultCode)) {
          dialogMsg = R.string.zone_test_not_found;
        } else if ("NotInTest".equals(resultCode)) {
          dialogMsg = R.string.zone_test_not_in_test;
        } else {
          // Any code not listed above gets the generic error message.
          dialogMsg = R.string.zone_test_unknown_error;
        }
        
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(R.string.dialog_title_zone_test_error);
        alertBuilder.setMessage(dialogMsg);
        alertBuilder.setIcon(R.drawable.function_test);
        alertBuilder.setCancelable(true);
        
        // Add a close button and its listener
        alertBuilder.setPositiveButton(android.R.string.ok, new NoOpClickListener());
        androidx.appcompat.app.AlertDialog alert = alertBuilder.create();
        alert.show();
      }
    }
  }
}
