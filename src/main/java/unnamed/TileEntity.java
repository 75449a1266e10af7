package unnamed;

/**
 * One row of the map database's tiles table: the tile's key (layer type, zoom level, column, row),
 * its cache times, whether the parent tile stands in for it, the offline pack it belongs to, and
 * the tile bytes (null when the server sent none).
 */
public final class TileEntity {
    public final int type;
    public final int zoomLevel;
    public final int tileColumn;
    public final int tileRow;
    public final long expireTime;
    public final String lastModified;
    public final boolean replaceWithParent;
    public final int offline;
    public final byte[] tileData;

    public TileEntity(int type, int zoomLevel, int tileColumn, int tileRow, long expireTime, String lastModified, boolean replaceWithParent, int offline, byte[] tileData) {
        this.type = type;
        this.zoomLevel = zoomLevel;
        this.tileColumn = tileColumn;
        this.tileRow = tileRow;
        this.expireTime = expireTime;
        this.lastModified = lastModified;
        this.replaceWithParent = replaceWithParent;
        this.offline = offline;
        this.tileData = tileData;
    }

    public final int getType() {
        return this.type;
    }

    public final int getZoomLevel() {
        return this.zoomLevel;
    }

    public final int getTileColumn() {
        return this.tileColumn;
    }

    public final int getTileRow() {
        return this.tileRow;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final String getLastModified() {
        return this.lastModified;
    }

    public final boolean getReplaceWithParent() {
        return this.replaceWithParent;
    }

    public final int getOffline() {
        return this.offline;
    }

    public final byte[] getTileData() {
        return this.tileData;
    }
}
