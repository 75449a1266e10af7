package unnamed;

public class MapMarkerData {

    @JsonKey("ID")
    private long id;

    @JsonKey("Code")
    private int code;

    @JsonKey("CenterY")
    private double centerY;

    @JsonKey("CenterX")
    private double centerX;

    @JsonKey("TStamp")
    private String tStamp;

    @JsonKey("Angle")
    private double angle;

    @JsonKey("Distance")
    private double distance;

    @JsonKey("cd")
    private String cd;

    @JsonKey("Altitude")
    private double altitude;

    @JsonKey("StrokeDashValue")
    private double strokeDashValue;

    @JsonKey("GUID")
    private String guid;

    public double getAngle() {
        return angle;
    }

    public String getCd() { return cd; }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public int getCode() {
        return code;
    }

    public long getId() {
        return id;
    }
}
