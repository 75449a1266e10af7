package unnamed;

/**
 * Asks the main screen to open explore at a deep link (sent as JSON under "open_explore").
 */
public class ExploreRequest {
    private final String deepLink;

    public ExploreRequest(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
