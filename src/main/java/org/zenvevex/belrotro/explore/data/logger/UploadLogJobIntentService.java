/*
 * Uploads a Flow in the background. enqueueWork passes the JSON text as an intent extra.
 * onHandleWork decodes it with the injected Gson and posts it synchronously through LoggerApi,
 * retrying on failure.
 */
package org.zenvevex.belrotro.explore.data.logger;

import android.content.Context;
import android.content.Intent;

import org.zenvevex.belrotro.explore.data.network.LoggerApi;
import org.zenvevex.belrotro.explore.domain.model.logger.Flow;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;

import retrofit2.Response;

public class UploadLogJobIntentService extends Hilt_UploadLogJobIntentService {
    /**
     * JobIntentService expects every enqueue of this service class to use the same job ID.
     */
    private static final int JOB_ID = 7589;

    public Gson gson;
    public LoggerApi exploreApi;

    public static void enqueueWork(Context context, String flow) {
        Intent work = new Intent(context, UploadLogJobIntentService.class);
        work.putExtra("payload", flow);
        JobIntentService.enqueueWork(context.getApplicationContext(), UploadLogJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // At most three attempts with 10-second pauses between them. After the third failure,
        // retries reaches 3 and the method returns without sleeping. A thrown exception and a
        // non-2xx response both count as failure.
        int retries = 0;
        boolean isSuccessfulRequest;
        do {
            try {
                // Decoding sits inside the try, so malformed JSON is retried like a network error.
                Flow flow = gson.fromJson(intent.getStringExtra("payload"), Flow.class);
                Response<Void> response = exploreApi.log(flow).execute();
                isSuccessfulRequest = response.isSuccessful();
                if (isSuccessfulRequest) return;
            } catch (Exception e) {
                isSuccessfulRequest = false;
                e.printStackTrace();
            }

            retries++;
            if (retries >= 3) return;
            try {
                Thread.sleep(10 * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!isSuccessfulRequest);

    }
}
