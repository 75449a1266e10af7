/*
 * Collects device and build details for an AnalyticsEvent; each field starts as "UNKNOWN" or -1
 * until a chained setter overwrites it, and build then creates the event. The second constructor
 * copies all ten fields from an existing event instead.
 */
package unnamed;

public class InfoBuilder{

    public String brand = "UNKNOWN";
    public int versionCode = -1;
    public String model = "UNKNOWN";
    public int buildNumber = -1;
    public String board = "UNKNOWN";
    public String device = "UNKNOWN";
    public String hardware = "UNKNOWN";
    public String product = "UNKNOWN";

    public String host = "UNKNOWN";
    public String tag = "UNKNOWN";

    public InfoBuilder(AnalyticsEvent analytics){
        // A null event is replaced with one built from a fresh default builder, so the copies
        // below read default values instead of dereferencing null.
        if(analytics == null) analytics = new InfoBuilder().build();

        this.brand = analytics.getBrand();
        this.versionCode = analytics.getVersionCode();
        this.model = analytics.getModel();
        this.buildNumber = analytics.getBuildNumber();
        this.board = analytics.getBoard();
        this.device = analytics.getDevice();
        this.hardware = analytics.getHardware();
        this.product = analytics.getProduct();
        this.host = analytics.getHost();
        this.tag = analytics.getTag();
    }

    public InfoBuilder() {

    }

    public AnalyticsEvent build() {
        // Each call makes a new event from the current fields and leaves the builder unchanged, so
        // it can be reused for further events.
        return new AnalyticsEvent(brand, versionCode, model, buildNumber, board, device, hardware, product, host, tag);
    }

    /**
     * Setters return this so calls can chain; there are none for device or host, which change only
     * through the copying constructor or the public fields.
     */
    public InfoBuilder setBrand(String brand){
        this.brand = brand;
        return this;
    }

    public InfoBuilder setVersionCode(int versionCode){
        this.versionCode = versionCode;
        return this;
    }

    public InfoBuilder setProduct(String product){
        this.product = product;
        return this;
    }

    public InfoBuilder setHardware(String hardware){
        this.hardware = hardware;
        return this;
    }

    public InfoBuilder setModel(String model){
        this.model = model;
        return this;
    }

    public InfoBuilder setBuildNumber(int buildNumber){
        this.buildNumber = buildNumber;
        return this;
    }

    public InfoBuilder setBoard(String board){
        this.board = board;
        return this;
    }

    public InfoBuilder setTag(String tag){
        this.tag = tag;
        return this;
    }
}
