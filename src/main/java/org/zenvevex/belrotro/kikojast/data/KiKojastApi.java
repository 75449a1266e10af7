package org.zenvevex.belrotro.kikojast.data;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.model.FriendPayload;
import org.zenvevex.belrotro.kikojast.model.LocationPayload;
import org.zenvevex.belrotro.kikojast.model.LocationResponse;
import org.zenvevex.belrotro.kikojast.model.ResponseModel;
import org.zenvevex.belrotro.kikojast.model.UserData;

/** The location sharing server: the user, friends by phone number, requests and shared locations. */
public interface KiKojastApi {

    @GET("kikojast/v1/me")
    Single<ResponseModel<UserData>> getUser(@Header("Authorization") String token);

    /** Every friend and request, with the last location of those who share it with the user. */
    @GET("kikojast/v1/friends")
    Single<ResponseModel<List<Friend>>> getFriends(@Header("Authorization") String token);

    /** Asks the player with the phone number (the payload's code) to share locations for the hours. */
    @POST("kikojast/v1/friends")
    Single<ResponseModel<Friend>> addFriend(@Header("Authorization") String token, @Body FriendPayload payload);

    @POST("kikojast/v1/friends/{id}/accept")
    Single<ResponseModel<Friend>> acceptFriend(@Header("Authorization") String token, @Path("id") long id);

    @POST("kikojast/v1/location")
    Single<ResponseModel<LocationResponse>> sendLocation(@Header("Authorization") String token, @Body LocationPayload payload);
}
