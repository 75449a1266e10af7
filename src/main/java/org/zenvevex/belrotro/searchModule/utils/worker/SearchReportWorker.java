/*
 * Queues and runs a background job that sends a search id together with its SearchLogModel to the
 * API. enqueueReport packs both into a SearchReportJobModel, turns it into JSON under the model's
 * simple class name and passes EXPONENTIAL with one hour to the request builder. Unlike the
 * history worker, it attaches no constraint. The constructor parses the JSON back into the public
 * fields that q() sends.
 */
package org.zenvevex.belrotro.searchModule.utils.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import i.k0.d;
import i.k0.k_2;
import i.k0.n_2;
import i.k0.v;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchReportJobModel;

import app.search.core.module.ServiceProvider;

public class SearchReportWorker extends Worker {

    public String searchId;
    /**
     * Both this field and searchId stay null if the input JSON cannot be parsed.
     */
    public SearchLogModel searchLogModel;

    public SearchReportWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        String searchJobModelString = workerParams.d().k(SearchReportJobModel.class.getSimpleName());
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new j.d.a.a.a.a());
        try {
            SearchReportJobModel model = mapper.readValue(searchJobModelString, SearchReportJobModel.class);
            searchId = model.getSearchId();
            searchLogModel = model.getSearchLogModel();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void enqueueReport(Context context, String searchId, SearchLogModel searchLogModel) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new j.d.a.a.a.a());
        String searchJobModelString;
        try {
            // The key used here must match the one the constructor reads. A serialization failure
            // skips queueing and is only printed.
            searchJobModelString = mapper.writeValueAsString(new SearchReportJobModel(searchId, searchLogModel));
            d inputData = new d.a()
                    .g(SearchReportJobModel.class.getSimpleName(), searchJobModelString)
                    .a();
            n_2 searchReportWork = new n_2.a(SearchReportWorker.class)
                    .e(i.k0.a.EXPONENTIAL, 1, TimeUnit.HOURS)
                    .h(inputData)
                    .b();
            v.d(context).a(searchReportWork);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public k_2.a q() {
        // When h() is above 10, the method returns k_2.a.a() without calling the API.
        if (h() > 10)
            return k_2.a.a();
        try {
            // Runs synchronously. The call's outcome chooses between k_2.a.c() and k_2.a.b(), and
            // an IOException falls through to the latter.
            s.b<Boolean> call = ServiceProvider.getInstance().getApiService().sendSearchReport(searchId, searchLogModel);
            if (call.d().f()) {
                return k_2.a.c();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return k_2.a.b();
    }
}
