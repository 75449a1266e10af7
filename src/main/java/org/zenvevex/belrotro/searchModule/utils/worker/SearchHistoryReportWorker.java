/*
 * Queues and runs a background job that sends a search history entry's id to the API.
 * enqueueReport wraps the id in a SearchHistoryReportJobModel, turns it into JSON and stores it in
 * the work input under the model's simple class name. It then builds the request with a constraint
 * made from m_2.CONNECTED and submits it. The constructor reads the same key back to recover
 * searchId, which q() sends.
 */
package org.zenvevex.belrotro.searchModule.utils.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import i.k0.c;
import i.k0.d;
import i.k0.k_2;
import i.k0.m_2;
import i.k0.n_2;
import i.k0.v;

import java.io.IOException;

import org.zenvevex.belrotro.searchModule.ui.model.SearchHistoryReportJobModel;

import app.search.core.module.ServiceProvider;
import app.search.core.module.data.model.search.history.SearchHistoryItem;

public class SearchHistoryReportWorker extends Worker {

    /**
     * Stays null if the input JSON cannot be parsed.
     */
    public String searchId;

    public SearchHistoryReportWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        String searchJobModelString = workerParams.d().k(SearchHistoryReportJobModel.class.getSimpleName());
        ObjectMapper mapper = new ObjectMapper();
        // Both the constructor and enqueueReport register the same module, so the JSON is read
        // with the same settings it was written with.
        mapper.registerModule(new j.d.a.a.a.a());
        try {
            SearchHistoryReportJobModel model = mapper.readValue(searchJobModelString, SearchHistoryReportJobModel.class);
            searchId = model.getSearchId();
        } catch (IOException e) {
            // A parse failure is only printed and the worker is still created.
            e.printStackTrace();
        }
    }

    public static void enqueueReport(Context context, SearchHistoryItem historyItem) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new j.d.a.a.a.a());
        c constraints = new c.a()
                .b(m_2.CONNECTED)
                .a();
        String searchJobModelString;
        try {
            // If serialization fails, nothing is queued and the exception is only printed.
            searchJobModelString = mapper.writeValueAsString(new SearchHistoryReportJobModel(historyItem.getSearchId()));
            d inputData = new d.a()
                    .g(SearchHistoryReportJobModel.class.getSimpleName(), searchJobModelString)
                    .a();
            n_2 searchReportWork = new n_2.a(SearchHistoryReportWorker.class)
                    .f(constraints)
                    .h(inputData)
                    .b();
            v.d(context).a(searchReportWork);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public k_2.a q() {
        // The report call runs synchronously on the worker's thread. Its outcome chooses between
        // k_2.a.c() and k_2.a.b(), and an IOException is printed before falling through to the
        // latter.
        try {
            s.b<Boolean> call = ServiceProvider.getInstance().getApiService().sendHistoryReport(searchId);
            if (call.d().f()) {
                return k_2.a.c();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return k_2.a.b();
    }
}
