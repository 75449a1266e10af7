/*
 * Background job that uploads the shared ExploreLog's flow through ExploreLogApi and clears the
 * log when done. It makes up to three tries, ten seconds apart. The exploreLog and logUploader
 * fields must be set before work runs.
 */
package org.zenvevex.belrotro.explore.presentation.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.io.IOException;

import org.zenvevex.belrotro.explore.data.remote.ExploreLogApi;
import org.zenvevex.belrotro.explore.domain.model.logger.ExploreLog;

public class UploadLogJobIntentService extends BaseUploadLogJobIntentService {

    public ExploreLog exploreLog;
    public ExploreLogApi logUploader;

    public static void enqueue(Context context) {
        JobIntentService.enqueueWork(context, UploadLogJobIntentService.class, 7589, new Intent(context, UploadLogJobIntentService.class));
    }

    /**
     * Runs on the JobIntentService worker thread, so blocking in sleep does not stall the UI.
     */
    @Override
    public void onHandleWork(Intent intent) {
        int tryCount = 0;
        while (true) {
            try {
                // A true result ends the job at once; a false one falls through to the retry
                // count.
                if (logUploader.sendLog(exploreLog.getFlow()).d().f()) {
                    exploreLog.clear();
                    return;
                }
            } catch (IOException e) {
                exploreLog.clear();
                e.printStackTrace();
            }
            // Counts tries: failures at counts 1 and 2 sleep and retry, and the third failure
            // returns without retrying.
            if (++tryCount >= 3) {
                return;
            }
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                exploreLog.clear();
                e.printStackTrace();
            }
        }
    }
}
