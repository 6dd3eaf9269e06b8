/*
 * Exercises the push messaging service, the notifications inbox, the settings screen and the about
 * screen. The tests check both what appears on screen and what the backend recorded. Messages are
 * fed to the messaging service by hand as RemoteMessage bundles, and the resulting notification is
 * read back from the shadow NotificationManager. Backend effects are read through the AppTest
 * helpers user and server.list. Where the app saves in the background, the tests wait with
 * JobHost.runUntil or runUntil.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;

import app.biometric.BiometricLogin;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.XMobileFirebaseMessageService;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.general.notifications.NotificationActivity;
import eu.quatelor.x_mobileapp.ui.general.settings.SettingsActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push messages, the notifications inbox, settings and about. */
public class MessagesTest extends AppTest {

    /** The notification the messaging service shows for a message with the given payload. */
    private Notification shown(XMobileFirebaseMessageService service, String... keysAndValues) {
        // keysAndValues alternates key and value; for example ("alert", "x") puts alert=x into the
        // data bundle.
        Bundle payload = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            payload.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(payload));
        // Reads back the notification posted under id 0.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void theTokenReachesTheServerAtLoginAndAMessageOpensTheLauncher() {
        XMobileFirebaseMessageService service = Robolectric.buildService(XMobileFirebaseMessageService.class).create().get();
        // The token is handed over before any login; the checks after login show it was kept and
        // sent at that point.
        service.onNewToken("token-1");
        LoginActivity login = loginAs("anna@example.com", "anna-pass-1");
        runUntilStarted(login, AlarmObjectsActivity.class);
        // Sending the token runs in background work, so queued jobs and the looper run until the
        // backend's user record gains a PushIdentifier.
        JobHost.runUntil(() -> user("anna@example.com").has("PushIdentifier"));
        // Both fields are compared as one string, so a failure shows both values at once.
        assertEquals("token-1|Android", user("anna@example.com").get("PushIdentifier").getAsString()
                + "|" + user("anna@example.com").get("MobileType").getAsString());

        Notification notification = shown(service, "alert", "The alarm at Home has been handled.");
        assertEquals("xmobile_push_channel", notification.getChannelId());
        assertEquals("The alarm at Home has been handled.", shadowOf(notification).getContentText().toString());
        // getSavedIntent is the intent the PendingIntent would deliver, which here starts the
        // login screen as a launcher entry.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void aMessageWithANotificationPartShowsItsBody() {
        XMobileFirebaseMessageService service = Robolectric.buildService(XMobileFirebaseMessageService.class).create().get();
        // The gcm.n. keys are how the Firebase library carries a notification part inside the raw
        // bundle. With that part present, the body text is shown rather than the data alert.
        Notification notification = shown(service, "alert", "data text", "gcm.n.e", "1", "gcm.n.title", "Title text", "gcm.n.body", "Body text");
        assertEquals("Body text", shadowOf(notification).getContentText().toString());
        // Exactly one notification exists, so the data alert did not add a second one.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void unreadNotificationsAreShownAndAcceptedBeforeTheObjects() {
        LoginActivity login = loginAs("finn@example.com", "finn-pass-6");
        NotificationActivity inbox = open(login, NotificationActivity.class);
        RecyclerView list = inbox.findViewById(R.id.notificationList);
        // Two unread items are expected for this account.
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows exist only after a layout pass, so getChildAt needs layout first.
        layout(list);
        assertEquals("The alarm at Home has been handled.", ((TextView) list.getChildAt(0).findViewById(R.id.notification_text)).getText().toString());

        // Accepting the items moves on to the object list. Afterwards every notification stored on
        // the backend has a positive R field.
        inbox.findViewById(R.id.buttonDelete).performClick();
        runUntilStarted(inbox, AlarmObjectsActivity.class);
        for (JsonElement notification : server.list("pushNotifications")) {
            assertTrue(notification.getAsJsonObject().get("R").getAsLong() > 0);
        }
    }

    @Test
    public void settingsSaveTheMarketingChoiceAndTheBiometricSwitch() {
        LoginActivity login = loginAs("anna@example.com", "anna-pass-1");
        AlarmObjectsActivity objects = open(login, AlarmObjectsActivity.class);
        shadowOf(objects).clickMenuItem(R.id.action_settings);
        Intent opened = runUntilStarted(objects, SettingsActivity.class);
        // The extra defaults to true here, so a missing extra fails the check just as a true value
        // would.
        assertFalse(opened.getBooleanExtra("eu.quatelor.x_mobileapp.activities.settings.PARAM_MARKETING_ENABLED", true));
        SettingsActivity settings = launch(SettingsActivity.class, opened);

        Switch marketing = settings.findViewById(R.id.settings_enable_push);
        assertFalse(marketing.isChecked());
        marketing.performClick();
        // The click shows a snackbar at once; the backend check waits until the snackbar is no
        // longer shown or queued.
        assertTrue(settings.snackbar.isShownOrQueued());
        runUntil(() -> !settings.snackbar.isShownOrQueued());
        assertTrue(user("anna@example.com").getAsJsonObject("MarketingPush").get("KlantSAS").getAsBoolean());

        Switch biometric = settings.findViewById(R.id.settings_biometric_switch);
        // Biometric login starts switched on for this account, and turning the switch off disables
        // it for the server app key without any wait.
        assertTrue(biometric.isChecked());
        biometric.performClick();
        assertFalse(BiometricLogin.isEnabled(settings, settings.getServerAppKey()));

        // The close menu item finishes the screen.
        shadowOf(settings).clickMenuItem(R.id.button_close);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheTextTheWebsiteAndTheVersion() {
        chooseDepartment();
        // The object list is launched directly after chooseDepartment, with no login.
        AlarmObjectsActivity objects = launch(AlarmObjectsActivity.class, null);
        shadowOf(objects).clickMenuItem(R.id.action_about);
        AboutActivity about = open(objects, AboutActivity.class);
        // The about text is followed by a blank line and the server's base URL.
        assertEquals(app.getString(R.string.about_text) + "\n\nhttp://127.0.0.1:8080/",
                ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
        // The version line is checked as the exact string shown.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
    }
}
