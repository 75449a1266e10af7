package unnamed;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;

import org.zenvevex.belrotro.offline.model.MapItem;

/**
 * The app server's offline map service: the list of downloadable maps and the URL of each map's
 * package.
 */
public interface DownloadApi {
    /** The package of map {id}, under the server's base URL. */
    String DOWNLOAD_PATH = "iran-map-api/offline/v1.1/download/{id}";

    /** The map list, as the first offline screen asked it (MapApi.getOfflineMaps). */
    @GET("iran-map-api/offline/v2.0/maps/")
    Single<List<MapItem>> getMaps();
}
