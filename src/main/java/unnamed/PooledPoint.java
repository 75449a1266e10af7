/*
 * Holds a mutable x/y pair taken from a shared ObjectPool that is created with size 32 and a
 * replenish percentage of 0.5. Callers take a point with one of the obtain methods, which either
 * leave the coordinates as they are, set given values, or copy another point, and they hand it
 * back with recycle. readFromParcel reads posX and then posY, so whatever writes the parcel must
 * put them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PooledPoint extends ObjectPool.Poolable {
    public static final Parcelable.Creator<PooledPoint> CREATOR;
    public static ObjectPool<PooledPoint> POOL;
    public float posX;
    public float posY;

    static {
        ObjectPool<PooledPoint> pool = ObjectPool.create(32, new PooledPoint(0.0f, 0.0f));
        POOL = pool;
        pool.setReplenishPercentage(0.5f);
        CREATOR = new Parcelable.Creator<PooledPoint>() {
            // Points made from a parcel are created directly rather than taken from the pool.
            @Override
            public PooledPoint createFromParcel(Parcel parcel) {
                PooledPoint pooledPoint = new PooledPoint(0.0f, 0.0f);
                pooledPoint.readFromParcel(parcel);
                return pooledPoint;
            }

            @Override
            public PooledPoint[] newArray(int size) {
                return new PooledPoint[size];
            }
        };
    }

    public PooledPoint(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * Sets no coordinates, so the point holds whatever values the pooled instance already had.
     */
    public static PooledPoint obtain() {
        return POOL.get();
    }

    public static PooledPoint obtainWithValues(float x, float y) {
        PooledPoint pooledPoint = POOL.get();
        pooledPoint.posX = x;
        pooledPoint.posY = y;
        return pooledPoint;
    }

    public static PooledPoint obtainCopy(PooledPoint source) {
        PooledPoint pooledPoint = POOL.get();
        pooledPoint.posX = source.posX;
        pooledPoint.posY = source.posY;
        return pooledPoint;
    }

    public static void recycle(PooledPoint pooledPoint) {
        POOL.recycle(pooledPoint);
    }

    /**
     * Gives the pool a fresh point at the origin.
     */
    @Override
    public ObjectPool.Poolable instantiate() {
        return new PooledPoint(0.0f, 0.0f);
    }

    public void readFromParcel(Parcel parcel) {
        this.posX = parcel.readFloat();
        this.posY = parcel.readFloat();
    }

    public PooledPoint() {
    }
}
