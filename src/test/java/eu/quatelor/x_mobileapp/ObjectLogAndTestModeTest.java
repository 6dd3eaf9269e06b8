/*
 * Tests what the app does on one object's detail screens. This covers the paged event log with its
 * day headers and sort order, session forms and adding a line to one, the overtime schedule's end
 * time, and test mode for devices, alarm groups and zones. Most tests start from homeDetail and
 * reach a page of the detail screen through page. They then wait on fields of the app's fragments
 * with JobHost.runUntil while background requests answer. Helpers stand in for gestures
 * Robolectric cannot perform directly, such as a pull to refresh or a scroll that stops at given
 * rows. pressAndConfirm waits for the shared TestStateHolder to change.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logs.LogLinesFragment;
import app.objecttest.ObjectTestFragment;
import app.objecttest.TestStateHolder;
import app.result.ObjectTestZonesResult;
import app.schedule.ScheduleFragment;
import com.google.android.gms.location.LocationResult;
import d7.ObjectActionsFragment;
import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.object.log.AlarmObjectLogDetailActivity;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormActivity;
import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormAddLogLineActivity;
import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormDetailActivity;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestZonesActivity;
import log.alarm.AlarmObjectLogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Object log, session forms, overtime schedules and test mode, from the object list on. */
public class ObjectLogAndTestModeTest extends AppTest {

