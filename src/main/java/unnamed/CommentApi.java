/*
 * Retrofit endpoint that posts a comment-like request body to poi-review/like/ and returns the
 * raw, unparsed response body.
 */
package unnamed;

import okhttp3.ResponseBody;
import org.zenvevex.belrotro.explore.models.entity.requests.CommentLikeRequestModel;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommentApi {
    @POST("poi-review/like/")
    Call<ResponseBody> like(@Body CommentLikeRequestModel comment);
}
