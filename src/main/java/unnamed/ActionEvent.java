package unnamed;

public class ActionEvent {

    @JsonKey("hashedId")
    private String hashedId;
    @JsonKey("action")
    private String action;
    @JsonKey("actionID")
    private Integer actionId;
    @JsonKey("lng")
    private double longitude;
    @JsonKey("lat")
    private double latitude;
    @JsonKey("source")
    private int source;

    public ActionEvent(final String mHashedId, final String mAction, final Integer mActionId, final double mLongitude, final double mLatitude, final int mSource) {
        this.hashedId = mHashedId;
        this.action = mAction;
        this.actionId = mActionId;
        this.longitude = mLongitude;
        this.latitude = mLatitude;
        this.source = mSource;
    }
}
