/*
 * Location repository over a LocationStore. Reads turn the stored point into a MapPos with
 * PointMapper, writes turn a MapPos back into a stored point, and getCoordinate projects the
 * current location through the MapProjection. A null stored value reads back as null from both
 * getLocation and getCoordinate, and setLocation(null) writes null.
 */
package unnamed;

import com.rallevia.core.MapPos;

public final class WrappedStorage implements UserLocationRepository {
    public final LocationStore storage;
    public final MapProjection converter;

    public WrappedStorage(LocationStore storage, MapProjection converter) {
        this.storage = storage;
        this.converter = converter;
    }

    @Override
    public MapPos getLocation() {
        StoredPoint record = storage.read();
        return record != null ? PointMapper.toMapPoint(record) : null;
    }

    @Override
    public long getTimestamp() {
        return storage.readTimestamp();
    }

    @Override
    public Coordinate4326 getCoordinate() {
        MapPos p = getLocation();
        return p != null ? converter.toLatLng(p) : null;
    }

    @Override
    public void setLocation(MapPos value) {
        storage.write(value != null ? PointMapper.toStored(value) : null);
    }
}
