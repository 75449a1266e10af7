/*
 * Sends pending report jobs in the background when an intent arrives, but only if
 * NetworkUtils.isConnected(this) is true; otherwise the intent does nothing.
 */
package org.zenvevex.belrotro.request.jobs;

import android.app.IntentService;
import android.content.Intent;

import unnamed.NetworkUtils;

public class JobSendingService extends IntentService {

    public JobSendingService() {
        super("JobSendingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        scheduleSending();
    }


    private void scheduleSending() {
        if (NetworkUtils.isConnected(this)) {
            // The thread is started and not joined, so onHandleIntent returns at once.
            new Thread(this::sendPendingRequests).start();
        }
    }

    private void sendPendingRequests() {
        ReportJobScheduler.from(this).send();
    }


}
