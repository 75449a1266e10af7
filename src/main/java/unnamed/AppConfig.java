package unnamed;

/**
 * Base URLs of the app's services, one getter per service. ServiceUrls holds the values.
 */
public interface AppConfig {
    String getAppUrl();

    String getOdApiUrl();

    String getPanoramaUrl();

    String getSatelliteUrl();

    String getStreetViewUrl();

    String getTrafficUrl();

    String getBasemapUrl();

    String getRoutingUrl();

    String getWebAppUrl();

    String getGeocoderUrl();

    String getPedestrianRoutingUrl();

    String getPoiUrl();

    String getParcelUrl();

    String getAlertsUrl();

    String getBicycleRoutingUrl();

    String getApplugUrl();

    String getRadioUrl();

    String getHubUrl();

    String getRoutingV2Url();

    String getBusinessUrl();

    String getTvtsUrl();

    String getTopographyUrl();

    String getPlaceholderUrl();

    String getBusUrl();
}
