/*
 * Sets up push topics and analytics user properties, and schedules ResponseNotificationWorker jobs
 * through WorkManager. A bundle carrying history_id becomes a type 2 request, which runs at once,
 * while types 1, 3 and 4 get a random delay.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.request.workers.ResponseNotificationWorker;

public class NotificationHelper {

    public static void subscribeToTopics(Context context) {
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        subscribeToNfcTopic(context);
        // USERS becomes DRIVER or NON-DRIVER, depending on what DriverDetector reports for the
        // package manager.
        if (DriverDetector.Companion.from(context.getPackageManager()).isDriver()) {
            AnalyticsTracker.getInstance(context).setUserProperty("USERS", "DRIVER");
        } else {
            AnalyticsTracker.getInstance(context).setUserProperty("USERS", "NON-DRIVER");
        }
        AnalyticsTracker.getInstance(context).setUserProperty("MARKET", BaseApplication.getAppGraph().getMarketConfig().getName());
        // The value of the selected speaker is cast to SpeakerSelection, and its speaker name
        // becomes the Speaker property.
        AnalyticsTracker.getInstance(context).setUserProperty("Speaker", ((SpeakerSelection) BaseApplication.getAppGraph().getSettingsComponent().getSpeakerRepository().getSelectedSpeaker().getValue()).getSpeaker().getName());
    }

    public static void scheduleFromBundle(Context context, Bundle bundle) {
        // The key is checked first, so a missing key returns here and does not reach the -1
        // default.
        if (bundle == null || !bundle.containsKey("history_id")) return;
        long historyId = bundle.getLong("history_id", -1L);
        enqueueResponseNotification(context, historyId, 2);
    }

    public static void enqueueResponseNotification(Context context, Long historyId, int type) {
        // A null id enqueues nothing; the boxed Long parameter is what allows callers to pass one.
        if (historyId == null) return;

        long delay = 0;
        if (type == 1 || type == 3 || type == 4) {
            // nextInt(300) gives 0 to 299, so the delay is 1 to 300 seconds; for example, a draw
            // of 41 waits 42 seconds. Any other type keeps a delay of 0.
            delay = (new Random().nextInt(300) + 1);
        }

        // The worker receives the id and the type as input data under the keys history_id and
        // type.
        Data inputData = new Data.Builder()
                .putLong("history_id", historyId)
                .putInt("type", type)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ResponseNotificationWorker.class)
                .setInputData(inputData)
                .setInitialDelay(delay, TimeUnit.SECONDS)
                .build();

        // Each call enqueues a new request with no unique name, so repeated calls with the same id
        // are not merged.
        WorkManager.getInstance(context).enqueue(workRequest);
    }

    public static void subscribeToNfcTopic(Context context) {
        // Only devices that DeviceUtils reports as having NFC join this topic, while every device
        // joins all.
        if (DeviceUtils.hasNfc(context))
            FirebaseMessaging.getInstance().subscribeToTopic("NFC");
    }

}
