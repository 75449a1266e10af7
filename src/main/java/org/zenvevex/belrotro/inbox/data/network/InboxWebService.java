/*
 * Declares the Retrofit HTTP endpoints for the inbox: paged message lists for the main inbox or a
 * named folder, fetching or deleting one message by id, marking all messages read, the unread
 * count, and photo-rejection feedback for a message. Each method returns a Call for the caller to
 * execute or enqueue, except the rejection lookup, which is an RxJava Single.
 */
package org.zenvevex.belrotro.inbox.data.network;

import java.util.List;

import io.reactivex.Single;

import org.zenvevex.belrotro.inbox.model.oldinbox.InboxActivityMessageModel;
import org.zenvevex.belrotro.inbox.model.oldinbox.InboxUnreadCount;
import org.zenvevex.belrotro.inbox.model.response.InboxListItemResponseModel;
import org.zenvevex.belrotro.inbox.model.response.InboxPhotoRejectedResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;


public interface InboxWebService {
    @GET("inbox/v3/messages")
    Call<List<InboxListItemResponseModel>> getMainInboxList(@Query("page") int page, @Query("size") int size);

    /**
     * The folder name is filled into the path segment, and the trailing slash stays part of the
     * URL.
     */
    @GET("inbox/v3/messages/{folder}/")
    Call<List<InboxListItemResponseModel>> getInboxFolder(@Path("folder") String folderName, @Query("page") int page, @Query("size") int size);

    @DELETE("inbox/v2/{messageId}")
    Call<ResponseModel> deleteMessage(@Path("messageId") long messageId);

    @GET("inbox/v2/{messageId}")
    Call<ResponseModel<InboxActivityMessageModel>> getInboxMessage(@Path("messageId") long messageId);

    @PATCH("inbox/v3/read-all")
    Call<ResponseModel> markAllAsRead();

    /**
     * The platform is fixed in the URL's query, so callers pass no arguments.
     */
    @GET("inbox/v2/unread?os=ANDROID")
    Call<InboxUnreadCount> getInboxUnreadCount();

    /**
     * Returns the raw Response inside an Single, so callers can read the HTTP status.
     */
    @GET("iran-map-api/gamification/feedback/reject-photo")
    Single<Response<InboxPhotoRejectedResponse>> getRejections(@Query("messageId") long messageId);
}
