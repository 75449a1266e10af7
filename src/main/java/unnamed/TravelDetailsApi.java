package unnamed;

public interface TravelDetailsApi {

    /**
     * Path is relative to the client's base URL; the response body is typed Void.
     */
    @POST("od/navigator-travel-details/")
    Call2<Void> fetchTravelDetails(@Body Request request);

}