    private static <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup runs the full create, start, post-create, resume and visible sequence. The
        // returned controller can later drive pause, resume and teardown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A pull on the list: the spinner shows and the refresh listener runs, as the gesture does. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is private, so it is read by reflection; setting a listener from
        // here would replace the app's own listener instead.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first and the listener called second, as a real pull does, so code
        // that checks or clears isRefreshing sees the same state.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The list stopped scrolling with the given rows in view. */
    private static void scrollStop(AbsListView.OnScrollListener page, ListView list, int first, int visible, int total) {
        // The listener sees the final positions first and then the idle state. For example, first
        // 1, visible 2 and total 3 mean the last row is in view.
        page.onScroll(list, first, visible, total);
        page.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static List<String> ids(List<LogLine> lines) {
        List<String> ids = new ArrayList<>();
        for (LogLine line : lines) {
            ids.add(line.getId());
        }
        return ids;
    }

    private static void keepOnly(AlarmObjectLogFragment log, int from, int to) {
        // Keeps rows from up to to (exclusive), so both ends have lines left to fetch. For
        // example, 3 to 6 of nine lines in newest-first order keeps 1001.6, 1001.5 and 1001.4. The
        // sublist is copied first because a view of the list must not be read while retainAll
        // changes that list.
        log.logLines.retainAll(new ArrayList<>(log.logLines.subList(from, to)));
        // The adapter is told of the change, so the list view matches the shortened data.
        log.adapter.notifyDataSetChanged();
    }

    @Test
    public void logTabShowsDayGroupsAndOpensTheDetailsOfALine() {
        AlarmObjectLogFragment log = page(homeDetail(), AlarmObjectLogFragment.class);
        // The first page holds nine lines, newest first.
        JobHost.runUntil(() -> log.logLines.size() == 9);
        assertEquals("1001.9", log.logLines.get(0).getId());
        // Rows exist only after layout, so the header count below needs it.
        layout(log.listView);
        int headers = 0;
        for (int i = 0; i < log.listView.getChildCount(); i++) {
            // A row shows its date only when it starts a new day, so two visible dates mean the
            // lines span two days.
            headers += log.listView.getChildAt(i).findViewById(R.id.logDate).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, headers);

        // The row is found by id, since its position depends on the sort order.
        int changed = ids(log.logLines).indexOf("1001.3");
        // The position and the id passed to the click are the same number here.
        log.listView.performItemClick(log.listView.getChildAt(changed), changed, changed);
        AlarmObjectLogDetailActivity detail = open(log.getActivity(), AlarmObjectLogDetailActivity.class);
        assertEquals("Contact changed", ((TextView) detail.findViewById(R.id.logText)).getText().toString());
        // The first detail row holds the old and the new value of the changed field.
        View row = ((TableLayout) detail.findViewById(R.id.detailList)).getChildAt(0);
        assertEquals("+31 20 123 4567", ((TextView) row.findViewById(R.id.logOld)).getText().toString());
        assertEquals("+31 6 1234 5678", ((TextView) row.findViewById(R.id.logNew)).getText().toString());
    }

    @Test
    public void pagingFetchesPastTheRowAtTheEdgeAndAFailedRefreshStopsItsSpinner() throws Exception {
        AlarmObjectLogFragment log = page(homeDetail(), AlarmObjectLogFragment.class);
        JobHost.runUntil(() -> log.logLines.size() == 9);
        keepOnly(log, 3, 6);                                      // 1001.6 .. 1001.4 on screen

        // First 1 plus visible 2 reaches the total of 3, so the bottom has been reached.
        scrollStop(log, log.listView, 1, 2, 3);                   // bottom: the older lines
        JobHost.runUntil(() -> log.logLines.size() == 6);
        // Three older lines are appended below, ending with the oldest, 1001.1.
        assertEquals("1001.1", log.logLines.get(5).getId());

        pull(log.refreshLayout);                                  // top: the newer lines
        JobHost.runUntil(() -> log.logLines.size() == 9);
        assertEquals("1001.9", log.logLines.get(0).getId());
        // A successful refresh clears the spinner.
        assertFalse(log.refreshLayout.isRefreshing());

        // Logging out on the backend makes the next fetch fail.
        XmobileApplication.restService.getService().Logout().execute();
        // The toast count is taken now, to show that the failure adds no toast.
        int toasts = ShadowToast.shownToastCount();
        pull(log.refreshLayout);
        JobHost.runUntil(() -> !log.refreshLayout.isRefreshing());
        // The failed fetch leaves the nine lines as they were.
        assertEquals(9, log.logLines.size());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void sortToggleTurnsTheListAndThePagingAndIsKept() throws Exception {
        ObjectDetailNavigationActivity detail = homeDetail();
        AlarmObjectLogFragment log = page(detail, AlarmObjectLogFragment.class);
        // The sort menu item exists only once the options menu is built, so the wait covers it as
        // well as the data.
        JobHost.runUntil(() -> log.logLines.size() == 9 && log.sortMenuItem != null);

        // After the click the same nine lines read oldest first, and SortNewOnTop is false in the
        // default preferences.
        assertTrue(shadowOf(detail).clickMenuItem(1));
        List<String> oldestFirst = ids(log.logLines);
        assertEquals("1001.1", oldestFirst.get(0));
        assertEquals("1001.9", oldestFirst.get(8));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SortNewOnTop", true));

        keepOnly(log, 3, 6);                                      // 1001.4 .. 1001.6 on screen
        pull(log.refreshLayout);                                  // top now fetches the older lines
        JobHost.runUntil(() -> log.logLines.size() == 6);
        // The three older lines go in at the head, so 1001.1 comes first.
        assertEquals("1001.1", log.logLines.get(0).getId());
        // First 4 plus visible 2 reaches the total of 6, so the bottom is reached.
        scrollStop(log, log.listView, 4, 2, 6);                   // bottom the newer ones
        JobHost.runUntil(() -> log.logLines.size() == 9);
        // After both fetches the list equals the full oldest-first list.
        assertEquals(oldestFirst, ids(log.logLines));

        // A fresh detail screen reads the saved choice, so it opens oldest first without any
        // click.
        AlarmObjectLogFragment again = page(homeDetail(), AlarmObjectLogFragment.class);
        JobHost.runUntil(() -> again.logLines.size() == 9);
        assertEquals(oldestFirst, ids(again.logLines));
    }

    @Test
    public void sessionFormShowsItsLinesAndTakesANewOne() {
        ObjectDetailNavigationActivity detail = homeDetail();
        LogLinesFragment forms = page(detail, LogLinesFragment.class);
        JobHost.runUntil(() -> forms.logLines.size() == 2);
        assertEquals("Key holder visit", forms.logLines.get(0).getLogText());
        // A null view is enough for the click here; position 1 picks the second entry, whose form
        // is then started.
        forms.logView.performItemClick(null, 1, 1);

        // The form is built through a controller so it can later be paused and resumed to make it
        // reload.
        ActivityController<SessionFormActivity> formScreen = start(SessionFormActivity.class,
                runUntilStarted(detail, SessionFormActivity.class));
        SessionFormActivity form = formScreen.get();
        JobHost.runUntil(() -> form.logLines.size() == 3);
        assertEquals("Patrol ended", form.logLines.get(0).getLogText());

        form.logListView.performItemClick(null, 1, 1);
        SessionFormDetailActivity line = open(form, SessionFormDetailActivity.class);
        View row = ((TableLayout) line.findViewById(R.id.detailList)).getChildAt(0);
        assertEquals("Back door", ((TextView) row.findViewById(R.id.logText)).getText().toString());

        // The add item must exist in the options menu before it is clicked, so a missing item
        // fails on its own check.
        assertNotNull(shadowOf(form).getOptionsMenu().findItem(876));
        assertTrue(shadowOf(form).clickMenuItem(876));
        Intent addIntent = runUntilStarted(form, SessionFormAddLogLineActivity.class);
        // The add screen receives the session id of the open form.
        assertEquals("1001-S1", addIntent.getStringExtra(SessionFormAddLogLineActivity.PARAM_EXTRA_SESSION));
        SessionFormAddLogLineActivity add = launch(SessionFormAddLogLineActivity.class, addIntent);
        // Four log text choices must load from the backend before one can be picked.
        JobHost.runUntil(() -> add.logTextOptions.size() == 4);

        add.findViewById(R.id.logline_select_button).performClick();
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The fourth choice in the dialog's list is picked, and its text fills the selection
        // field.
        choice.getListView().performItemClick(null, 3, 3);
        assertEquals("Nothing to report", add.selectionText.getText().toString());
        add.saveButton.performClick();
        // The screen finishes once the save succeeds, and the success toast follows.
        JobHost.runUntil(add::isFinishing);
        assertEquals(app.getString(R.string.svform_add_logline_success), ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the form makes it fetch its lines again: now four, with the new
        // line first.
        formScreen.pause().resume();
        JobHost.runUntil(() -> form.logLines.size() == 4);
        assertEquals("Nothing to report", form.logLines.get(0).getLogText());
    }

    @Test
    public void aLogLineFarFromTheObjectIsRefusedAndTheFormStays() {
        homeDetail();
        ((app.core.SessionHost) app).getLocationHolder().locationCallback.onLocationResult(
                LocationResult.create(Collections.singletonList(location(51.5, 4.0))));
        SessionFormAddLogLineActivity add = launch(SessionFormAddLogLineActivity.class,
                new Intent(app, SessionFormAddLogLineActivity.class)
                        .putExtra(SessionFormAddLogLineActivity.PARAM_EXTRA_SESSION, "1001-S1"));
        JobHost.runUntil(() -> add.logTextOptions.size() == 4);

        add.customText.setText("Gate checked");
        add.saveButton.performClick();
        // The wait ends once the save button is enabled again, after the answer has arrived.
        JobHost.runUntil(() -> add.saveButton.isEnabled());
        // The refusal message names the 500 m limit.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("only allowed within 500 m"));
        assertFalse(add.isFinishing());
        assertTrue(add.saveButton.isEnabled());
    }

    @Test
    public void overtimeScheduleGetsTheChosenEndTime() {
        ObjectDetailNavigationActivity detail = homeDetail();
        // The overtime action on the actions page opens the schedules screen.
        page(detail, ObjectActionsFragment.class).rootView.findViewById(R.id.action_overtime).performClick();
        AlarmObjectSchedulesFragmentActivity screen = open(detail, AlarmObjectSchedulesFragmentActivity.class);
        ScheduleFragment schedules = (ScheduleFragment) screen.getSupportFragmentManager().findFragmentByTag("SchedulesFragment");
        // schedules is null until the first answer arrives, so it is checked before its size is
        // read.
        JobHost.runUntil(() -> schedules.schedules != null && schedules.schedules.size() == 2);
        layout(schedules.listView);
        TextView time = schedules.listView.getChildAt(0).findViewById(R.id.scheduleTime);
        assertEquals(app.getString(R.string.no_end_time), time.getText().toString());

        schedules.listView.performItemClick(schedules.listView.getChildAt(0), 0, 0);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        // Calendar wraps the hour past midnight; for example, at 22:15 the picker is given 01:15.
        // Only the hour and minute reach the picker.
        later.add(Calendar.HOUR_OF_DAY, 3);
        picker.updateTime(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JobHost.runUntil(() -> schedules.selectedSchedule.getEndTime() > 0);
        // getEndTime is in seconds, and the factor of 1000 gives milliseconds for Date.
        long end = schedules.selectedSchedule.getEndTime() * 1000;
        // The end must lie within the next 24 hours (24 * 3600 * 1000 ms), so an end on a past day
        // fails here.
        assertTrue(end > System.currentTimeMillis() && end <= System.currentTimeMillis() + 24 * 3600 * 1000L);
        String hhmm = new SimpleDateFormat("HH:mm").format(later.getTime());
        // The times are compared as HH:mm in the default time zone, so the seconds do not matter.
        assertEquals(hhmm, new SimpleDateFormat("HH:mm").format(new Date(end)));
        assertEquals("The end time of Overtime was changed.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the test-mode screen from the actions page and waits for the state of the object. */
    private ObjectTestFragment openTestMode(ObjectDetailNavigationActivity detail) {
        page(detail, ObjectActionsFragment.class).rootView.findViewById(R.id.action_test).performClick();
        AlarmObjectTestFragmentActivity screen = open(detail, AlarmObjectTestFragmentActivity.class);
        // The test screen's fragment is found by its tag.
        ObjectTestFragment test = (ObjectTestFragment) screen.getSupportFragmentManager().findFragmentByTag("Fragment");
        // The container becomes visible once the object's test state has loaded.
        JobHost.runUntil(() -> test.rootView.findViewById(R.id.test_container).getVisibility() == View.VISIBLE);
        return test;
    }

    /** The check box of a device (or, for the group list, an alarm group) row. */
    private static CheckBox box(ObjectTestFragment test, int list, int row) {
        // Check box ids count up from a base: device rows from deviceRangeStart and group rows
        // from deviceRangeEnd. For example, group row 1 has the id deviceRangeEnd + 1.
        return test.rootView.findViewById((list == R.id.deviceList ? test.deviceRangeStart : test.deviceRangeEnd) + row);
    }

    /** Presses a test button, confirms the warning and waits for the server's answer. */
    private static void pressAndConfirm(ObjectTestFragment test, int button, boolean warned) {
        // The latest dialog before the click is remembered, so a warning shown by this click can
        // be told apart from an older dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        test.rootView.findViewById(button).performClick();
        if (warned) {
            AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(warning != before && warning.isShowing());
            warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The current result object serves as a marker; the wait ends when a new result replaces
        // it, that is, once the backend has answered.
        Object answer = TestStateHolder.getInstance().setTestState;
        JobHost.runUntil(() -> TestStateHolder.getInstance().setTestState != answer);
    }

    @Test
    public void testModePutsAPartInTestExtendsEndsAndRunsTheZoneTest() {
        ObjectTestFragment test = openTestMode(homeDetail());
        View inTest = test.rootView.findViewById(R.id.inTestBar);
        assertEquals(View.GONE, inTest.getVisibility());

        box(test, R.id.deviceList, 0).setChecked(true);           // the device, and with it its groups
        // Checking the device also checks group row 1.
        assertTrue(box(test, R.id.alarmgroupList, 1).isChecked());
        pressAndConfirm(test, R.id.buttonSetTest, true);
        assertEquals(View.VISIBLE, test.rootView.findViewById(R.id.inTestBar).getVisibility());
        assertTrue(box(test, R.id.deviceList, 0).isChecked());
        // After the answer, only the chosen device stays checked.
        assertFalse(box(test, R.id.deviceList, 1).isChecked());

        pressAndConfirm(test, R.id.buttonExtendTest, true);
        // The extension uses the preselected time of one hour, reported as 60 minutes.
        assertEquals("The selected parts are in test for 60 minutes.",
                TestStateHolder.getInstance().setTestState.getResultText());

        View zoneTest = test.rootView.findViewById(R.id.buttonZoneTest);
        // The zone test button is visible while something is in test.
        assertEquals(View.VISIBLE, zoneTest.getVisibility());
        zoneTest.performClick();
        Intent zonesIntent = runUntilStarted(test.getActivity(), AlarmObjectTestZonesActivity.class);
        ActivityController<AlarmObjectTestZonesActivity> zones = start(AlarmObjectTestZonesActivity.class, zonesIntent);
        assertEquals(3, zones.get().zonesList.getAdapter().getCount());
        // Three zones are listed, none of them tested yet.
        assertEquals("0/3", zones.get().getAlarmZonesSummary());
        // The zones screen is taken through its full teardown before the test screen is used
        // again.
        zones.pause().stop().destroy();

        box(test, R.id.deviceList, 0).setChecked(false);          // nothing left in test: the test ends
        // Unchecking the device also unchecks group row 0.
        assertFalse(box(test, R.id.alarmgroupList, 0).isChecked());
        // Ending the test shows no warning, so nothing is confirmed.
        pressAndConfirm(test, R.id.buttonSetTest, false);
        assertEquals("The test was ended.", TestStateHolder.getInstance().setTestState.getResultText());
        assertEquals(View.GONE, test.rootView.findViewById(R.id.inTestBar).getVisibility());
    }

    @Test
    public void testTimeIsTheChosenOptionAndTheServersDefaultComesPreselected() {
        ObjectTestFragment test = openTestMode(homeDetail());
        // Three time options are offered, with the backend's default of one hour preselected.
        assertEquals(3, test.timeSelect.getAdapter().getCount());
        assertEquals("1 hour", test.timeSelect.getSelectedItem().toString());

        // Index 2 is the third option, which the result below shows to be 240 minutes.
        test.timeSelect.setSelection(2);
        box(test, R.id.deviceList, 1).setChecked(true);
        pressAndConfirm(test, R.id.buttonSetTest, true);
        assertEquals("The selected parts are in test for 240 minutes.",
                TestStateHolder.getInstance().setTestState.getResultText());
    }

    @Test
    public void zoneTestAnswersOtherThanOkShowTheirReason() {
        ObjectTestFragment test = openTestMode(homeDetail());
        test.rootView.findViewById(R.id.buttonZoneTest).performClick();    // nothing is in test yet
        // The wait ends once the answer has produced an app-compat dialog.
        JobHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertZoneDialog(R.string.zone_test_not_in_test);

        String[] codes = {"NoPerm", "NotFound", "Broken"};
        // Codes and expected texts are paired by index.
        int[] texts = {R.string.zone_test_no_perm, R.string.zone_test_not_found, R.string.zone_test_unknown_error};
        for (int i = 0; i < codes.length; i++) {
            // Each result carries status 200 and "OK", so the dialog depends on the result code
            // alone.
            ObjectTestZonesResult result = new ObjectTestZonesResult(200, "OK");
            result.testZones = new GetObjectTestZonesResponse();
            result.testZones.setResultCode(codes[i]);
            // The fragment receives the result through the default EventBus, as it would receive a
            // real answer.
            EventBus.getDefault().post(result);
            assertZoneDialog(texts[i]);
        }
        // None of the answers opened the zones screen.
        assertEquals(null, shadowOf(test.getActivity()).getNextStartedActivity());
    }

    private void assertZoneDialog(int text) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(text), message.getText().toString());
        // Each dialog is dismissed once checked, so none is left open for the next case.
        dialog.dismiss();
    }
}
