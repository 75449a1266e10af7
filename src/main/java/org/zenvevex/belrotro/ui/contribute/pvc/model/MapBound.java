/*
 * Describes a map area by four corner coordinates and builds one from a BoundModel. fromModel
 * first checks with isValidBound that every corner exists and has no NaN component. It then copies
 * each corner through the nested Builder into a new Coordinate and builds the MapBound. An invalid
 * bound yields null instead. toString renders the object as JSON through Gson, under the keys
 * topLeft, topRight, bottomLeft and bottomRight.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.searchModule.data.source.network.model.request.SearchRequest;
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;

public class MapBound {


    @SerializedName("topLeft")
    private Coordinate topLeft;

    @SerializedName("topRight")
    private Coordinate topRight;

    @SerializedName("bottomLeft")
    private Coordinate bottomLeft;

    @SerializedName("bottomRight")
    private Coordinate bottomRight;

    /**
     * Maps compass corners to screen corners: NorthWest to topLeft, NorthEast to topRight,
     * SouthWest to bottomLeft, SouthEast to bottomRight. Callers must handle the null returned for
     * an invalid bound.
     */
    public static MapBound fromModel(BoundModel boundModel) {
        if (isValidBound(boundModel)) {
            return new Builder()
                    .setTopLeft(boundModel.getNorthWest())
                    .setTopRight(boundModel.getNorthEast())
                    .setBottomLeft(boundModel.getSouthWest())
                    .setBottomRight(boundModel.getSouthEast())
                    .build();
        }else {
            return null;
        }
    }

    /**
     * Order matters because && short-circuits: each corner is null-checked before getX or getY is
     * called on it, so a missing corner returns false rather than throwing. Only NaN is rejected;
     * infinite values pass.
     */
    public static boolean isValidBound(BoundModel boundModel) {
        return boundModel != null
                && boundModel.getNorthEast() != null
                && !Double.isNaN(boundModel.getNorthEast().getX()) && !Double.isNaN(boundModel.getNorthEast().getY())
                && boundModel.getNorthWest() != null
                && !Double.isNaN(boundModel.getNorthWest().getX()) && !Double.isNaN(boundModel.getNorthWest().getY())
                && boundModel.getSouthEast() != null
                && !Double.isNaN(boundModel.getSouthEast().getX()) && !Double.isNaN(boundModel.getSouthEast().getY())
                && boundModel.getSouthWest() != null
                && !Double.isNaN(boundModel.getSouthWest().getX()) && !Double.isNaN(boundModel.getSouthWest().getY());
    }

    @Override
    public String toString() {
        // Gson's default configuration skips null fields, so a corner left null is absent from the
        // JSON rather than written as null.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this, MapBound.class);
    }

    /**
     * Builder's implicit super() call reaches this private constructor, which is possible because
     * Builder is nested inside MapBound.
     */
    private MapBound() {

    }

    public MapBound(Coordinate topLeft, Coordinate topRight, Coordinate bottomLeft, Coordinate bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * Each setter copies x and y into a fresh Coordinate and returns this, so calls can be chained
     * as fromModel does.
     */
    public static class Builder extends MapBound {

        private Coordinate topLeft;
        private Coordinate topRight;
        private Coordinate bottomLeft;
        private Coordinate bottomRight;

        /**
         * A null argument throws NullPointerException at getX; fromModel avoids this by validating
         * first.
         */
        public Builder setTopLeft(SearchRequest.Coordinate topLeft) {
            this.topLeft = new Coordinate(topLeft.getX(), topLeft.getY());
            return this;
        }

        public Builder setTopRight(SearchRequest.Coordinate topRight) {
            this.topRight = new Coordinate(topRight.getX(), topRight.getY());
            return this;
        }

        public Builder setBottomLeft(SearchRequest.Coordinate bottomLeft) {
            this.bottomLeft = new Coordinate(bottomLeft.getX(), bottomLeft.getY());
            return this;
        }

        public Builder setBottomRight(SearchRequest.Coordinate bottomRight) {
            this.bottomRight = new Coordinate(bottomRight.getX(), bottomRight.getY());
            return this;
        }

        /**
         * Any corner whose setter was never called stays null in the result.
         */
        public MapBound build() {
            return new MapBound(topLeft, topRight, bottomLeft, bottomRight);
        }
    }
}
