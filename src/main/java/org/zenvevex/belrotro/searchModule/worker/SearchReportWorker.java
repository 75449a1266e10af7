/*
 * Reports which search result was chosen, and how long after the search, in the background through
 * WorkManager. enqueue packs the search id, the item's id, crowd id and type, its index and the
 * elapsed time into a JSON model under a fixed key. It then schedules a one-time request that
 * waits for a network connection. When the work runs, the constructor parses that model back and
 * builds the SearchJob body, and doWork sends the body with the search id through
 * sendSearchReport.
 */
package org.zenvevex.belrotro.searchModule.worker;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.zenvevex.belrotro.searchModule.model.SearchJob;
import org.zenvevex.belrotro.searchModule.model.SearchReportJobModel;
import org.zenvevex.belrotro.searchModule.model.SearchResponse;

import app.maps.search.core.network.ApiProvider;
import app.maps.search.core.network.SearchApi;
import retrofit2.Call;
import retrofit2.Response;

public class SearchReportWorker extends Worker {

  public SearchApi searchApi;

  public SearchReportJobModel model;
  public String searchId;
  public SearchJob searchJob;

  public SearchReportWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    searchApi = ApiProvider
        .getInstance()
        .getSearchApi();
    String data = workerParams.getInputData()
        .getString("SearchReportJobModel");
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new i.d.a.a.a.a());
    try {
      // On a parse failure the error is only printed, which leaves searchId and searchJob null for
      // doWork.
      model = objectMapper.readValue(data, SearchReportJobModel.class);
      searchId = model.getSearchId();
      searchJob = new SearchJob(model.getResultIndex(), model.getCrowdId(), model.getItemType()
          , model.getTimeDiff());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Schedules a one-time report of the selected result that runs once the device is connected.
   */
  public static void enqueue(Context context, String searchId, SearchResponse.Item item, int index, long startTimestamp) {

    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new i.d.a.a.a.a());

    Constraints myConstraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();

    try {
      SearchReportJobModel model;
      // A null item still produces a report: its id becomes an empty string, and its crowd id and
      // type become null. The last value is elapsed milliseconds, e.g. a search started at 1000
      // and reported at 4500 gives 3500.
      model = new SearchReportJobModel(searchId, item != null ? item.getId() : "",
          index, item != null ? item.getCrowdId() : null,
          item != null ? item.getItemType() : null
          , System.currentTimeMillis() - startTimestamp);
      // The key must match the one the constructor reads; if serialization fails, the exception is
      // printed and nothing is enqueued.
      Data data = new Data.Builder()
          .putString("SearchReportJobModel",
              objectMapper.writeValueAsString(model))
          .build();

      OneTimeWorkRequest saveRequest =
          new OneTimeWorkRequest.Builder(SearchReportWorker.class)
              .setConstraints(myConstraints)
              .setInputData(data)
              .build();

      WorkManager.getInstance(context)
          .enqueue(saveRequest);

    } catch (JsonProcessingException e) {
      e.printStackTrace();
    }

  }

  @Override
  public Result doWork() {
    Call<Boolean> call = searchApi.sendSearchReport(searchId, searchJob);
    try {
      // Only the HTTP status is checked; the Boolean body is never read. A permanent client error
      // fails the work; any other status or an IOException falls through to the last return.
      Response<Boolean> response = call.execute();
      if (response
          .isSuccessful())
        return Result.c();
      int code = response.code();
      // A 4xx other than 408 or 429 takes the branch below; e.g. 400 ends here, while 429, 500 or
      // a thrown IOException reach the final return.
      if (code >= 400 && code < 500 && code != 408 && code != 429)
        return Result.a();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return Result.b();
  }
}
