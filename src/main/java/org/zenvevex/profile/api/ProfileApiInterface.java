/*
 * Retrofit declarations for profile data: the contribution page for oneself or for another player,
 * a simple profile, the editable profile, and updates to the profile fields and the avatar. The
 * two contribution-page calls return RxJava Singles, which need an RxJava call adapter on the
 * Retrofit instance; the others return plain Calls.
 */
package org.zenvevex.profile.api;

import io.reactivex.Single;

import org.zenvevex.profile.api.model.request.EditProfileRequestModel;
import org.zenvevex.profile.api.model.response.EditProfileModel;
import org.zenvevex.profile.api.model.response.ProfileModel;
import org.zenvevex.profile.api.model.response.ResponseModel;
import org.zenvevex.profile.api.model.response.SimpleProfileModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ProfileApiInterface {

    @GET("gamification/v2.0/player/contributionPage/")
    Single<ResponseModel<ProfileModel>> getMyProfile();

    /**
     * Same endpoint as getMyProfile; only the playerId query parameter selects which player is
     * loaded.
     */
    @GET("gamification/v2.0/player/contributionPage/")
    Single<ResponseModel<ProfileModel>> getUserProfile(@Query("playerId") long playerId);

    @GET("gamification/v2.0/player/simple-profile/")
    Call<ResponseModel<SimpleProfileModel>> getSimpleProfile();

    @GET("gamification/v2.0/player/edit-profile/")
    Call<ResponseModel<EditProfileModel>> fetchProfileForEdit();

    @PUT("gamification/v2.0/player/profile/")
    Call<ResponseModel> updateProfile(@Body EditProfileRequestModel requestModel);

    @FormUrlEncoded
    @PUT("gamification/v1/player/profile/picture/")
    Call<ResponseModel> updateAvatar(@Field("picture") String picture);

}
