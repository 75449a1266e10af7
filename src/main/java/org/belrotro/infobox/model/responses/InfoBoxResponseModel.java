/*
 * Forms the top-level shape of an infobox response, gathering the hash id and type with the way,
 * the extra feature blocks, alerts, rating stars, mini map, brief and expanded content, and a
 * general ad string. Gson fills it from the named keys, and the other response classes here hang
 * off it: Extra leads on to Crowd, HasPhoto, ClosedRoad and the public-transport data, while
 * AlertsResponseModel holds the alert text. Any section the JSON omits stays null, so each
 * getter's result needs a null check.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.infobox.model.MiniMap;

public class InfoBoxResponseModel {

    @SerializedName("hashId")
    private String hashId;
    @SerializedName("type")
    private String type;
    @SerializedName("way")
    private Way way;
    @SerializedName("extra")
    private Extra extra;
    /**
     * The JSON key alerts binds to a field named alertsResponseModel; getAlerts and setAlerts
     * follow the key, not the field name.
     */
    @SerializedName("alerts")
    private AlertsResponseModel alertsResponseModel;
    @SerializedName("rateStars")
    private RateStars rateStars;
    @SerializedName("miniMap")
    private MiniMap miniMap;
    /**
     * The key briefContent binds to briefContentResponseModel the same way and is exposed as
     * getBriefContent and setBriefContent.
     */
    @SerializedName("briefContent")
    private BriefContentResponseModel briefContentResponseModel;
    @SerializedName("expandedContent")
    private ExpandedContent expandedContent;
    @SerializedName("generalAd")
    private String generalAd;

    /**
     * Takes the sections in declared field order. Because hashId, type and generalAd are all
     * Strings, passing them in the wrong order still compiles.
     */
    public InfoBoxResponseModel(String hashId, String type, Way way, Extra extra, AlertsResponseModel alertsResponseModel, RateStars rateStars, MiniMap miniMap, BriefContentResponseModel briefContentResponseModel, ExpandedContent expandedContent, String generalAd) {
        this.hashId = hashId;
        this.type = type;
        this.way = way;
        this.extra = extra;
        this.alertsResponseModel = alertsResponseModel;
        this.rateStars = rateStars;
        this.miniMap = miniMap;
        this.briefContentResponseModel = briefContentResponseModel;
        this.expandedContent = expandedContent;
        this.generalAd = generalAd;
    }

    public AlertsResponseModel getAlerts() {
        return alertsResponseModel;
    }

    public BriefContentResponseModel getBriefContent() {
        return briefContentResponseModel;
    }

    public ExpandedContent getExpandedContent() {
        return expandedContent;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getGeneralAd() {
        return generalAd;
    }

    public String getHashId() {
        return hashId;
    }

    public MiniMap getMiniMap() {
        return miniMap;
    }

    public RateStars getRateStars() {
        return rateStars;
    }

    public String getType() {
        return type;
    }

    public Way getWay() {
        return way;
    }

    public void setAlerts(AlertsResponseModel alertsResponseModel) {
        this.alertsResponseModel = alertsResponseModel;
    }

    public void setBriefContent(BriefContentResponseModel briefContentResponseModel) {
        this.briefContentResponseModel = briefContentResponseModel;
    }

    public void setExpandedContent(ExpandedContent expandedContent) {
        this.expandedContent = expandedContent;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setGeneralAd(String generalAd) {
        this.generalAd = generalAd;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public void setMiniMap(MiniMap miniMap) {
        this.miniMap = miniMap;
    }

    public void setRateStars(RateStars rateStars) {
        this.rateStars = rateStars;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWay(Way way) {
        this.way = way;
    }
}
