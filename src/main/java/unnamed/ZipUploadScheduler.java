/*
 * Names the archive from the cached device id and the current time, zips the given paths into it,
 * and enqueues a one-time WorkManager job whose input data carries the archive path under the key
 * "path". Any exception along the way is logged at debug level and swallowed, so callers get no
 * signal of failure.
 */
package unnamed;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.request.jobs.UploadFileWorker;
import timber.log.Timber;

/**
 * Packs files into one archive in the app's files folder and queues UploadFileWorker to send it
 * to the log collector.
 */
public class ZipUploadScheduler {

    public static void zipAndScheduleUpload(Context context, ArrayList<String> dataFiles) {
        try {
            // The millisecond timestamp keeps archive names distinct across calls made in
            // different milliseconds.
            String zipFileName = "data-" + DeviceUtils.getCachedAndroidId(context) + "-" + System.currentTimeMillis() + ".zip";

            String zipFilePath = context.getFilesDir().getPath() + File.separator + zipFileName;

            ZipUtils.zipFiles(dataFiles, zipFilePath);

            Data inputData = new Data.Builder()
                    .putString("path", zipFilePath)
                    .build();

            // A failed run is retried with exponential backoff starting from one hour.
            OneTimeWorkRequest uploadWorkRequest =
                    new OneTimeWorkRequest.Builder(UploadFileWorker.class)
                            .setBackoffCriteria(
                                    BackoffPolicy.EXPONENTIAL,
                                    1L,
                                    TimeUnit.HOURS)
                            .setInputData(inputData)
                            .build();

            // No constraints or unique work name are set, so each call enqueues an independent
            // job.
            WorkManager.getInstance(context).enqueue(uploadWorkRequest);

        } catch (Exception e) {
            Timber.d(e);
        }
    }

}
