package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * Builds the offline map service on the app server.
 */
public final class NetworkFactory {
    private NetworkFactory() {
    }

    public static DownloadApi create(Context context) {
        return ServiceFactory.create(DownloadApi.class, ServerConfig.getBaseUrl());
    }
}
