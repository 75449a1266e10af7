/*
 * Reports a search history entry to the server in the background through WorkManager. enqueue
 * serializes a model holding only the entry's search id as JSON into the work input under a fixed
 * key. It then schedules a one-time request that waits for a network connection. When the work
 * runs, the constructor reads the same key back with a matching mapper, and doWork sends the id
 * through the history call and maps the HTTP outcome to a work result.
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

import org.zenvevex.belrotro.searchModule.model.SearchHistoryReportJobModel;

import com.bedatadriven.jackson.datatype.jts.JtsModule;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;
import org.zenvevex.belrotro.searchModule.data.source.network.NetworkAPI;
import retrofit2.Call;
import retrofit2.Response;

public class SearchHistoryReportWorker extends Worker {

  public NetworkAPI searchApi;
  public SearchHistoryReportJobModel model;
  public String searchId;

  public SearchHistoryReportWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    searchApi = ServiceFactory.create(NetworkAPI.class, ServerConfig.getBaseUrl());
    String data = workerParams.getInputData()
        .getString("SearchHistoryReportJobModel");
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new JtsModule());
    // If the JSON cannot be parsed, the error is only printed, model and searchId stay null, and
    // doWork still sends the call with a null id.
    try {
      model = objectMapper.readValue(data, SearchHistoryReportJobModel.class);
      searchId = model.getSearchId();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Schedules a one-time report that runs once the device is connected.
   */
  public static void enqueue(Context context, SearchHistoryEntity searchInfo) {

    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(new JtsModule());

    Constraints myConstraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();

    try {

      // The key must match the one the constructor reads; if serialization fails, the exception is
      // printed and no work is enqueued.
      Data data = new Data.Builder()
          .putString("SearchHistoryReportJobModel",
              objectMapper.writeValueAsString(new SearchHistoryReportJobModel(searchInfo.getSearchId())))
          .build();

      OneTimeWorkRequest saveRequest =
          new OneTimeWorkRequest.Builder(SearchHistoryReportWorker.class)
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
    Call<Boolean> call = searchApi.history(searchId);
    try {
      // Only the HTTP status is checked; the Boolean body is never read. A permanent client error
      // fails the work; any other status or an IOException falls through to the last return.
      Response<Boolean> response = call.execute();
      if (response
          .isSuccessful())
        return Result.success();
      int code = response.code();
      // 408 and 429 are excluded because a timeout or a rate limit can succeed later; e.g. a 404
      // fails at once, while a 429 or 503 reaches the retry.
      if (code >= 400 && code < 500 && code != 408 && code != 429)
        return Result.failure();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Asks WorkManager to run the work again later, still under the network constraint.
    return Result.retry();
  }
}
