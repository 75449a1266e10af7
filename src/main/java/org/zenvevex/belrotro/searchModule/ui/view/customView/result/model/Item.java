/*
 * Models one search result entry as a mutable bean that is built empty, filled through setters and
 * read back through getters. Besides strings for text, icons and links, it groups nested parts:
 * actions, sub-items, image URLs, a rating, a status, route and claim info, a creative, and a JTS
 * Coordinate for the location. Only uniqueId is set at construction. Every other field stays null,
 * false or 0 until its setter runs, so readers must allow for those defaults.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative.Creative;

public class Item {

    /**
     * Set once from System.nanoTime() in the constructor and has no setter, so it stays the same
     * for the object's lifetime while the string id may be reassigned.
     */
    private final long uniqueId;

    /**
     * Separate from uniqueId; it is null until setId runs and can change afterwards.
     */
    private String id;
    private String iconUri;
    private String title;
    private String subtitle;
    private String type;
    private String typeTitle;
    private String category;
    private String infoBoxHandler;

    private boolean isBookmark;

    private List<Action> actions;
    private List<String> imageUrls;
    private List<SubItem> subItems;

    /**
     * Map position as a JTS Coordinate; null until setLocation is called.
     */
    private Coordinate location;

    private String uri;

    private Status status;

    private RateStars rateStars;
    private RouteInfo routeInfo;
    private ClaimInfo claimInfo;
    private boolean isAd;

    private Creative creative;

    private String warning;
    private String crowdId;
    /**
     * Defaults to 0.0f until setZoom is called.
     */
    private float zoom;

    public Item() {
        this.uniqueId = System.nanoTime();
    }

    public List<Action> getActions() {
        return actions;
    }

    public String getCategory() {
        return category;
    }

    public ClaimInfo getClaimInfo() {
        return claimInfo;
    }

    public Creative getCreative() {
        return creative;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getInfoBoxHandler() {
        return infoBoxHandler;
    }

    public Coordinate getLocation() {
        return location;
    }

    public RateStars getRateStars() {
        return rateStars;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public Status getStatus() {
        return status;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    /**
     * Returns the clock value read when this Item was built, which never changes afterwards.
     */
    public long getUniqueId() {
        return uniqueId;
    }

    public String getUri() {
        return uri;
    }

    public float getZoom() {
        return zoom;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getActions.
     */
    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClaimInfo(ClaimInfo claimInfo) {
        this.claimInfo = claimInfo;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setInfoBoxHandler(String infoBoxHandler) {
        this.infoBoxHandler = infoBoxHandler;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setRateStars(RateStars rateStars) {
        this.rateStars = rateStars;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Like setActions, this keeps the caller's list reference rather than a copy.
     */
    public void setSubItems(List<SubItem> subItems) {
        this.subItems = subItems;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
