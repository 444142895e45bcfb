/*
 * Turns each incoming GCM message into a tappable system notification. onMessageReceived takes the
 * data bundle's "message" entry and a time-derived id and hands them to sendNotification, which
 * builds the notification and posts it under that id. The other callbacks only defer to the base
 * service.
 */
package com.quavodex.jeet.app.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.quavodex.jeet.app.Activity.SplashActivity;
import com.quavodex.jeet.app.R;
import com.google.android.gms.gcm.GcmListenerService;

public class GCMNotificationIntentService extends GcmListenerService {
    public static final String TAG = GCMNotificationIntentService.class.getSimpleName();
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(String from, Bundle data) {
       System.out.println("");
        // A missing "message" entry becomes the text "null"; the int cast keeps the low 32 bits of
        // the millisecond clock, so separate messages usually get separate ids.
        sendNotification(""+data.get("message"), (int)System.currentTimeMillis());
    }

    @Override
    public void onSendError(String msgID, String error) {
        super.onSendError(msgID, error);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String msgID) {
        super.onMessageSent(msgID);
    }

    private void sendNotification(String msg, int msgId) {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent actIntent = new Intent(this, SplashActivity.class);
        int notificationIcon;
        // API 21 and later use the blank launcher mipmap as the small icon, older releases the
        // regular launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationIcon = R.mipmap.ic_launcher_blank;
        } else {
            notificationIcon = R.mipmap.ic_launcher;
        }

        // The same msgId is the request code, so each message gets its own pending intent;
        // FLAG_UPDATE_CURRENT refreshes one already held under that code.
        PendingIntent contentIntent = PendingIntent.getActivity(this, msgId, actIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(notificationIcon)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg);
        mBuilder.setContentIntent(contentIntent);
        Notification n = mBuilder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;
        // Posting under an id already shown replaces that notification instead of adding one.
        mNotificationManager.notify(msgId, n);
    }
}
