package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TravelDetailsApi {

    /**
     * Path is relative to the client's base URL; the body is the list of trips, the response body is typed Void.
     */
    @POST("od/navigator-travel-details/")
    Call<Void> fetchTravelDetails(@Body List<TravelDetailRequest> details);

}
