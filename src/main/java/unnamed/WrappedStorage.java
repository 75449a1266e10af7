package unnamed;

/**
 * Null passes through both ways: an empty store reads as a null location and coordinate, and
 * setLocation(null) writes null.
 */
public final class WrappedStorage implements UserLocationRepository {
    public final LocationStore storage;
    public final MapProjection converter;

    public WrappedStorage(LocationStore storage, MapProjection converter) {
        this.storage = storage;
        this.converter = converter;
    }

    @Override
    public MapPoint getLocation() {
        StoredPoint record = storage.read();
        return record != null ? PointMapper.toMapPoint(record) : null;
    }

    @Override
    public long getTimestamp() {
        return storage.readTimestamp();
    }

    @Override
    public Coordinate4326 getCoordinate() {
        // Reads storage again through getLocation rather than caching.
        MapPoint p = getLocation();
        return p != null ? converter.toCoordinate(p) : null;
    }

    @Override
    public void setLocation(MapPoint value) {
        storage.write(value != null ? PointMapper.toStored(value) : null);
    }
}
