package unnamed;

public class PlaceInfo {

    @uij("title")
    private String title;

    @uij("crowdId")
    private String crowdId;

    @uij("address")
    private String address;

    @uij("location")
    private LatLng4 location;

    @uij("layerTitle")
    private String layerTitle;

    @uij("levelZoom")
    private float levelZoom;

    public String getAddress() {
        return address;
    }

    public String getLayerTitle() {
        return layerTitle;
    }

    public String getTitle() {
        return title;
    }
}
