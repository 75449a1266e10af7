/*
 * Data-source contract over the search network calls, returning RxJava streams for parsed results
 * and Retrofit Call objects for the history, report, log and mini-map requests, which the caller
 * must execute or enqueue itself.
 */
package org.zenvevex.belrotro.searchModule.data.source.network;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.zenvevex.belrotro.searchModule.data.source.network.model.request.CityExplorationRequestModel;
import org.zenvevex.belrotro.searchModule.data.source.network.model.request.SearchRequest;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import org.zenvevex.belrotro.searchModule.ui.model.MiniMapSearchResultModel;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionLogRequestModel;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionRequestModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration.CityExplorationResponseModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.suggestion.SuggestionResponseModel;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;

import retrofit2.Call;
import retrofit2.http.Body;

import okhttp3.ResponseBody;

/**
 * Same operations as NetworkAPI, but suggestion, search, searchInBound and city exploration return
 * typed models instead of raw ResponseBody.
 */
public interface NetworkDatasource {
    Observable<SuggestionResponseModel> suggestion(SuggestionRequestModel suggestionRequestModel);

    /**
     * Returns the raw ResponseBody untouched, unlike suggestion; a Retrofit Call can be executed
     * only once, so clone it to retry.
     */
    Call<ResponseBody> logSuggestion(SuggestionLogRequestModel suggestionLogRequestModel);


    Call<Boolean> history(String searchId);

    /**
     * search and searchInBound share the SearchRequest body type and both yield SearchResponse, so
     * callers can switch endpoints without changing how they handle the result.
     */
    Single<SearchResponse> search(SearchRequest request);

    Single<SearchResponse> searchInBound(SearchRequest request);

    Call<Boolean> report(String searchId, @Body SearchLogModel searchLogModel);

    Call<List<MiniMapSearchResultModel>> searchMiniMap(String mapId, String term);

    Observable<CityExplorationResponseModel> fetchCityExplorationInformation(CityExplorationRequestModel cityExplorationRequestModel);

    /**
     * Arguments go in the same order as NetworkAPI.searchLayer: point title first, then layer
     * title.
     */
    Single<List<Layer>> searchLayer(String pointTitle, String layerTitle);

}
