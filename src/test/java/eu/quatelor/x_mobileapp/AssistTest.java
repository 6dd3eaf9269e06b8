package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.LocationResult;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import alarms.AlarmFragment;
import app.request.ObjectDetailsRequest;
import app.session.AlarmSession;
import app.session.PushPreferences;
import app.util.UserActionManager;
import app.valviro.ui.EmergencyFragment;
import app.valviro.ui.SetTimeFragment;
import app.valviro.ui.ValviRoPagerFragment;
import d7.ObjectActionsFragment;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceCallContactActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceSelectClientActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import eu.quatelor.x_mobileapp.ui.valviro.ValviRoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** Assistance, the lone-worker screens, location and alarm dispatch. */
public class AssistTest extends AppTest {

    /**
     * Running both before and after each test means a test neither starts with nor leaves behind
     * the static session of another one.
     */
    @Before
    @After
    public void freshState() {
        // the alarm session and the user-action holder (registered on a test's bus) are static
        PushPreferences.alarmSession = new AlarmSession();
        UserActionManager.instance = null;
        // the host's notification sound plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Presses the dialog's positive button. */
    static void ok(AlertDialog dialog) {
        // Idling the main looper lets the click's dismissal and listener work run before the
        // caller looks at the next dialog or screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lone-worker screen, from the lone-worker action of the detail screen. */
    private ValviRoActivity valviRo(ObjectDetailNavigationActivity detail) {
        // The page helper selects the actions tab and waits until it is resumed, so the button
        // exists when clicked; open then picks up the intent this click starts.
        page(detail, ObjectActionsFragment.class).rootView.findViewById(R.id.action_valviro).performClick();
        ValviRoActivity screen = open(detail, ValviRoActivity.class);
        // Without a layout pass the screen's lists make no row views to click.
        layout(screen.getWindow().getDecorView());
        return screen;
    }

    private static ValviRoPagerFragment pager(ValviRoActivity screen) {
        return (ValviRoPagerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragement_valviro_pager);
    }

    /** The assistance screen of "Home", reached from the main menu through the object picker. */
    private ObjectAssistanceActivity assistanceFromTheMenu() {
        AlarmObjectsActivity objects = objectsOf("anna@example.com", "anna-pass-1");
        // The menu item opens the object picker rather than an assistance screen directly.
        shadowOf(objects).clickMenuItem(R.id.action_assistance);
        ObjectAssistanceSelectClientActivity select = open(objects, ObjectAssistanceSelectClientActivity.class);
        tapRow(select.findViewById(R.id.alarmobjects), "Home");
        // Choosing an object finishes the picker itself, so the assistance screen is the next one
        // started from it.
        assertTrue(select.isFinishing());
        return open(select, ObjectAssistanceActivity.class);
    }

    private static Button serviceButton(ObjectAssistanceActivity screen, String name) {
        // The adapter must hold both services before layout, or the scan below finds too few rows.
        // Only laid-out children are searched, and a name not shown throws an AssertionError.
        JobHost.runUntil(() -> screen.servicesList.getAdapter() != null && screen.servicesList.getAdapter().getCount() == 2);
        layout(screen.servicesList);
        for (int i = 0; i < screen.servicesList.getChildCount(); i++) {
            Button button = screen.servicesList.getChildAt(i).findViewById(R.id.button_assistance);
            if (button.getText().toString().equals(name)) {
                return button;
            }
        }
        throw new AssertionError("no service " + name);
    }

    /**
     * Gives null for a missing key or JSON null, the plain string for a primitive (30 becomes
     * "30"), and JSON text for an object or array.
     */
    private static String text(JsonElement entry, String key) {
        JsonElement value = entry.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * Gives null on an empty array, so the polling loops below can call it before any action is
     * recorded.
     */
    private static String lastStartedAction(JsonArray started) {
        return started.size() == 0 ? null : text(started.get(started.size() - 1), "Id");
    }

    @Test
    public void assistanceFromTheAlarmsPageSendsTheServiceWithTheReasonAndPosition() {
        ObjectDetailNavigationActivity detail = homeDetail();
        AlarmFragment alarms = page(detail, AlarmFragment.class);
        assertEquals(View.VISIBLE, alarms.assistanceButton.getVisibility());
        // Permission, an enabled GPS provider and a last known fix are set before the click, so
        // the request carries 52.09 as its latitude.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(52.09, 5.12));
        alarms.assistanceButton.performClick();
        ObjectAssistanceActivity screen = open(detail, ObjectAssistanceActivity.class);

        // the guard service warns first, then asks for the reason it requires
        serviceButton(screen, "SECURITY GUARD").performClick();
        // The first dialog is the guard warning; only after OK does the reason field appear.
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, screen.extraTextContainer.getVisibility());
        // Pressing add with the field still empty must show the required-reason dialog instead of
        // starting the countdown.
        screen.addExtraTextButton.performClick();
        assertEquals("De reden voor de assistentie aanvraag is verplicht.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        screen.extraTextField.setText("Window broken");
        screen.addExtraTextButton.performClick();
        assertEquals(View.VISIBLE, screen.countdownButton.getVisibility());

        // the countdown runs out and sends
        runUntil(() -> server.list("assistanceRequests").size() == 1);
        JsonElement sent = server.list("assistanceRequests").get(0);
        // Joining the three fields with | makes one assertion show all of them on failure.
        assertEquals("guard|1001|Window broken", text(sent, "ServiceId") + "|" + text(sent, "Reference") + "|" + text(sent, "Text"));
        assertEquals("52.09", text(sent.getAsJsonObject().get("Position"), "Lat"));
        // String.valueOf keeps the poll from failing while the latest dialog has no message yet.
        runUntil(() -> app.getString(R.string.alert_message_assistance_request_send).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickingAnObjectFirstLeadsToItsAssistanceWhereCancelStopsTheCountdown() {
        ObjectAssistanceActivity screen = assistanceFromTheMenu();
        // Picking "Home" from the menu stores a Direct authorisation with reference G1 for object
        // 1001 in the static session.
        assertEquals("Direct|G1|1001", PushPreferences.alarmSession.authType + "|"
                + PushPreferences.alarmSession.authRef + "|" + PushPreferences.alarmSession.details.getReference());

        serviceButton(screen, "KEY HOLDER").performClick();
        assertEquals(View.VISIBLE, screen.countdownButton.getVisibility());
        screen.cancelButton.performClick();
        assertEquals(View.VISIBLE, screen.servicesList.getVisibility());
        // Cancel must remove the pending countdown callback, or the request would still be sent
        // later.
        assertFalse(screen.handler.hasCallbacks(screen.countdownRunnable));

        // a tap on the countdown sends at once
        serviceButton(screen, "KEY HOLDER").performClick();
        screen.countdownButton.performClick();
        runUntil(() -> server.list("assistanceRequests").size() == 1);
        assertEquals("keyholder", text(server.list("assistanceRequests").get(0), "ServiceId"));
    }

    @Test
    public void callAContactDialsTheirFirstNumber() {
        ObjectAssistanceActivity assistance = assistanceFromTheMenu();
        assistance.callContactButton.performClick();
        ObjectAssistanceCallContactActivity screen = open(assistance, ObjectAssistanceCallContactActivity.class);
        ListView contacts = screen.findViewById(R.id.contacts_listview);
        // The contacts load asynchronously, so rows exist only once the adapter is set and
        // non-empty.
        JobHost.runUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);
        layout(contacts);
        View first = contacts.getChildAt(0);
        assertEquals("Peter Jansen", ((TextView) first.findViewById(R.id.name_text)).getText().toString().trim());
        assertEquals("+31 6 1111 2222", ((TextView) first.findViewById(R.id.phone_text)).getText().toString());

        // With CALL_PHONE granted, the row click starts an ACTION_CALL intent with the number
        // exactly as shown, spaces included.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        contacts.performItemClick(first, 0, 0);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+31 6 1111 2222", call.getData().toString());
    }

    @Test
    public void loneWorkerStartsTimedAndCallActionsWithTheHandedInLocation() {
        ValviRoActivity screen = valviRo(homeDetail());
        // first visit: the explanation, whose OK asks for the location permission
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.location_usage_title), shadowOf(explanation).getTitle().toString());
        ok(explanation);
        // OK on the explanation leads to a request for fine location, recorded by the shadow
        // activity.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // the host hands a fix to the app's location callback
        app.getLocationHolder().locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(location(52.1, 4.3))));

        ListView actions = screen.findViewById(R.id.useractions_list);
        // Two actions are expected here; the later test shows that the list holds only timed and
        // call actions.
        JobHost.runUntil(() -> actions.getAdapter() != null && actions.getAdapter().getCount() == 2);
        layout(actions);
        assertEquals("Timed check", ((TextView) actions.getChildAt(0)).getText().toString());
        actions.getChildAt(0).performClick();
        // Idling runs the fragment transaction that puts the set-time page into the pager's child
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        SetTimeFragment setTime = (SetTimeFragment) pager(screen).getChildFragmentManager().getFragments().stream()
                .filter(SetTimeFragment.class::isInstance).findFirst().get();
        setTime.getView().findViewById(R.id.set_time_send).performClick();

        JsonArray started = server.list("startedUserActions");
        // The check action counts as started once it is the last recorded one; it is sent with a
        // time of 30 and the fix handed in above.
        JobHost.runUntil(() -> "ua-check".equals(lastStartedAction(started)));
        assertEquals("30", text(started.get(0), "Time"));
        assertEquals("52.1", text(started.get(0).getAsJsonObject().get("Position"), "Lat"));

        // After sending, the screen goes back to the actions list, which is clicked again only
        // once it is shown with both rows.
        JobHost.runUntil(() -> {
            layout(screen.getWindow().getDecorView());
            return actions.isShown() && actions.getChildCount() == 2;
        });
        actions.getChildAt(1).performClick();
        // The call action reports back with a toast, so the wait covers both the server record and
        // the toast.
        JobHost.runUntil(() -> "ua-call".equals(lastStartedAction(started)) && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Call time sent at "));
    }

    /** Shows the emergency tab of the lone-worker screen, once its actions are loaded. */
    private static EmergencyFragment emergencyTab(ValviRoActivity screen) {
        ListView actions = screen.findViewById(R.id.useractions_list);
        // Waiting for the adapter means the actions are loaded before the emergency tab reads them
        // to decide what it shows.
        JobHost.runUntil(() -> actions.getAdapter() != null);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab index 1 and pager page 1 are the same emergency page.
        EmergencyFragment tab = (EmergencyFragment) pager(screen).pages[1];
        JobHost.runUntil(() -> {
            layout(screen.getWindow().getDecorView());
            return tab.isResumed();
        });
        return tab;
    }

    @Test
    public void emergencyTabCountsDownAndCancelStopsItUntilTheButtonSends() {
        EmergencyFragment tab = emergencyTab(valviRo(homeDetail()));
        // The countdown has started once the button text begins with the call-after prefix.
        JobHost.runUntil(() -> tab.emergencyButton.getText().toString().startsWith(app.getString(R.string.emergency_call_after)));

        tab.cancelButton.performClick();
        assertEquals(View.VISIBLE, tab.feedbackText.getVisibility());
        assertEquals(app.getString(R.string.emergency_cancelled), tab.feedbackText.getText().toString());
        // Cancel shows its feedback and must also remove the countdown task from the handler.
        assertFalse(tab.handler.hasCallbacks(tab.countdownTask));

        // Pressing the button after cancelling sends the SOS action at once, and the feedback text
        // changes to sent.
        tab.emergencyButton.performClick();
        JobHost.runUntil(() -> "ua-sos".equals(lastStartedAction(server.list("startedUserActions")))
                && app.getString(R.string.emergency_sent).equals(tab.feedbackText.getText().toString()));
    }

    @Test
    public void onlyTimedAndCallActionsAreListedAndNoEmergencyActionMeansNotSetUp() {
        // ben's group has a single call action
        ValviRoActivity screen = valviRo(detailFrom(objectsOf("ben@example.com", "ben-pass-2")));
        ListView actions = screen.findViewById(R.id.useractions_list);
        JobHost.runUntil(() -> actions.getAdapter() != null);
        // One call action is listed, so the list stays visible even though the group has no
        // emergency action.
        assertEquals(1, actions.getAdapter().getCount());
        assertEquals(View.VISIBLE, actions.getVisibility());

        EmergencyFragment tab = emergencyTab(screen);
        // With no emergency action, the controls are hidden and the not-set-up text shows in their
        // place.
        assertEquals(View.GONE, tab.rootView.findViewById(R.id.controls_container).getVisibility());
        assertEquals(View.VISIBLE, tab.monitorNotSetUpText.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHandedInLocationGoesWithTheObjectDetailsRequest() throws Exception {
        AlarmObjectsActivity objects = objectsOf("anna@example.com", "anna-pass-1");
        tapRow(objects.findViewById(R.id.alarmobjects), "Home");
        Intent detail = runUntilStarted(objects, ObjectDetailNavigationActivity.class);
        // The fix is handed in after the detail intent is started but before the screen is
        // launched, so the request built at launch carries it.
        app.getLocationHolder().locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(location(51.5, 3.9))));
        launch(ObjectDetailNavigationActivity.class, detail);

        // The details request is found among EventBus's registered subscribers, read by
        // reflection, because the test has no other handle to it.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        ObjectDetailsRequest request = ((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet().stream()
                .filter(ObjectDetailsRequest.class::isInstance).map(ObjectDetailsRequest.class::cast).findFirst().get();
        assertEquals("51.5|3.9", request.position.getLat() + "|" + request.position.getLon());
    }

    @Test
    public void aGuardIsSentToAnAlarmFromItsRow() {
        AlarmFragment alarms = page(homeDetail(), AlarmFragment.class);
        JobHost.runUntil(() -> alarms.adapter != null && alarms.adapter.getCount() == 2);
        layout(alarms.grid);
        // The first alarm row must show its dispatch button, and that alarm's id is kept for
        // matching on the server.
        Button dispatch = alarms.grid.getChildAt(0).findViewById(R.id.button_dispatch);
        assertEquals(View.VISIBLE, dispatch.getVisibility());
        String alarmId = alarms.adapter.getItem(0).getId();
        dispatch.performClick();

        JsonObject home = server.find("objects", "R", "1001");
        // Object 1001's alarms are polled until the one with that id is in the dispatched state;
        // an alarm not found keeps the wait going.
        JobHost.runUntil(() -> {
            for (JsonElement alarm : home.getAsJsonArray("Alarms")) {
                if (alarmId.equals(text(alarm, "Id"))) {
                    return "dispatched".equals(text(alarm, "State"));
                }
            }
            return false;
        });
    }
}
