/*
 * Runs place search, nearby, details, summary and review queries through a Retrofit ApiService.
 * Each result goes out on a Subject4 that is returned right away, before the network answer
 * arrives. Every method has the same shape: read the routing feature flag, enqueue the call, then
 * in the callback push a VertexEdge holding the data on success, or an ErrorResult with a code
 * string otherwise. A non-success status, an empty 204 answer, a null body and a transport failure
 * each become a pushed value, never a thrown exception.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.Call;

public class RemoteDataSource implements SearchRepository2 {
    /**
     * Built once per instance from the application context by ApiFactory, and shared by all
     * queries.
     */
    public final ApiService api;

    public RemoteDataSource(Context applicationContext) {
        this.api = ApiFactory.create(applicationContext);
    }

    /**
     * Rebuilt on every request. The five item type names are combined with "|" by StringUtils.join
     * and sent as the filter parameter by searchPlaces, searchPlacesNearby and fetchReviews.
     * fetchDetails and fetchSummary do not send it.
     */
    public final String buildFilterTypes() {
        List<String> items = new ArrayList<>();
        items.add("comment_experience_item");
        items.add("bridge_item");
        items.add("VICINITY_ITEM");
        items.add("multi_level");
        items.add("experience_tab");
        return StringUtils.join("|", items);
    }

    @Override
    public Observable<Result3<List<Place>, String>> searchPlaces(final LatLng3 defaultLocation, LatLng3 location, int startIndex, Float localRadius) {
        final Subject4<Result3<List<Place>, String>> signal = Subject4.create();
        // With the routing flag on, the default-location latitude and longitude are sent as null.
        // With it off, they are sent as boxed Doubles.
        boolean featureFlag = FeatureFlags.routing.isEnabled();
        // enqueue runs the call asynchronously, so a result reaches the subject only after this
        // method has already returned it.
        this.api.searchPlaces(location.getLatitude(), location.getLongitude(), featureFlag ? null : Double.valueOf(defaultLocation.getLatitude()), !featureFlag ? Double.valueOf(defaultLocation.getLongitude()) : null, localRadius, startIndex, buildFilterTypes()).enqueue(new retrofit2.Callback<ItemsHolder>() {
            @Override
            public void onResponse(Call<ItemsHolder> call2, Response<ItemsHolder> response) {
                // Status checks run in order: a non-success code first, then 204, then a null
                // body. The 204 check must come before the null-body check, because a 204 carries
                // no body and would otherwise be reported as an error. Here a 204 yields an empty
                // list.
                if (!response.isSuccessful()) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response was not successful!"))));
                } else if (response.code() == 204) {
                    signal.onNext(new VertexEdge(new ArrayList()));
                } else if (response.body() == null) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response body is null!"))));
                } else {
                    signal.onNext(new VertexEdge(response.body().getItems()));
                }
            }

            @Override
            public void onFailure(Call<ItemsHolder> call2, Throwable t) {
                // The failure is mapped to a code string and pushed with onNext as an ErrorResult,
                // not as a terminal error event.
                signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(t)));
            }
        });
        return signal;
    }

    @Override
    public Observable<Result3<List<Place>, String>> searchPlacesNearby(final LatLng3 defaultLocation, final LatLng3 location, final int limit, Float localRadius) {
        final Subject4<Result3<List<Place>, String>> signal = Subject4.create();
        boolean featureFlag = FeatureFlags.routing.isEnabled();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Either coordinate being exactly 0.0 counts as no location. For (0.0, 13.4), both values
        // are replaced by the default location's.
        if (latitude == 0.0d || longitude == 0.0d) {
            latitude = defaultLocation.getLatitude();
            longitude = defaultLocation.getLongitude();
        }
        // Sends a fixed type string, the caller's limit and a null offset.
        this.api.searchPlacesNearby(latitude, longitude, featureFlag ? null : Double.valueOf(defaultLocation.getLatitude()), !featureFlag ? Double.valueOf(defaultLocation.getLongitude()) : null, localRadius, "eca6d16a-fcaa-50b3-8267-3a177c6ca56f", limit, null, buildFilterTypes()).enqueue(new retrofit2.Callback<NearbyResponse>() {
            @Override
            public void onResponse(Call<NearbyResponse> call2, Response<NearbyResponse> response) {
                if (!response.isSuccessful()) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response was not successful!"))));
                } else if (response.code() == 204) {
                    // Here a 204 means there are no further results. It is reported as ErrorResult
                    // "END_OF_DATA" rather than as an empty success.
                    signal.onNext(new ErrorResult("END_OF_DATA"));
                } else if (response.body() == null) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response body is null!"))));
                } else {
                    signal.onNext(new VertexEdge(response.body().getResults()));
                }
            }

            @Override
            public void onFailure(Call<NearbyResponse> call2, Throwable t) {
                signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(t)));
            }
        });
        return signal;
    }

    @Override
    public Observable<Result3<List<DetailsItem>, String>> fetchDetails(DetailsRequest detailsRequest) {
        final Subject4<Result3<List<DetailsItem>, String>> signal = Subject4.create();
        boolean featureFlag = FeatureFlags.routing.isEnabled();
        // Sends the request's radius and limit but no filter types.
        this.api.fetchDetails(detailsRequest.getLocation().getLatitude(), detailsRequest.getLocation().getLongitude(), featureFlag ? null : Double.valueOf(detailsRequest.getDefaultLocation().getLatitude()), !featureFlag ? Double.valueOf(detailsRequest.getDefaultLocation().getLongitude()) : null, detailsRequest.getRadius(), detailsRequest.getLimit()).enqueue(new retrofit2.Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call2, Response<DetailsResponse> response) {
                if (!response.isSuccessful()) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response was not successful!"))));
                } else if (response.code() == 204) {
                    signal.onNext(new VertexEdge(new ArrayList()));
                } else if (response.body() == null) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response body is null!"))));
                } else {
                    signal.onNext(new VertexEdge(response.body().getItems()));
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call2, Throwable t) {
                signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(t)));
            }
        });
        return signal;
    }

    @Override
    public Observable<Result3<GuideInfo, String>> fetchSummary(SummaryRequest summaryRequest) {
        final Subject4<Result3<GuideInfo, String>> signal = Subject4.create();
        boolean featureFlag = FeatureFlags.routing.isEnabled();
        this.api.fetchSummary(summaryRequest.getLatitude(), summaryRequest.getLongitude(), featureFlag ? null : Double.valueOf(summaryRequest.getDefaultLatitude()), !featureFlag ? Double.valueOf(summaryRequest.getDefaultLongitude()) : null, summaryRequest.getId()).enqueue(new retrofit2.Callback<GuideInfo>() {
            @Override
            public void onResponse(Call<GuideInfo> call2, Response<GuideInfo> response) {
                if (!response.isSuccessful()) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response was not successful!"))));
                } else if (response.body() == null) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response body is null!"))));
                } else {
                    signal.onNext(new VertexEdge(response.body()));
                }
            }

            @Override
            public void onFailure(Call<GuideInfo> call2, Throwable t) {
                signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(t)));
            }
        });
        return signal;
    }

    @Override
    public Observable<Result3<NearbyResponse, String>> fetchReviews(ReviewsRequest reviewsRequest) {
        final Subject4<Result3<NearbyResponse, String>> signal = Subject4.create();
        boolean featureFlag = FeatureFlags.routing.isEnabled();
        double latitude = reviewsRequest.getLocation().getLatitude();
        double longitude = reviewsRequest.getLocation().getLongitude();
        if (latitude == 0.0d || longitude == 0.0d) {
            latitude = reviewsRequest.getDefaultLocation().getLatitude();
            longitude = reviewsRequest.getDefaultLocation().getLongitude();
        }
        // Reuses the nearby endpoint with the request's own type and offset. On success it emits
        // the whole NearbyResponse rather than its results list.
        this.api.searchPlacesNearby(latitude, longitude, featureFlag ? null : Double.valueOf(reviewsRequest.getDefaultLocation().getLatitude()), !featureFlag ? Double.valueOf(reviewsRequest.getDefaultLocation().getLongitude()) : null, reviewsRequest.getRadius(), reviewsRequest.getType(), reviewsRequest.getLimit(), reviewsRequest.getOffset(), buildFilterTypes()).enqueue(new retrofit2.Callback<NearbyResponse>() {
            @Override
            public void onResponse(Call<NearbyResponse> call2, Response<NearbyResponse> response) {
                if (!response.isSuccessful()) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response was not successful!"))));
                } else if (response.code() == 204) {
                    signal.onNext(new ErrorResult("END_OF_DATA"));
                } else if (response.body() == null) {
                    signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(new Throwable("Response body is null!"))));
                } else {
                    signal.onNext(new VertexEdge(response.body()));
                }
            }

            @Override
            public void onFailure(Call<NearbyResponse> call2, Throwable t) {
                signal.onNext(new ErrorResult(NetworkErrorMapper.toErrorCode(t)));
            }
        });
        return signal;
    }
}
