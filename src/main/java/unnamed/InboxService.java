package unnamed;

import org.zenvevex.belrotro.inbox.data.network.InboxWebService;

/**
 * The app's inbox web service, made once over the Retrofit client (and base URL) that the place
 * card and review screens use.
 */
public final class InboxService {
    private static InboxWebService instance;

    private InboxService() {
    }

    public static synchronized InboxWebService getInstance() {
        if (instance == null) {
            instance = InfoboxNavigator.settings.network().serviceLocator().get().create(InboxWebService.class);
        }
        return instance;
    }
}
