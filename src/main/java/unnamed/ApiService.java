/*
 * Retrofit GET call to a full caller-given URL, returning the raw body.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<ResponseBody> fetchPlaces(@Url String url);

}
