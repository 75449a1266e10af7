/*
 * Retrofit service definition for the search backend: each method maps to an HTTP verb and a path
 * relative to the Retrofit base URL, with @Body objects serialized by the configured converter.
 * Methods returning Observable or Single send their request when subscribed, while those returning
 * Call send only when the caller executes or enqueues it. Raw ResponseBody results leave parsing
 * to the caller.
 */
package org.zenvevex.belrotro.searchModule.data.source.network;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.Observable;

import org.zenvevex.belrotro.searchModule.data.source.network.model.request.CityExplorationRequestModel;
import org.zenvevex.belrotro.searchModule.data.source.network.model.request.SearchRequest;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import org.zenvevex.belrotro.searchModule.ui.model.MiniMapSearchResultModel;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionLogRequestModel;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionRequestModel;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface NetworkAPI {
    @POST("suggestion/v2")
    Observable<ResponseBody> fetchSuggestion(@Body SuggestionRequestModel suggestionRequestModel);

    @PUT("suggestion/log/v2")
    Call<ResponseBody> logSuggestion(@Body SuggestionLogRequestModel suggestionLogRequestModel);


    /**
     * searchId is inserted into the path, and the PUT carries no body.
     */
    @PUT("v3/search/{searchId}/history")
    Call<Boolean> history(@Path("searchId") String searchId);

    /**
     * search and searchInBound post the same SearchRequest type to different endpoints.
     */
    @POST("v9.5/search")
    Single<ResponseBody> search(@Body SearchRequest request);

    @POST("v9.5/search-in-bound")
    Single<ResponseBody> searchInBound(@Body SearchRequest request);

    @PUT("v8/search/{searchId}")
    Call<Boolean> report(@Path("searchId") String searchId, @Body SearchLogModel searchLogModel);

    /**
     * mapId fills the path segment, and term is appended as the term query parameter.
     */
    @GET("in-place/{mini_map_id}/")
    Call<List<MiniMapSearchResultModel>> searchMiniMap(@Path("mini_map_id") String mapId, @Query("term") String term);


    @POST("search/v1/get-explore-for-city")
    Observable<ResponseBody> fetchCityExplorationInformation(@Body CityExplorationRequestModel cityExplorationRequestModel);

    @GET("v1/layer")
    Single<List<Layer>> searchLayer(@Query("point_title") String pointTitle, @Query("layer_title") String layerTitle);
}
