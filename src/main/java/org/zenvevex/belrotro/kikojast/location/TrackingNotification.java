package org.zenvevex.belrotro.kikojast.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.ui.main.KiKojastActivity;

/** The notification that keeps location sharing in the foreground while its screen is hidden. */
public class TrackingNotification {
    private static final String CHANNEL = "kikojast";
    private static final int ID = 3654;

    /** Shows it for the service; the friend's name, when given, is its text. Tapping opens the screen. */
    public void showNotification(String friendName, Service service) {
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, service.getString(R.string.kikojast),
                    NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent open = PendingIntent.getActivity(service, 0, new Intent(service, KiKojastActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(R.drawable.ic_my_location)
                .setContentTitle(service.getString(R.string.kikojast))
                .setContentText(friendName)
                .setContentIntent(open)
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            service.startForeground(ID, notification);
        }
    }
}
