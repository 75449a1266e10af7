package unnamed;

/**
 * The details of a tap on an explore or infobox item, built with InfoBuilder and handed on with
 * the click (item id, position, source tag, item kind and flags such as "has more" or "has
 * description" as strings). Fields not set keep InfoBuilder's "UNKNOWN" or -1.
 */
public final class AnalyticsEvent {

    private final String brand;
    private final int versionCode;
    private final String model;
    private final int buildNumber;
    private final String board;
    private final String device;
    private final String hardware;
    private final String product;
    private final String host;
    private final String tag;

    public AnalyticsEvent(String brand, int versionCode, String model, int buildNumber, String board,
                          String device, String hardware, String product, String host, String tag) {
        this.brand = brand;
        this.versionCode = versionCode;
        this.model = model;
        this.buildNumber = buildNumber;
        this.board = board;
        this.device = device;
        this.hardware = hardware;
        this.product = product;
        this.host = host;
        this.tag = tag;
    }

    public String getBrand() {
        return brand;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getModel() {
        return model;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public String getBoard() {
        return board;
    }

    public String getDevice() {
        return device;
    }

    public String getHardware() {
        return hardware;
    }

    public String getProduct() {
        return product;
    }

    public String getHost() {
        return host;
    }

    public String getTag() {
        return tag;
    }
}
