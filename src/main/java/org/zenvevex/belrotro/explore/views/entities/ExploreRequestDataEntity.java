/*
 * Keeps two sets of map state: the latest map position, user position and zoom, and a last-loaded
 * position, user position and zoom, plus an optional zoom refresh threshold. The copy constructor
 * copies every field, and the Builder starts from such a copy, so its setters never reassign
 * fields of the entity it was given. The copies hold the same MapPos objects as their source.
 */
package org.zenvevex.belrotro.explore.views.entities;

import com.rallevia.core.MapPos;

public class ExploreRequestDataEntity {
    private MapPos lastMapLocation;
    private MapPos lastUserLocation;
    private MapPos lastLoadedMapLocation;
    private MapPos lastLoadedUserLocation;
    /**
     * Neither constructor sets the zooms, so a new entity has both at 0. The threshold stays null
     * until it is set.
     */
    private float lastZoom;
    private float lastLoadedZoom;
    private Integer lastZoomRefreshThreshold;

    /**
     * All four positions start at MapPos(0, 0), so the getters return a non-null position until a
     * setter passes null.
     */
    public ExploreRequestDataEntity() {
        this.lastMapLocation = new MapPos(0, 0);
        this.lastUserLocation = new MapPos(0, 0);
        this.lastLoadedMapLocation = new MapPos(0, 0);
        this.lastLoadedUserLocation = new MapPos(0, 0);
    }

    public MapPos getLastLoadedMapLocation() {
        return lastLoadedMapLocation;
    }

    public MapPos getLastLoadedUserLocation() {
        return lastLoadedUserLocation;
    }

    public float getLastLoadedZoom() {
        return lastLoadedZoom;
    }

    public MapPos getLastMapLocation() {
        return lastMapLocation;
    }

    public MapPos getLastUserLocation() {
        return lastUserLocation;
    }

    public float getLastZoom() {
        return lastZoom;
    }

    public Integer getLastZoomRefreshThreshold() {
        return lastZoomRefreshThreshold;
    }

    public void setLastLoadedMapLocation(MapPos lastLoadedMapLocation) {
        this.lastLoadedMapLocation = lastLoadedMapLocation;
    }

    public void setLastLoadedUserLocation(MapPos lastLoadedUserLocation) {
        this.lastLoadedUserLocation = lastLoadedUserLocation;
    }

    public void setLastLoadedZoom(float lastLoadedZoom) {
        this.lastLoadedZoom = lastLoadedZoom;
    }

    public void setLastMapLocation(MapPos lastMapLocation) {
        this.lastMapLocation = lastMapLocation;
    }

    public void setLastUserLocation(MapPos lastUserLocation) {
        this.lastUserLocation = lastUserLocation;
    }

    public void setLastZoom(float lastZoom) {
        this.lastZoom = lastZoom;
    }

    public void setLastZoomRefreshThreshold(Integer lastZoomRefreshThreshold) {
        this.lastZoomRefreshThreshold = lastZoomRefreshThreshold;
    }

    /**
     * The four MapPos references are shared with the source, not newly created.
     */
    public ExploreRequestDataEntity(ExploreRequestDataEntity from) {
        this.lastMapLocation = from.lastMapLocation;
        this.lastUserLocation = from.lastUserLocation;
        this.lastLoadedMapLocation = from.lastLoadedMapLocation;
        this.lastLoadedUserLocation = from.lastLoadedUserLocation;
        this.lastZoom = from.lastZoom;
        this.lastLoadedZoom = from.lastLoadedZoom;
        this.lastZoomRefreshThreshold = from.lastZoomRefreshThreshold;
    }

    public static class Builder {
        private final ExploreRequestDataEntity entity;

        /**
         * Works on a copy, so the passed entity keeps its own field values. A null argument throws
         * NullPointerException inside the copy constructor.
         */
        public Builder(ExploreRequestDataEntity entity) {
            this.entity = new ExploreRequestDataEntity(entity);
        }

        /**
         * Returns the same copy on every call, so setters called after build still change the
         * returned entity.
         */
        public ExploreRequestDataEntity build() {
            return entity;
        }

        public Builder setLastLoadedMapLocation(MapPos lastLoadedMapLocation) {
            this.entity.setLastLoadedMapLocation(lastLoadedMapLocation);
            return this;
        }

        public Builder setLastLoadedUserLocation(MapPos lastLoadedUserLocation) {
            this.entity.setLastLoadedUserLocation(lastLoadedUserLocation);
            return this;
        }

        public Builder setLastLoadedZoom(float lastLoadedZoom) {
            this.entity.setLastLoadedZoom(lastLoadedZoom);
            return this;
        }

        public Builder setLastMapLocation(MapPos lastMapLocation) {
            this.entity.setLastMapLocation(lastMapLocation);
            return this;
        }

        public Builder setLastUserLocation(MapPos lastUserLocation) {
            this.entity.setLastUserLocation(lastUserLocation);
            return this;
        }

        public Builder setLastZoom(float lastZoom) {
            this.entity.setLastZoom(lastZoom);
            return this;
        }

        public Builder setLastZoomRefreshThreshold(Integer lastZoomRefreshThreshold) {
            this.entity.setLastZoomRefreshThreshold(lastZoomRefreshThreshold);
            return this;
        }
    }
}
