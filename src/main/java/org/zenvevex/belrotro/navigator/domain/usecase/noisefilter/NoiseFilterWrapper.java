/*
 * Wraps a native filter in the nativenavigator library. Each construction loads the library, where
 * repeat loads are ignored, and calls nativeInit before the instance is returned. A load failure
 * propagates out of the constructor. nativeProcess and hasBNoise then take per-sample location
 * values, and nativeRelease is the native teardown counterpart.
 */
package org.zenvevex.belrotro.navigator.domain.usecase.noisefilter;

public final class NoiseFilterWrapper {
    public NoiseFilterWrapper() {
        System.loadLibrary("nativenavigator");
        nativeInit();
    }

    public final native void nativeInit();

    public final native int nativeProcess(
            double latitude,
            double longitude,
            double altitude,
            double speedMps,
            double bearingDeg,
            double sigmaRaw,
            int provider,
            int indoorState,
            int flags
    );

    public final native boolean hasBNoise(
            double speedMps,
            double bearingDeg,
            double clearProgressM,
            double roadDistanceM,
            float bearingDelta,
            int indoorState
    );

    public final native void nativeRelease();
}
