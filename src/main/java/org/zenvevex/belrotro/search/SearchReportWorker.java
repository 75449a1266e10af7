/*
 * Background job that rebuilds a SearchReportJobModel from the JSON string stored in workerParams
 * under "SearchReportJobModel". It splits that model into a search id and a b0 built from four of
 * its values, and doWork passes both to jobGeoWebServices.b. doWork only tells a reply whose f()
 * is true apart from everything else.
 */
package org.zenvevex.belrotro.search;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.zenvevex.belrotro.search.model.SearchReportJobModel;

import p.d.a.v.d;
import p.d.a.v.h.b0;

public class SearchReportWorker extends Worker{

    private p.d.a.v.f.d jobGeoWebServices;
    private SearchReportJobModel searchReportJobModel;
    private b0 searchJob;
    private String searchId;

    public SearchReportWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        jobGeoWebServices = d.s().i();

        String inputData;
        inputData = workerParams.d().i("SearchReportJobModel");

        ObjectMapper oMapper = new ObjectMapper();
        oMapper.registerModule(new g.d.a.a.a.a());
        try {
            searchReportJobModel = oMapper.readValue(inputData, SearchReportJobModel.class);
            this.searchId = searchReportJobModel.getSearchId();

            // The four values go in the order resultIndex, crowdId, itemType, timeDiff. If
            // readValue threw, this step is skipped and searchJob stays null, like searchId.
            searchJob = new b0(
                    searchReportJobModel.getResultIndex(),
                    searchReportJobModel.getCrowdId(),
                    searchReportJobModel.getItemType(),
                    searchReportJobModel.getTimeDiff());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ListenableWorker.a doWork() {

        q.b<Boolean> response = jobGeoWebServices.b(
                searchId,
                searchJob);

        try {
            // Unlike SearchHistoryReportWorker, there is no client-error branch here: a false f()
            // with any status, and an IOException alike, end at a.b().
            if(response.f().f()){
                return ListenableWorker.a.c();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ListenableWorker.a.b();
    }
}
