package unnamed;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the online link parser used by {@link PlacesLinkResolver}: the link goes as
 * plain text in the body, and the reply body is a geo: link for the same place.
 */
public interface PlacesService {

    @POST("tools/parseLink")
    Call<ResponseBody> parse(@Body RequestBody link);
}
