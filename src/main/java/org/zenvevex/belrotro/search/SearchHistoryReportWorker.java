/*
 * Background job that turns a JSON string, read from workerParams under the key
 * "SearchHistoryReportJobModel", into a SearchHistoryReportJobModel and keeps only its search id.
 * doWork then sends that id through the object held in jobGeoWebServices and maps the reply to
 * a.c(), a.a() or a.b(). All parsing happens in the constructor, so doWork works only from the
 * fields the constructor left behind.
 */
package org.zenvevex.belrotro.search;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.zenvevex.belrotro.search.model.SearchHistoryReportJobModel;

import p.d.a.v.d;

public class SearchHistoryReportWorker extends Worker{

    private p.d.a.v.f.d jobGeoWebServices;
    private SearchHistoryReportJobModel searchHistoryReportJobModel;
    private String searchId;

    public SearchHistoryReportWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        jobGeoWebServices = d.s().i();

        String inputData;
        inputData = workerParams.d().i("SearchHistoryReportJobModel");

        ObjectMapper oMapper = new ObjectMapper();
        oMapper.registerModule(new g.d.a.a.a.a());
        try {
            // If readValue throws an IOException, the trace is printed and both
            // searchHistoryReportJobModel and searchId stay null. The worker is still built, and
            // doWork passes that null to a(searchId).
            searchHistoryReportJobModel = oMapper.readValue(inputData, SearchHistoryReportJobModel.class);
            searchId = searchHistoryReportJobModel.getSearchId();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ListenableWorker.a doWork() {

        q.b<Boolean> response = jobGeoWebServices.a(
                searchId);

        try {
            // Only a successful reply returns c(); a permanent client error returns a(); any other
            // reply or an IOException falls through to b().
            q.r<Boolean> reply = response.f();
            if(reply.f()){
                return ListenableWorker.a.c();
            }
            int code = reply.b();
            // Example: a code of 404 returns a(), while 408, 429 or 503 skip this test and end at
            // b().
            if (code >= 400 && code < 500 && code != 408 && code != 429) {
                return ListenableWorker.a.a();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ListenableWorker.a.b();
    }
}
