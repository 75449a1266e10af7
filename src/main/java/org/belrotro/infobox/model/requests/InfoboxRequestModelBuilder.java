/*
 * Collects infobox request settings step by step, optionally filling the identity fields from a
 * JSON string, and then creates an immutable InfoBoxRequestModel through build. Fields that are
 * never set keep Java defaults: null, 0 or false.
 */
package org.belrotro.infobox.model.requests;

import com.rallevia.core.MapPos;

import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.utils.StringUtils;

public class InfoboxRequestModelBuilder {
    private String hubUri;
    private String hashId;
    private String type;
    private String name;
    private String category;
    private MapPos targetPosition;
    private float zoom;
    private Float forcedZoomDuration;
    private float rotation;
    private boolean isBookmarked;
    private long bookmarkId;
    private Integer infoboxMode;
    private String source;
    private InfoboxRoutingType routingType;
    private String selectedTabSlug;

    /**
     * Only hubUri gets a default: a null hubUri becomes an empty string. Every other field is
     * passed as it is, so a missing targetPosition or routingType stays null. Arguments follow the
     * model constructor's order, not the field order.
     */
    public InfoBoxRequestModel build() {
        return new InfoBoxRequestModel(targetPosition, name, hashId, hubUri == null ? "" : hubUri,
                category, type, zoom, forcedZoomDuration, rotation, isBookmarked, bookmarkId, infoboxMode, source, routingType, selectedTabSlug);
    }

    public String getCategory() {
        return category;
    }

    public Float getForcedZoomDuration() {
        return forcedZoomDuration;
    }

    public String getHashId() {
        return hashId;
    }

    public String getHubUri() {
        return hubUri;
    }

    public Integer getInfoboxMode() {
        return infoboxMode;
    }

    public String getName() {
        return name;
    }

    public float getRotation() {
        return rotation;
    }

    public InfoboxRoutingType getRoutingType() {
        return routingType;
    }

    public String getSelectedTabSlug() {
        return selectedTabSlug;
    }

    public MapPos getTargetPosition() {
        return targetPosition;
    }

    public String getType() {
        return type;
    }

    public float getZoom() {
        return zoom;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public InfoboxRequestModelBuilder setBookmarkId(long bookmarkId) {
        this.bookmarkId = bookmarkId;
        return this;
    }

    public InfoboxRequestModelBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public InfoboxRequestModelBuilder setForcedZoomDuration(final Float forcedZoomDuration) {
        this.forcedZoomDuration = forcedZoomDuration;
        return this;
    }

    public InfoboxRequestModelBuilder setHashId(String hashId) {
        this.hashId = hashId;
        return this;
    }

    public InfoboxRequestModelBuilder setHubUri(String hubUri) {
        this.hubUri = hubUri;
        return this;
    }

    public InfoboxRequestModelBuilder setInfoboxMode(Integer infoboxMode) {
        this.infoboxMode = infoboxMode;
        return this;
    }

    public InfoboxRequestModelBuilder setInfoboxRoutingType(InfoboxRoutingType infoboxRoutingType) {
        this.routingType = infoboxRoutingType;
        return this;
    }

    public InfoboxRequestModelBuilder setIsBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
        return this;
    }

    public InfoboxRequestModelBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public InfoboxRequestModelBuilder setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained and must be called as a
     * separate statement.
     */
    public void setSelectedTabSlug(String selectedTabSlug) {
        this.selectedTabSlug = selectedTabSlug;
    }

    public InfoboxRequestModelBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public InfoboxRequestModelBuilder setTargetPosition(MapPos targetPosition) {
        this.targetPosition = targetPosition;
        return this;
    }

    public InfoboxRequestModelBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public InfoboxRequestModelBuilder setZoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    /**
     * Overwrites hashId, name, type, hubUri and category, reading the keys "id", "name", "type",
     * "uri" and "category". Keys that are missing become empty strings rather than keeping earlier
     * values. Setters called after this take precedence. Malformed JSON fails in the JSONObject
     * constructor before any assignment, so the builder is returned unchanged and the exception is
     * only printed.
     */
    public InfoboxRequestModelBuilder useJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.hashId = jsonObject.optString("id");
            this.name = jsonObject.optString("name");
            this.type = jsonObject.optString("type");
            this.hubUri = jsonObject.optString("uri");
            this.category = jsonObject.optString("category");
            // "override_category" replaces the category only when StringUtils.isValidString
            // accepts it; otherwise the value from "category" stays.
            if(jsonObject.has("override_category")) {
                String overrideCategory = jsonObject.optString("override_category");
                if(StringUtils.isValidString(overrideCategory)) {
                    this.category = overrideCategory;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
