package download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.zenvevex.belrotro.offline.model.database.OfflineDatabase;
import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Tells the user an offline map finished downloading and installing. Each map gets its own
 * notification, which opens the app.
 */
public final class OfflineMapNotifier {
    public static final String NOTIFICATION_CHANNEL_ID = "OFFLINE_NOTIFICATION_CHANNEL_ID";

    private static volatile OfflineMapNotifier instance;

    private final Context context;
    private final NotificationManager notificationManager;

    private OfflineMapNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static OfflineMapNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineMapNotifier.class) {
                if (instance == null) instance = new OfflineMapNotifier(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * The message names the map when its row is still stored.
     */
    public void notifyMapDownloaded(Long mapId) {
        OfflineMap map = OfflineDatabase.getInstance(context).getOfflineMapDao().getOfflineMapById(mapId);
        String name = map != null && map.getName() != null ? map.getName() : "";
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = intent == null ? null : PendingIntent.getActivity(context, mapId.intValue(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        createNotificationChannel();
        notificationManager.notify(mapId.intValue(), new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_belrotro_notification)
                .setContentTitle(context.getString(R.string.offline_notif_success).replace("%s", name))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build());
    }

    private void createNotificationChannel() {
        // From Android 8 on, the channel must exist before notify or nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Offline Download Service", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Download Service");
            notificationManager.createNotificationChannel(channel);
        }
    }
}
