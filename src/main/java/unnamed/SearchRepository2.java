package unnamed;

import java.util.List;
import io.reactivex.Observable;

/**
 * Every call returns an Observable of a Result3 whose failure side is a String message.
 */
public interface SearchRepository2 {
    Observable<Result3<List<Detail>, String>> fetchDetails(DetailsRequest id);

    Observable<Result3<List<Place>, String>> searchPlaces(LatLng3 bounds, LatLng3 northwest, int radius, Float type);

    Observable<Result3<List<Place>, String>> searchPlacesNearby(LatLng3 bounds, LatLng3 northwest, int radius, Float type);

    Observable<Result3<Reviews, String>> fetchReviews(ReviewsRequest id);

    Observable<Result3<Summary, String>> fetchSummary(SummaryRequest id);
}
