/*
 * Holds the explore screen's map center, zoom, area id and bottom sheet state, and can fill them
 * from a URI query through its Builder. The Builder wraps one model and returns that same instance
 * from build, so setter calls made after build still change the built model. The copy constructor
 * copies all five fields, all primitives or immutable values.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.net.Uri;

public class ExploreDataModel {

    /**
     * An annotation whose int constants are the allowed sheet states. A new model's state field
     * defaults to 0, which is Collapsed.
     */
    public @interface BottomSheetState {
        int Collapsed = 0;
        int Expanded = 1;
    }

    private static final String URI_KEY_CENTER = "center";
    private static final String URI_KEY_ZOOM = "zoom";

    private double mapCenterX;
    private double mapCenterY;
    /**
     * Boxed, so it stays null until it is set. extractDataFromUri always sets it.
     */
    private Float zoom;
    private String areaId;
    @BottomSheetState
    private int bottomSheetState;

    public ExploreDataModel() {
    }

    public String getAreaId() {
        return areaId;
    }

    @BottomSheetState
    public int getBottomSheetState() {
        return bottomSheetState;
    }

    public double getMapCenterX() {
        return mapCenterX;
    }

    public double getMapCenterY() {
        return mapCenterY;
    }

    public Float getZoom() {
        return zoom;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBottomSheetState(@BottomSheetState int bottomSheetState) {
        this.bottomSheetState = bottomSheetState;
    }

    public void setMapCenterX(double mapCenterX) {
        this.mapCenterX = mapCenterX;
    }

    public void setMapCenterY(double mapCenterY) {
        this.mapCenterY = mapCenterY;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public ExploreDataModel(ExploreDataModel from) {
        this.mapCenterX = from.mapCenterX;
        this.mapCenterY = from.mapCenterY;
        this.zoom = from.zoom;
        this.areaId = from.areaId;
        this.bottomSheetState = from.bottomSheetState;
    }

    public static class Builder {
        private final ExploreDataModel dataModel;

        public Builder() {
            this.dataModel = new ExploreDataModel();
        }

        public ExploreDataModel build() {
            return this.dataModel;
        }

        public Builder extractDataFromUri(Uri uri) {
            double mapCenterX;
            double mapCenterY;
            // Reads "center" as "x,y". For "12.5,40.1", X is 12.5 and Y is 40.1, while "12.5"
            // alone gives a Y of 0. Without the parameter both coordinates keep their earlier
            // values. A non-numeric part makes parseDouble throw NumberFormatException.
            String mapCenterStr = uri.getQueryParameter(URI_KEY_CENTER);
            if (mapCenterStr != null) {
                String[] mapCenters = mapCenterStr.split(",");
                mapCenterX = mapCenters.length > 0 ? Double.parseDouble(mapCenters[0]) : 0;
                mapCenterY = mapCenters.length > 1 ? Double.parseDouble(mapCenters[1]) : 0;

                this.dataModel.setMapCenterX(mapCenterX);
                this.dataModel.setMapCenterY(mapCenterY);
            }

            float zoom;
            String zoomStr = uri.getQueryParameter(URI_KEY_ZOOM);
            // When "zoom" is missing the value is 10, and it overwrites any earlier setZoom on
            // this builder. "3.5" gives 3.5, and a non-numeric value throws NumberFormatException.
            zoom = zoomStr != null ? Float.parseFloat(zoomStr) : 10;
            this.dataModel.setZoom(zoom);

            return this;
        }

        public Builder setAreaId(String areaId) {
            this.dataModel.setAreaId(areaId);
            return this;
        }

        public Builder setBottomSheetState(@BottomSheetState int bottomSheetState) {
            this.dataModel.setBottomSheetState(bottomSheetState);
            return this;
        }

        public Builder setMapCenterX(double mapCenterX) {
            this.dataModel.setMapCenterX(mapCenterX);
            return this;
        }

        public Builder setMapCenterY(double mapCenterY) {
            this.dataModel.setMapCenterY(mapCenterY);
            return this;
        }

        public Builder setZoom(Float zoom) {
            this.dataModel.setZoom(zoom);
            return this;
        }
    }
}
