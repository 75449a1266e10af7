package org.belrotro.utils;

import com.rallevia.projections.EPSG3857;
import com.rallevia.projections.Projection;

/**
 * Library-wide settings: the base map projection, the version code and the debug flag.
 */
public class GeneralConfig {

    // Version code set through init
    private static int mVersionCode = 0;

    // Projection used for map positions
    private static Projection BASE_PROJECTION = new EPSG3857();

    /**
     * Set only through init.
     */
    private static boolean mDebug = false;

    public static Projection getBaseProjection() {
        return BASE_PROJECTION;
    }

    public static int getVersionCode() {
        return mVersionCode;
    }

    /**
     * Leaves the base projection unchanged.
     */
    public static void init(int versionCode, boolean debug){
        mVersionCode = versionCode;
        mDebug = debug;
    }

    public static boolean isDebug() {
        return mDebug;
    }

    /**
     * Affects how GeometryUtils.getDistance reads every position.
     */
    public static void setBaseProjection(Projection projection) {
        BASE_PROJECTION = projection;
    }


}
