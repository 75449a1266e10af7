/*
 * Retrofit calls for app-level services: update check, dynamic search icons, offline map list,
 * share-intent referrer reports, leaderboard pages and titles, and pings.
 */
package org.zenvevex.belrotro.request.iWebService;

import java.util.LinkedList;
import java.util.List;

import n9.h_2;

import org.zenvevex.belrotro.offline.model.OfflineMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tb.w_2;

import webmodel.PingRequest;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import webmodel.ShareIntentReferrer;
import webmodel.DynamicSearchIcon;
import webmodel.AppUpdateInfo;

/**
 * Player web services.
 */
public interface PlayerWebServices {
    /**
     * The int is sent as a query parameter; for example, 42 becomes myVersion=42.
     */
    @GET("dialog/v1/update")
    Call<ResponseModel<AppUpdateInfo>>
    checkUpdateApp(@Query("myVersion") int version);

    @GET("online-config/config/v2.0/dynamicSearchIcons")
    Call<LinkedList<DynamicSearchIcon>> getDynamicSearchIcons();

    @GET("offline/v2.0/maps/")
    h_2<List<OfflineMap>> getOfflineList();

    @POST("crowdsourcing-report/driver/share-intent/")
    Call<ResponseModel> sendShareIntentReferrer(@Body ShareIntentReferrer shareIntentBody);

    /**
     * All three ints go into the query string; for example, type 1, page 2 and count 20 are sent
     * as type=1&page=2&count=20.
     */
    @GET("gamification/v1/leaderboard/")
    Call<w_2> getLeaderBoard(@Query("type") int type, @Query("page") int page, @Query("count") int count);

    @GET("gamification/v1/leaderboard/titles/")
    Call<w_2> getLeaderBoardTitles();

    /**
     * Raw ResponseModel: the body's generic type is left unspecified.
     */
    @POST("ping/v2")
    Call<ResponseModel> sendPing(@Body PingRequest pingBody);
}
