package unnamed;

import android.content.Context;
import android.location.Location;

import org.zenvevex.belrotro.panorama.data.api.models.Feature;
import org.zenvevex.belrotro.panorama.data.api.models.PanoramaRequest;
import org.zenvevex.belrotro.panorama.data.api.service.ServiceApi;

import java.util.Collections;

import io.reactivex.Observable;

/**
 * Asks the panorama server (its {@code v2} call) for the panorama at a point, or for the one with
 * the given id when coming from another, and where its image tiles are served.
 */
public class TileFetcher {
    public final Context context;

    public TileFetcher(Context context) {
        this.context = context;
    }

    public Observable<PanoramaTile> fetchTile(Coordinate4326 point, Coordinate4326 from, long id, long fromId, int mapZoom) {
        PanoramaRequest request = new PanoramaRequest();
        request.setLat(point.getLat());
        request.setLng(point.getLng());
        request.setId(id);
        request.setLastId(fromId);
        if (from != null) {
            request.setLastLat(from.getLat());
            request.setLastLng(from.getLng());
        }
        request.setMapZoom(mapZoom);
        ServiceApi api = AppHost.settings.network().serviceLocator().get().newBuilder()
                .baseUrl(new ServiceUrls().getPanoramaUrl()).build().create(ServiceApi.class);
        return api.getPointPanorama(request).toObservable().map(response -> {
            Feature feature = response.data == null ? null : response.data.getFeature();
            if (feature == null) throw new IllegalStateException("No panorama here");
            Location location = new Location("panorama");
            location.setLatitude(feature.getCenterY());
            location.setLongitude(feature.getCenterX());
            location.setBearing(feature.getHeading());
            return new PanoramaTile(location, new ServiceUrls().getStreetViewUrl() + feature.getGUID() + "/",
                    response.data.getFeatures() == null ? Collections.emptyList() : response.data.getFeatures());
        });
    }
}
