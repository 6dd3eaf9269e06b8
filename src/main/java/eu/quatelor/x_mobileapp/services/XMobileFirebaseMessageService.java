/*
 * Receives push tokens and messages from Firebase Cloud Messaging. A new token is saved in the
 * default shared preferences under "PushIdentifier". Each data or notification payload becomes one
 * system notification that opens LoginActivity when tapped. onCreate creates the
 * "xmobile_push_channel" channel on Android 8.0 and later, which must exist before notifications
 * can be shown on it there.
 */
package eu.quatelor.x_mobileapp.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eu.quatelor.sas.client.R;

import java.util.Objects;

import app.session.AlarmSession;
import app.session.PushPreferences;

import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

public class XMobileFirebaseMessageService extends FirebaseMessagingService
{
    @Override
    public final void onNewToken(String refreshedToken)
    {
        // commit() writes synchronously; the same key is written again below with apply().
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("PushIdentifier", refreshedToken).commit();
        Context baseContext = getBaseContext();
        // Touches the session holder so that it is initialised
        AlarmSession session = PushPreferences.alarmSession;
        PreferenceManager.getDefaultSharedPreferences(baseContext).edit().putString("PushIdentifier", refreshedToken).apply();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage)
    {
        String from = remoteMessage.getFrom();
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0)
        {
            Objects.toString(remoteMessage.getData());
            // The text is the data entry "alert", which is null when that key is missing.
            showNotification(remoteMessage.getData().get("alert"));
        }
        // A message that carries both payloads shows twice, but both calls use notification id 0,
        // so the second replaces the first.
        if (remoteMessage.getNotification() != null)
        {
            String title=remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            // The body is preferred and the title is the fallback, so a notification with title
            // "Alarm" and no body shows "Alarm".
            showNotification(body != null ? body : title);
        }
    }
    public final void showNotification(String message)
    {
        // Tapping opens LoginActivity as a launcher intent; CLEAR_TOP with SINGLE_TOP reuses an
        // instance already in the task instead of stacking a new one.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all notifications share and refresh one
        // PendingIntent; FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // From Android 8.0 the channel decides importance, so only the older branch sets a
        // priority and a large icon; there the channel id is ignored.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String NOTIFICATION_CHANNEL_ID = "xmobile_push_channel";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(message);
            builder.setAutoCancel(false);
            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            builder.setAutoCancel(true);
            builder.setContentIntent(resultIntent);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setSound(defaultSoundUri);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            builder.setStyle(bigText);
            // The fixed id 0 means each new push replaces the previous notification instead of
            // adding one.
            notificationManager.notify(0, builder.build());
        }
        else
        {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"xmobile_push_channel");
            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            builder.setAutoCancel(false);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(message);
            builder.setSound(defaultSoundUri);
            builder.setContentIntent(resultIntent);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            builder.setStyle(bigText);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.mipmap.ic_launcher));
            notificationManager.notify(0, builder.build());
        }

    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Channels exist only from Android 8.0; creating one with an id that already exists does
        // not reset the importance the user chose.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The user-visible name of the channel.
            CharSequence name = getString(R.string.app_name);
            // Must match the channel id that showNotification passes to its builders, or
            // notifications on Android 8.0 and later have no channel.
            String NOTIFICATION_CHANNEL_ID = "xmobile_push_channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mNotificationChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
    }

}
