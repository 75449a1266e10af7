package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A place card reply: the place's id, type and layout, its header color and state, the features
 * it offers (extras) and its body (panelData).
 */
public class InfoBoxContent {

    @SerializedName("hashId")
    private String hashId;
    @SerializedName("type")
    private String type;
    @SerializedName("layout")
    private String layout;
    @SerializedName("color")
    private String color;
    @SerializedName("state")
    private String state;
    @SerializedName("generalAd")
    private String generalAd;
    @SerializedName("extras")
    private RoadReportFeatures extras;
    @SerializedName("body")
    private InfoPanelData panelData;
    @SerializedName("notice")
    private Notice notice;

    public InfoBoxContent(String hashId, String type, String layout, String color, String state, String generalAd,
                          RoadReportFeatures extras, InfoPanelData panelData, Notice notice) {
        this.hashId = hashId;
        this.type = type;
        this.layout = layout;
        this.color = color;
        this.state = state;
        this.generalAd = generalAd;
        this.extras = extras;
        this.panelData = panelData;
        this.notice = notice;
    }

    public String getHashId() {
        return hashId;
    }

    public String getType() {
        return type;
    }

    public String getLayout() {
        return layout;
    }

    public String getColor() {
        return color;
    }

    public String getState() {
        return state;
    }

    public String getGeneralAd() {
        return generalAd;
    }

    public RoadReportFeatures getExtras() {
        return extras;
    }

    public InfoPanelData getPanelData() {
        return panelData;
    }

    public Notice getNotice() {
        return notice;
    }
}
