/*
 * Holds map settings for a label, coordinates, a map type and a zoom, filled in either by setters
 * or by the nested Builder. Each Builder method sets one field and returns the Builder, so calls
 * can be chained. parseUri reads the center and the zoom from URI query parameters.
 */
package unnamed;

import android.net.Uri;

public class MapOptions {
    public String label;
    public double latitude;
    public double longitude;
    public int mapType;
    /**
     * The zoom is boxed, so it stays null until it is set; parseUri always sets it.
     */
    public Float zoom;

    public int getMapType() {
        return this.mapType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Float getZoom() {
        return this.zoom;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public static class Builder {
        /**
         * build returns this same instance, so calls on the Builder after build still change the
         * returned options.
         */
        public final MapOptions model = new MapOptions();

        public MapOptions build() {
            return this.model;
        }

        public Builder useMap(int i) {
            this.model.setMapType(i);
            return this;
        }

        public Builder withLatitude(double latitude) {
            this.model.setLatitude(latitude);
            return this;
        }

        public Builder withLongitude(double longitude) {
            this.model.setLongitude(longitude);
            return this;
        }

        public Builder zoomAt(Float f) {
            this.model.setZoom(f);
            return this;
        }

        public Builder withLabel(String label) {
            this.model.setLabel(label);
            return this;
        }

        /**
         * "center=12.5,-3" sets latitude 12.5 and longitude -3.0, while "center=12.5" sets
         * longitude 0.0. Without a center parameter, the coordinates keep their earlier values. A
         * missing zoom sets 10.0, and a number that cannot be parsed throws NumberFormatException.
         */
        public Builder parseUri(Uri uri) {
            double latitude;
            double longitude;
            String queryParameter = uri.getQueryParameter("center");
            if (queryParameter != null) {
                String[] split = queryParameter.split(",");
                if (split.length > 0) {
                    latitude = Double.parseDouble(split[0]);
                } else {
                    latitude = 0.0d;
                }
                if (split.length > 1) {
                    longitude = Double.parseDouble(split[1]);
                } else {
                    longitude = 0.0d;
                }
                this.model.setLatitude(latitude);
                this.model.setLongitude(longitude);
            }
            String queryParameter2 = uri.getQueryParameter("zoom");
            this.model.setZoom(queryParameter2 != null ? Float.valueOf(Float.parseFloat(queryParameter2)) : Float.valueOf(10.0f));
            return this;
        }
    }
}
