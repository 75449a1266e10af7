/*
 * Retrofit endpoints for POI reviews: paged replies, review details and lists, liking, reporting,
 * deleting, contribution prompts, replies and share logging. Each method returns a Call, so
 * nothing is sent until the caller executes or enqueues it.
 */
package org.belrotro.infobox.repository.api;

import org.belrotro.infobox.model.responses.ReplyPage;

import java.util.List;

import org.belrotro.infobox.model.requests.CommentLikeRequestModel;
import org.belrotro.infobox.model.requests.ContributionQuestionDeliveryRequestModel;
import org.belrotro.infobox.model.requests.ReplyCommentRequestModel;
import org.belrotro.infobox.model.requests.ReviewReportRequestModel;
import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.belrotro.infobox.model.responses.ReviewItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface ReviewApiInterface {

    /**
     * Replies are paged per review, identified by its uuid rather than by a POI hash.
     */
    @GET("poi-review/{commentUuid}/reply")
    Call<ReplyPage> fetchReplies(@Path("commentUuid") String commentUuid, @Query("page") int page);

    /**
     * Keyed by the POI hash, not by a review uuid.
     */
    @GET("poi-review/{poiHashId}/detail")
    Call<ReviewItem> getCommentDetails(@Path("poiHashId") String hashId);

    /**
     * Only the page number is sent; the server decides the page size.
     */
    @GET("poi-review/{poiHashId}/all")
    Call<List<ReviewItem>> getComments(@Path("poiHashId") String hashId, @Query("page") int page);

    /**
     * Object as the result type leaves the body's shape to the converter, so callers can only rely
     * on status and presence.
     */
    @POST("poi-review/like/")
    Call<Object> sendLike(@Body CommentLikeRequestModel likeCommentRequestModel);

    @POST("poi-review/report/")
    Call<Object> reportComment(@Body ReviewReportRequestModel reviewReportRequestModel);

    /**
     * Deletes by review uuid; the String result is decoded by the configured converter.
     */
    @DELETE("poi-review/{uuid}")
    Call<String> removeComment(@Path("uuid") String uuid);

    @POST("poi-review/askToContribute/")
    Call<Object> deliverContributionQuestionClick(@Body ContributionQuestionDeliveryRequestModel contributionQuestionDeliveryRequestModel);

    /**
     * The reply is posted under the POI hash path, and the category argument is sent in the
     * "source" header.
     */
    @POST("poi-review/{poiHashId}/reply")
    Call<ResponseBody> sendReplyToComment(@Path("poiHashId") String poiHash, @Header("source") String category, @Body ReplyCommentRequestModel replyCommentRequestModel);

    /**
     * Returns the raw ResponseBody, which must be closed after use.
     */
    @POST("poi-review/log/share")
    Call<ResponseBody> sendReviewShareLog(@Body ReviewShareLogRequestModel requestModel);

}
