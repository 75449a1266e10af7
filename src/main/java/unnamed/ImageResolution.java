package unnamed;

/**
 * The sizes a street-view panorama is served in: each level is a grid of 512-pixel tiles twice as
 * wide as it is high, twice as many each way as the level below.
 */
public enum ImageResolution {
    ED_480, HD_1K, HD_2K, UHD_4K, UHD_8K;

    public int getLevel() {
        return ordinal();
    }

    public int getColumns() {
        return 1 << ordinal();
    }

    /** One row below 1K (a single tile), then half the columns. */
    public int getRows() {
        return Math.max(1, getColumns() / 2);
    }

    public int getTileCount() {
        return getColumns() * getRows();
    }

    /** The width in pixels of the whole panorama at this level. */
    public int getWidth() {
        return getColumns() * 512;
    }
}
