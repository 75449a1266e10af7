/*
 * Retrofit declaration of one POST call that sends a comment like state and hands back the raw
 * response body.
 */
package org.zenvevex.belrotro.explore.models.api;

import okhttp3.ResponseBody;

import org.zenvevex.belrotro.explore.models.entity.requests.CommentLikeRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommentApiInterface {

    @POST("poi-review/like/")
    Call<ResponseBody> sendLike(@Body CommentLikeRequestModel request);
}
