package config;

import unnamed.ServiceUrls;

/**
 * The base URL of the app's web server, which the POD login page is served under.
 */
public final class BaseUrlProvider {
    public static String getBaseUrl() {
        return new ServiceUrls().getAppUrl();
    }
}
