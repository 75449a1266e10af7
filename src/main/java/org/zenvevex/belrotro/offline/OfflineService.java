/*
 * Runs as a foreground service that downloads one offline map package as a zip into the app cache
 * and reports each stage over the EventBus. onStartCommand reads the extras, sets up the
 * notification and an OfflineDownloader, posts 5000 and starts a worker thread in downloadFile.
 * That thread posts 5001 progress events and then 5002 on success or 5003 on failure. A 5004 event
 * cancels the download by clearing the static downloading flag, which the copy loop checks before
 * each read.
 */
package org.zenvevex.belrotro.offline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.SneakyThrows;

import module.core.app.offline.OfflineDownloader;
import module.core.app.offline.model.GeoComponent;
import module.core.app.util.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OfflineService extends Service {

    public static final String className = OfflineService.class.getName();
    public static final String EXTRA_DOWNLOAD_URI = "OfflineService.DOWNLOAD_URI";
    public static final String EXTRA_GEO_COMPONENT = "OfflineService.GEO_COMPONENT";
    public static final String EXTRA_ACTIVE_FRAGMENT_INDEX = "OfflineService.ACTIVE_FRAGMENT_INDEX";
    public static final String EXTRA_DOWNLOADING_ITEM_INDEX = "OfflineService.DOWNLOADING_ITEM_INDEX";

    public static final String NOTIFICATION_CHANNEL_ID = "OFFLINE_NOTIFICATION_CHANNEL_ID";
    /**
     * Progress and final message use different ids, so the message stays after
     * stopForeground(true) removes the progress notification.
     */
    private static final int NOTIFICATION_PROGRESS_ID = 999665;
    private static final int NOTIFICATION_MESSAGE_ID = 777665;

    /**
     * Atomic and static because the worker thread reads it on every pass while the cancel handler
     * and onDestroy clear it from other threads.
     */
    public static AtomicBoolean downloading = new AtomicBoolean(false);

    public String downloadUri;
    public String offlineDir;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public GeoComponent geoComponent;
    public OfflineDownloader downloader;
    public int activeFragmentIndex;
    public int downloadingItemIndex;
    /**
     * Kept so the cancel handler can interrupt a blocked read.
     */
    public Thread downloadThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the service receive the 5004 cancel event while it lives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // A copy loop still running stops at its next check once the service is gone.
        downloading.set(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * POSTING runs this on the sender's thread, alongside the worker.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBus(MessageEvent event) {
        // 5004: download cancelled by the user
        if (event.getCommand() == 5004) {
            // The flag is cleared first so the loop stops before its next read, and the interrupt
            // breaks a read that is blocked. A 5001 with progress -1 is posted for the item before
            // the cancel message.
            downloading.set(false);
            if (downloadThread != null) downloadThread.interrupt();
            postMessageEvent(5001, Arrays.asList(-1, activeFragmentIndex, downloadingItemIndex));
            // Exceptions here are swallowed, so the cancel message and 5007 still follow.
            stopDownloader();
            // The %s placeholder is replaced by plain text substitution, not by formatting.
            showNotificationMessage(getString(R.string.offline_notif_cancel).replace("%s", geoComponent.getName()));
            postMessageEvent(5007, null);
            stopDownloadService();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every later method reads these fields. geoComponent must be non-null, because its id
        // builds the output path.
        downloadUri = intent.getStringExtra(EXTRA_DOWNLOAD_URI);
        geoComponent = (GeoComponent) intent.getSerializableExtra(EXTRA_GEO_COMPONENT);
        activeFragmentIndex = intent.getIntExtra(EXTRA_ACTIVE_FRAGMENT_INDEX, -1);
        downloadingItemIndex = intent.getIntExtra(EXTRA_DOWNLOADING_ITEM_INDEX, -1);

        downloading.set(true);

        long id = geoComponent.getId();
        String outputFileName = id + ".zip";
        // Example: id 42 gives <cacheDir>/offline/42, with 42.zip inside it.
        offlineDir = getCacheDir() + File.separator + "offline" + File.separator + id;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        downloader = new OfflineDownloader(getApplicationContext(), id);
        // Must follow the notificationManager assignment, which this call and the channel setup
        // use.
        startForegroundNotification();
        postMessageEvent(5000, Arrays.asList(activeFragmentIndex, downloadingItemIndex));
        downloadThread = new Thread(() -> downloadFile(downloadUri, offlineDir, outputFileName));
        downloadThread.start();
        return START_NOT_STICKY;
    }

    /**
     * Uses the same keys that onStartCommand reads. The component is read back with
     * getSerializableExtra, so it must be Serializable.
     */
    public static Intent createIntent(Context context, String url, GeoComponent component, int downloadingItemIndex, int activeFragmentIndex) {
        return new Intent(context, OfflineService.class)
                .putExtra(EXTRA_DOWNLOAD_URI, url)
                .putExtra(EXTRA_DOWNLOADING_ITEM_INDEX, downloadingItemIndex)
                .putExtra(EXTRA_GEO_COMPONENT, component)
                .putExtra(EXTRA_ACTIVE_FRAGMENT_INDEX, activeFragmentIndex);
    }


    /**
     * Runs on the worker thread and copies the response into the zip. It returns quietly on cancel
     * or on an InterruptedIOException, ends with 5002 on success, and posts 5003 for any other
     * exception.
     */
    public final void downloadFile(String fileDownloadUrl,String offlineDir,String outputFileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(fileDownloadUrl);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Must come before getContentLength, which already opens the connection.
            setUserAgentHeader(connection);
            // Is -1 when the server sends no length, and then every percentage below is 0.
            int fileLength = connection.getContentLength();
            connection.connect();
            inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
            outputStream = openOutputStream(offlineDir, outputFileName);
            byte[] data = new byte[1024];
            long total = 0;
            int count, percentValue;
            int progressValue;
            int lastPercentValue = 0;
            while (OfflineService.downloading.get() && (count = inputStream.read(data)) != -1) {
                total += count;
                // Progress is scaled to 95, and the success path posts 100 later. Example: a
                // length of 2,000,000 with 1,000,000 read gives 95*1,000,000/2,000,000 = 47. The
                // product is a long, so it does not overflow int.
                percentValue = fileLength > 0 ? (int) (95 * total / (long) fileLength) : 0;
                // A 0 percent is shown as 1.
                progressValue = percentValue != 0 ? percentValue : 1;
                if (percentValue != lastPercentValue) {
                    updateProgress(progressValue);
                    postMessageEvent(5001, Arrays.asList(progressValue, activeFragmentIndex, downloadingItemIndex));
                    lastPercentValue = percentValue;
                }
                percentValue = fileLength > 0 ? (int) (95 * total / (long) fileLength) : 0;
                progressValue = percentValue != 0 ? percentValue : 1;
                if (lastPercentValue != percentValue) {
                    updateProgress(progressValue);
                    lastPercentValue = percentValue;
                }
                // Posted after every read, not only when the percentage changes.
                postMessageEvent(5001, Arrays.asList(progressValue, activeFragmentIndex, downloadingItemIndex));
                outputStream.write(data, 0, count);
            }
            // On cancel this returns without completing; the finally block closes the streams. The
            // cancel handler posts the events and stops the service.
            if (!OfflineService.downloading.get())
                return;
            // The file is finished before downloader.complete() runs; the finally block closes
            // both streams again.
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            downloader.complete();
            // Runs only if complete() did not throw; an exception there takes the failure path.
            updateGeoComponentState(geoComponent, true);
            postMessageEvent(5001, Arrays.asList(100, activeFragmentIndex, downloadingItemIndex));
            showNotificationMessage(getString(R.string.offline_notif_success).replace("%s", geoComponent.getName()));
            postMessageEvent(5002, null);
            stopDownloadService();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any InterruptedIOException returns without a notification, without a 5003 and
            // without stopping the service.
            if (exception instanceof InterruptedIOException) {
                return;
            } else {
                showNotificationMessage(getString(R.string.offline_notif_err).replace("%s", geoComponent.getName()));
                   OfflineService.downloading.set(false);
                postMessageEvent(5003 , null);
                stopDownloadService();
            }
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * Starts with an indeterminate bar until the first updateProgress call, which reuses the
     * builder kept in the field. The channel is created before startForeground because Android O
     * and later need an existing channel.
     */
    public final void startForegroundNotification() {
        String rawContentTitle = getString(R.string.service_offline_title) + " " + geoComponent.getName();
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_belrotro_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(rawContentTitle)
                .setAutoCancel(false)
                .setProgress(100, 0, true)
                .setContentIntent(createContentIntent());
        createNotificationChannel();
        Notification notification = notificationBuilder.build();
        startForeground(NOTIFICATION_PROGRESS_ID, notification);
        notificationManager.notify(NOTIFICATION_PROGRESS_ID, notification);
    }

    /**
     * Auto-cancel makes a tap dismiss it, and the shared message id replaces any earlier message.
     */
    public final void showNotificationMessage(String message) {
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_belrotro_notification)
                .setContentTitle(message)
                .setAutoCancel(true)
                .setContentIntent(createContentIntent())
                .build();
        createNotificationChannel();
        notificationManager.notify(NOTIFICATION_MESSAGE_ID, notification);
    }

    public final void updateProgress(int progressValue) {
        notificationBuilder.setProgress(100, progressValue, false);
        notificationManager.notify(NOTIFICATION_PROGRESS_ID, notificationBuilder.build());
    }

    public final void updateGeoComponentState(GeoComponent geoComponent, boolean state) {
        geoComponent.setCreationData(System.currentTimeMillis());
        geoComponent.setDownloadState(getApplicationContext(), state);
    }

    /**
     * data is null for 5002, 5003 and 5007. 5000 carries [fragment index, item index], and 5001
     * carries [progress, fragment index, item index].
     */
    public final void postMessageEvent(int command, List<Object> data) {
        EventBus.getDefault().post(new MessageEvent(command, data));
    }

    /**
     * stopSelf leads to onDestroy, which clears the flag and unregisters from the EventBus.
     */
    public final void stopDownloadService() {
        stopForeground(true);
        stopSelf();
    }

    /**
     * Utility methods
     **/

    public final void createNotificationChannel() {
        // Channels exist only from API 26. The channel is built at default importance, then
        // lowered to MIN before it is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Offline Download Service", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Download Service");
            channel.setImportance(NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @SneakyThrows
    public final OutputStream openOutputStream(String offlineDir, String outputFileName) {
        File f = new File(offlineDir);
        if (!f.exists()) //noinspection ResultOfMethodCallIgnored,ResultOfMethodCallIgnored
            f.mkdirs();
        else
            //noinspection ResultOfMethodCallIgnored
            new File(offlineDir, outputFileName).delete();
        return new FileOutputStream(new File(offlineDir, outputFileName));
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "; uuid:" and the device uuid to the platform http.agent string.
     */
    public final void setUserAgentHeader(URLConnection connection) {
        String uuid = DeviceInfo.getUuid(getApplicationContext());
        connection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "; uuid:" + uuid);
    }

    /**
     * Opens OfflineActivity over its parent stack. With request code 0 and FLAG_UPDATE_CURRENT,
     * each call refreshes the extras of the same PendingIntent. The extra uses this literal key,
     * not the value of EXTRA_ACTIVE_FRAGMENT_INDEX.
     */
    public final PendingIntent createContentIntent() {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        Intent rootIntent = new Intent(this, OfflineActivity.class);
        stackBuilder.addNextIntentWithParentStack(rootIntent);

        rootIntent
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("OfflineService.EXTRA_ACTIVE_FRAGMENT_INDEX", activeFragmentIndex);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Prints any exception and goes on, so the cancel handler can still notify the user and stop
     * the service.
     */
    public final void stopDownloader() {
        try {
            downloader.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
