package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class IconRes {
    public static final int constructionMarker = R.drawable.constructionMarker;
    public static final int crashMarker = R.drawable.crashMarker;
    public static final int fogMarker = R.drawable.fogMarker;
    public static final int heavyTrafficMarker = R.drawable.heavyTrafficMarker;
    public static final int holeMarker = R.drawable.holeMarker;
    public static final int moderateTrafficMarker = R.drawable.moderateTrafficMarker;
    public static final int pedestrianMarker = R.drawable.pedestrianMarker;
    public static final int policeMarker = R.drawable.policeMarker;
    public static final int policeRoadMarker = R.drawable.policeRoadMarker;
    public static final int policeVanMarker = R.drawable.policeVanMarker;
    public static final int redLightCameraMarker = R.drawable.redLightCameraMarker;
    public static final int reportAtmosphericFoggy = R.drawable.reportAtmosphericFoggy;
    public static final int reportAtmosphericSlipperyRoad = R.drawable.reportAtmosphericSlipperyRoad;
    public static final int reportAtmosphericTireChain = R.drawable.reportAtmosphericTireChain;
    public static final int reportEventCrashMajor = R.drawable.reportEventCrashMajor;
    public static final int reportEventCrashMinor = R.drawable.reportEventCrashMinor;
    public static final int reportEventCrashOtherSide = R.drawable.reportEventCrashOtherSide;
    public static final int reportEventHazardConstructionSide = R.drawable.reportEventHazardConstructionSide;
    public static final int reportEventHazardHole = R.drawable.reportEventHazardHole;
    public static final int reportEventPedestrianNavigation = R.drawable.reportEventPedestrianNavigation;
    public static final int reportEventPoliceHidden = R.drawable.reportEventPoliceHidden;
    public static final int reportEventPoliceOtherSide = R.drawable.reportEventPoliceOtherSide;
    public static final int reportEventPoliceRoad = R.drawable.reportEventPoliceRoad;
    public static final int reportEventPoliceVan = R.drawable.reportEventPoliceVan;
    public static final int reportEventPoliceVisible = R.drawable.reportEventPoliceVisible;
    public static final int reportEventTrafficHeavy = R.drawable.reportEventTrafficHeavy;
    public static final int reportEventTrafficModerate = R.drawable.reportEventTrafficModerate;
    public static final int reportEventTrafficStandstill = R.drawable.reportEventTrafficStandstill;
    public static final int reportMapCameraRedLight = R.drawable.reportMapCameraRedLight;
    public static final int reportMapCameraSpeed = R.drawable.reportMapCameraSpeed;
    public static final int reportMapSpeedBump = R.drawable.reportMapSpeedBump;
    public static final int slipperyRoadMarker = R.drawable.slipperyRoadMarker;
    public static final int speedBumpMarker = R.drawable.speedBumpMarker;
    public static final int speedCameraMarker = R.drawable.speedCameraMarker;
    public static final int standstillTrafficMarker = R.drawable.standstillTrafficMarker;
    public static final int tireChainMarker = R.drawable.tireChainMarker;
}
