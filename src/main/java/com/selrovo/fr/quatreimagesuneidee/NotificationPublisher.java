/*
 * Posts a notification when a broadcast arrives: the Notification travels in the intent under the
 * NOTIFICATION key and its id under NOTIFICATION_ID, defaulting to 1. Posting again with the same
 * id replaces the notification already shown.
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "id00";
    public static String NOTIFICATION = "notification0";

    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        int id = intent.getIntExtra(NOTIFICATION_ID, 1);
        notificationManager.notify(id, notification);
    }
}
