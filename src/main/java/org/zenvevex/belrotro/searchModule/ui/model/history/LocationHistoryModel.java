/*
 * History entry for a place result. It adds search and result ids, descriptive strings, a zoom
 * level, a score, a map position and a bookmark flag to the id and title of HistoryModel. Every
 * field is final except isBookmark, which setBookmark can change after construction. The Companion
 * builds an instance from a SearchHistoryEntity through the mask constructor, copying each
 * location field from the entity and forcing isBookmark to false.
 */
package org.zenvevex.belrotro.searchModule.ui.model.history;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import com.rallevia.core.MapPos;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationHistoryModel extends HistoryModel {
    private final String searchId;
    private final String resultId;
    private final String subtitle;
    private final String category;
    private final String type;
    private final String poiId;
    private final String uri;
    private final  int zoom;
    private final double score;
    private final MapPos location;
    private final String infoBoxHandler;
    /**
     * The only mutable field. It is false for instances built by the Companion and changes only
     * through setBookmark.
     */
    private boolean isBookmark;

    public LocationHistoryModel(long id, String title, String searchId, String resultId, String subtitle, String category, String type, String poiId, String uri, int zoom, double score, MapPos location, String infoBoxHandler, boolean isBookmark) {
        super(id, title);
        this.searchId = searchId;
        this.resultId = resultId;
        this.subtitle = subtitle;
        this.category = category;
        this.type = type;
        this.poiId = poiId;
        this.uri = uri;
        this.zoom = zoom;
        this.score = score;
        this.location = location;
        this.infoBoxHandler = infoBoxHandler;
        this.isBookmark = isBookmark;
    }
    
    // Each bit set in mask replaces the matching argument with its default value.
    public LocationHistoryModel(long id, String title,  String searchId, String resultId, String subtitle, String category, String type, String poiId, String uri, int zoom,double score, MapPos location, String infoBoxHandler, boolean isBookmark, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, so id and title always pass through unchanged. The
        // defaults are null for object fields, 0 for zoom, 0.0 for score and false for isBookmark.
        // For example, mask 0x204 (0x200 | 0x4) keeps every argument except zoom and searchId,
        // which become 0 and null.
        this(id, title, (mask & 4) != 0 ? null : searchId, (mask & 8) != 0 ? null : resultId,
                (mask & 0x10) != 0 ? null : subtitle, (mask & 0x20) != 0 ? null : category,
                (mask & 0x40) != 0 ? null : type, (mask & 0x80) != 0 ? null : poiId,
                (mask & 0x100) != 0 ? null : uri, (mask & 0x200) != 0 ? 0 : zoom,
                (mask & 0x400) != 0 ? 0.0 : score, (mask & 0x800) != 0 ? null : location,
                (mask & 0x1000) != 0 ? null : infoBoxHandler, (mask & 0x2000) != 0 ? false : isBookmark);
    }

    public final String getCategory() {
        return category;
    }

    public final String getInfoBoxHandler() {
        return infoBoxHandler;
    }

    public final MapPos getLocation() {
        return location;
    }

    public final String getPoiId() {
        return poiId;
    }

    public final String getResultId() {
        return resultId;
    }

    public final double getScore() {
        return score;
    }

    public final String getSearchId() {
        return searchId;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getType() {
        return type;
    }

    public final String getUri() {
        return uri;
    }

    public final int getZoom() {
        return zoom;
    }

    public final boolean isBookmark() {
        return isBookmark;
    }

    /**
     * Changes this instance in place, so every holder of the same object sees the new value.
     */
    public final void setBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    /**
     * Shared instance created once at class initialization; fromSearchHistoryEntity is reached
     * through it.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor without reading the marker, which lets the static
         * field pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LocationHistoryModel fromSearchHistoryEntity(SearchHistoryEntity entity) {
            // 8192 is 0x2000, the isBookmark bit alone, so every entity value is kept and
            // isBookmark is replaced by false. The false passed just before the mask is therefore
            // overwritten regardless of its value.
            return new LocationHistoryModel(entity.getId(), entity.getTitle(), entity.getSearchId(), entity.getResultId(), entity.getSubtitle(), entity.getCategory(), entity.getType(), entity.getPoiId(), entity.getUri(), entity.getZoom(), entity.getScore(), entity.getLocation(), entity.getInfoBoxHandler(), false, 8192, null);
        }
    }
}
