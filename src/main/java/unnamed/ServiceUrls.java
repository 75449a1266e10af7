/*
 * Supplies the AppConfig base addresses as fixed string literals, one per service, with no state
 * and no computation. Every literal ends in a slash.
 */
package unnamed;

public final class ServiceUrls implements AppConfig {

    @Override
    public String getAppUrl() {
        return "https://app.maps.example/";
    }

    @Override
    public String getOdApiUrl() {
        return "https://od-api.maps.example/";
    }

    @Override
    public String getPanoramaUrl() {
        return "https://panorama.maps.example/";
    }

    @Override
    public String getSatelliteUrl() {
        return "https://satellite.maps.example/";
    }

    @Override
    public String getStreetViewUrl() {
        return "https://vts-streetview.maps.example/";
    }

    @Override
    public String getTrafficUrl() {
        return "https://traffic-color-nr.maps.example/";
    }

    @Override
    public String getBasemapUrl() {
        return "https://vts-basemap.maps.example/";
    }

    @Override
    public String getRoutingUrl() {
        return "https://routing.maps.example/";
    }

    /**
     * Returns the same string as getAppUrl, but as a separate literal, so changing one leaves the
     * other as it is.
     */
    @Override
    public String getWebAppUrl() {
        return "https://app.maps.example/";
    }

    @Override
    public String getGeocoderUrl() {
        return "https://geocoder.maps.example/";
    }

    @Override
    public String getPedestrianRoutingUrl() {
        return "https://pedestrian-routing.maps.example/";
    }

    @Override
    public String getPoiUrl() {
        return "https://vts-poi.maps.example/";
    }

    @Override
    public String getParcelUrl() {
        return "https://vts-parcel.maps.example/";
    }

    @Override
    public String getAlertsUrl() {
        return "https://alerts.maps.example/";
    }

    @Override
    public String getBicycleRoutingUrl() {
        return "https://bicycle-routing.maps.example/";
    }

    @Override
    public String getApplugUrl() {
        return "https://applug.maps.example/";
    }

    @Override
    public String getRadioUrl() {
        return "https://radio.maps.example/";
    }

    @Override
    public String getHubUrl() {
        return "https://hub.maps.example/";
    }

    /**
     * Returns the same string as getRoutingUrl; it is kept as a separate literal and must be
     * edited on its own.
     */
    @Override
    public String getRoutingV2Url() {
        return "https://routing.maps.example/";
    }

    @Override
    public String getBusinessUrl() {
        return "https://business.maps.example/";
    }

    @Override
    public String getTvtsUrl() {
        return "https://tvts.maps.example/";
    }

    @Override
    public String getTopographyUrl() {
        return "https://vts-topography.maps.example/";
    }

    /**
     * The only literal whose host domain differs from the rest.
     */
    @Override
    public String getPlaceholderUrl() {
        return "https://placeholder.com/";
    }

    @Override
    public String getBusUrl() {
        return "https://bus.maps.example/";
    }
}
