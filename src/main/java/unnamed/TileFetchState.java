/*
 * Immutable record of one map tile fetch. It holds when the fetch happened, the tile's column and
 * row, its visible, loaded and stale flags, pixel size, geographic position and zoom. isExpiredAt
 * compares the stored timestamp with a given time.
 */
package unnamed;

public class TileFetchState {
    public final double latitude;
    public final double longitude;
    public final TileKey coords;
    public final TileFlags flags;
    public final int height;
    public final long timestamp;
    public final int width;
    public final int zoom;

    public static class TileFlags {
        public final boolean loaded;
        public final boolean stale;
        public final boolean visible;

        public TileFlags(boolean visible, boolean loaded, boolean stale) {
            this.visible = visible;
            this.loaded = loaded;
            this.stale = stale;
        }
    }

    public static class TileKey {
        public final int column;
        public final int row;

        public TileKey(int column, int row) {
            this.column = column;
            this.row = row;
        }
    }

    public TileFetchState(long timestamp, TileKey coords, TileFlags flags, int width, int height, double latitude, double longitude, int zoom) {
        this.timestamp = timestamp;
        this.coords = coords;
        this.flags = flags;
        this.width = width;
        this.height = height;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    public boolean isExpiredAt(long timeMillis) {
        // Only a strictly earlier timestamp counts as expired: a timestamp of 1000 is expired at
        // 1001 but not at 1000.
        return this.timestamp < timeMillis;
    }
}
