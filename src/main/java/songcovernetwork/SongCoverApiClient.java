package songcovernetwork;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.radioPlayer.model.network.SongCoverApiService;

/**
 * The song cover service, under the search server's base URL as the app's other search calls.
 */
public final class SongCoverApiClient {
    private static SongCoverApiService service;

    private SongCoverApiClient() {
    }

    public static synchronized SongCoverApiService getService() {
        if (service == null)
            service = ServiceFactory.create(SongCoverApiService.class, ServerConfig.getBaseUrl());
        return service;
    }
}
