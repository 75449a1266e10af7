/*
 * Holds the latest raw and network locations, spoof information and a snapped driving-mode
 * position as LiveData, plus a plain Float bearing. Each LiveData is created lazily by its getter,
 * so callers get a non-null holder. The accessors, clear and the post methods are synchronized on
 * the instance, so lazy creation and clearing don't interleave. clear drops the location holders,
 * and later getters return fresh, empty ones. Spoof info keeps its holder and is reset to the
 * default. clone builds a new instance from the current values.
 */
package org.zenvevex.belrotro.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rallevia.core.MapPos;

import spoofinfo.SpoofInfo;

import org.belrotro.utils.model.LocationExtra;

public class AllLocationInfo {

    private MutableLiveData<LocationExtra> mRawLocation;
    private MutableLiveData<LocationExtra> mNetworkLocation;
    private MutableLiveData<SpoofInfo> mSpoofInfo;
    private Float bearingBetweenCurrentAndLastLocation;
    private MutableLiveData<MapPos> drivingModeSnappedLocation;

    public AllLocationInfo() {
    }

    /**
     * Observers still attached to the old raw, network and snapped holders get no further updates
     * through this class, because later getters and posts create new holders.
     */
    public synchronized void clear() {
        mRawLocation = null;
        mNetworkLocation = null;
        if (mSpoofInfo == null) {
            getSpoofInfo();
        }
        // postValue hands the value to the main thread, so clear can run on any thread, but
        // observers see the reset only after that dispatch.
        mSpoofInfo.postValue(SpoofInfo.DEFAULT);
        bearingBetweenCurrentAndLastLocation = null;
        drivingModeSnappedLocation = null;
    }

    public synchronized Float getBearingBetweenCurrentAndLastLocation() {
        return bearingBetweenCurrentAndLastLocation;
    }

    public synchronized LiveData<MapPos> getDrivingModeSnappedLocation() {
        if (drivingModeSnappedLocation == null)
            drivingModeSnappedLocation = new MutableLiveData<>();
        return drivingModeSnappedLocation;
    }

    public synchronized MutableLiveData<LocationExtra> getNetworkLocation() {
        if (mNetworkLocation == null)
            mNetworkLocation = new MutableLiveData<>();
        return mNetworkLocation;
    }

    public synchronized MutableLiveData<LocationExtra> getRawLocation() {
        if (mRawLocation == null)
            mRawLocation = new MutableLiveData<>();
        return mRawLocation;
    }

    public synchronized LiveData<SpoofInfo> getSpoofInfo() {
        if (mSpoofInfo == null)
            mSpoofInfo = new MutableLiveData<>(SpoofInfo.DEFAULT);
        return mSpoofInfo;
    }

    /**
     * Creates the holder first if it is missing, so a position posted before anyone has called the
     * getter is still kept.
     */
    public synchronized void postDrivingModeSnappedLocation(MapPos mapPos) {
        if (drivingModeSnappedLocation == null) {
            getDrivingModeSnappedLocation();
        }
        drivingModeSnappedLocation.postValue(mapPos);
    }

    public synchronized void postSpoofInfo(final SpoofInfo spoofInfo) {
        if (mSpoofInfo == null) {
            getSpoofInfo();
        }
        mSpoofInfo.postValue(spoofInfo);
    }

    public synchronized void setBearingBetweenCurrentAndLastLocation(Float bearingBetweenCurrentAndLastLocation) {
        this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
    }

    /**
     * Each value gets its own new holder, so the new instance shares no LiveData with the instance
     * it was copied from.
     */
    public AllLocationInfo(LocationExtra mRawLocation, LocationExtra mNetworkLocation, SpoofInfo spoofInfo,
                    Float bearingBetweenCurrentAndLastLocation, MapPos drivingModeSnappedLocation) {
        this.mRawLocation = new MutableLiveData<>(mRawLocation);
        this.mNetworkLocation = new MutableLiveData<>(mNetworkLocation);
        this.mSpoofInfo = new MutableLiveData<>(spoofInfo);
        this.drivingModeSnappedLocation = new MutableLiveData<>(drivingModeSnappedLocation);
        this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
    }

    @Override
    public AllLocationInfo clone() {
        // Reading through the getters creates any missing holders on this instance as well. After
        // a clear, the copy therefore receives null for the raw, network and snapped locations.
        return new AllLocationInfo(getRawLocation().getValue(),
                getNetworkLocation().getValue(),
                getSpoofInfo().getValue(),
                bearingBetweenCurrentAndLastLocation,
                getDrivingModeSnappedLocation().getValue());
    }
}
