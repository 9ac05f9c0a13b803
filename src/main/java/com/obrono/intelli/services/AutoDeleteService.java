/*
 * Runs the auto-delete routine in a foreground IntentService. startAutoDelete checks the
 * auto-delete preference before starting the service. onCreate creates the notification channel
 * and enters the foreground with notification id 3, and onHandleIntent then calls
 * AppUtil.AutoDelete on the worker thread.
 */
package com.obrono.intelli.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

public class AutoDeleteService extends IntentService {

    public AutoDeleteService() {
        super("AutoDeleteService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Create channel to show notifications.
        final String channelId = "GENIESOFT_BACKUP_NOTIFICATION_CHANNEL";
        final String channelName = getString(R.string.title_notifications);
        // Creating a channel whose id already exists does not duplicate it. The other services
        // here use the same id, so their notifications share one channel.
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setSound(null, null);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        String notificationMsg = getString(R.string.foreground_auto_delete_service_notification_message);

        Notification notification = new NotificationCompat.Builder(AutoDeleteService.this, channelId)
                .setContentTitle(getString(R.string.foreground_auto_delete_service_notification_title))
                .setSmallIcon(R.drawable.notification_logo_blue)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setSound(null)
                .setContentText(notificationMsg)
                .build();
        // A service started with startForegroundService must call startForeground promptly, which
        // is why it is done in onCreate. Id 3 keeps this notification apart from ids 2 and 4, used
        // by the favorites and download services.
        startForeground(3, notification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This runs on the IntentService worker thread, and the service stops itself after all
        // queued intents are handled.
        AppUtil.AutoDelete(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startAutoDelete(Context context) {
        // When auto-delete is disabled no service is started, so no foreground notification is
        // shown.
        if (!SharedPrefUtil.isAutoDeleteEnabled(context))
            return;
        Intent service = new Intent(context, AutoDeleteService.class);
        context.startForegroundService(service);
    }
}
