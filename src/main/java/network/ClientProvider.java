package network;

import android.content.Context;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository;

/**
 * Hands the car session the app's routing client: the routing repository of the app graph, which
 * the phone's route requests go through too.
 */
public final class ClientProvider {

    private static volatile ClientProvider instance;

    private final RoutingApiRepository client;

    private ClientProvider(RoutingApiRepository client) {
        this.client = client;
    }

    /**
     * The shared instance. The app graph is the process's, so the context only has to be one of
     * this app.
     */
    public static ClientProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ClientProvider.class) {
                if (instance == null) {
                    instance = new ClientProvider(BaseApplication.getAppGraph().getRoutingApiRepository());
                }
            }
        }
        return instance;
    }

    public RoutingApiRepository getClient() {
        return client;
    }
}
