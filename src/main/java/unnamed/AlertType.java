/*
 * Maps integer codes to a fixed set of report and place types, each a singleton subclass carrying
 * its code and an upper-case label. Report types use codes 0 to 18 and 20, and place types use 200
 * to 205. Any other integer is wrapped in a fresh Other that keeps the raw code. Lookups go
 * through the shared Companion factory, whose fromCode returns the matching INSTANCE, so a known
 * code gives back the same object on every call. The code is what ties a type to its number; the
 * label is a name string and plays no part in lookup.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Alert and place types, identified by their numeric code.
 */
abstract public class AlertType {

    /**
     * Numeric code that fromCode switches on; it is unique among the named subclasses, while Other
     * takes whatever code it is given.
     */
    public final int code;
    /**
     * Upper-case name fixed per subclass; every Other carries the label OTHER whatever its code,
     * so the label alone cannot tell two unknown codes apart.
     */
    public final String label;

    /**
     * Sets both final fields once; named subclasses pass their fixed code and label here, and
     * Other passes the caller's code.
     */
    public AlertType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Ignores the marker and delegates to the two-argument constructor, so both constructors leave
     * the object in the same state.
     */
    public AlertType(int code, String label, DefaultConstructorMarker marker) {
        this(code, label);
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    // REPORT
    public static final class ReportAtmosphericFoggy extends AlertType {
        /**
         * Shared object that fromCode(0) returns instead of constructing a new one; each named
         * subclass follows the same INSTANCE pattern.
         */
        public static final ReportAtmosphericFoggy INSTANCE = new ReportAtmosphericFoggy();

        public ReportAtmosphericFoggy() {
            super(0, "REPORT_ATMOSPHERIC_FOGGY");
        }
    }

    public static final class ReportAtmosphericSlipperyRoad extends AlertType {
        public static final ReportAtmosphericSlipperyRoad INSTANCE = new ReportAtmosphericSlipperyRoad();

        public ReportAtmosphericSlipperyRoad() {
            super(1, "REPORT_ATMOSPHERIC_SLIPPERY_ROAD");
        }
    }

    public static final class ReportAtmosphericTireChain extends AlertType {
        public static final ReportAtmosphericTireChain INSTANCE = new ReportAtmosphericTireChain();

        public ReportAtmosphericTireChain() {
            super(2, "REPORT_ATMOSPHERIC_TIRE_CHAIN");
        }
    }

    public static final class ReportEventCrashMajor extends AlertType {
        public static final ReportEventCrashMajor INSTANCE = new ReportEventCrashMajor();

        public ReportEventCrashMajor() {
            super(3, "REPORT_EVENT_CRASH_MAJOR");
        }
    }

    public static final class ReportEventCrashMinor extends AlertType {
        public static final ReportEventCrashMinor INSTANCE = new ReportEventCrashMinor();

        public ReportEventCrashMinor() {
            super(4, "REPORT_EVENT_CRASH_MINOR");
        }
    }

    public static final class ReportEventCrashOtherSide extends AlertType {
        public static final ReportEventCrashOtherSide INSTANCE = new ReportEventCrashOtherSide();

        public ReportEventCrashOtherSide() {
            super(5, "REPORT_EVENT_CRASH_OTHER_SIDE");
        }
    }

    public static final class ReportEventHazardConstructionSide extends AlertType {
        public static final ReportEventHazardConstructionSide INSTANCE = new ReportEventHazardConstructionSide();

        public ReportEventHazardConstructionSide() {
            super(6, "REPORT_EVENT_HAZARD_CONSTRUCTION_SIDE");
        }
    }

    public static final class ReportEventHazardHole extends AlertType {
        public static final ReportEventHazardHole INSTANCE = new ReportEventHazardHole();

        public ReportEventHazardHole() {
            super(7, "REPORT_EVENT_HAZARD_HOLE");
        }
    }

    public static final class ReportEventPoliceHidden extends AlertType {
        public static final ReportEventPoliceHidden INSTANCE = new ReportEventPoliceHidden();

        public ReportEventPoliceHidden() {
            super(8, "REPORT_EVENT_POLICE_HIDDEN");
        }
    }

    public static final class ReportEventPoliceOtherSide extends AlertType {
        public static final ReportEventPoliceOtherSide INSTANCE = new ReportEventPoliceOtherSide();

        public ReportEventPoliceOtherSide() {
            super(9, "REPORT_EVENT_POLICE_OTHER_SIDE");
        }
    }

    public static final class ReportEventPoliceRoad extends AlertType {
        public static final ReportEventPoliceRoad INSTANCE = new ReportEventPoliceRoad();

        public ReportEventPoliceRoad() {
            super(10, "REPORT_EVENT_POLICE_ROAD");
        }
    }

    public static final class ReportEventPoliceVisible extends AlertType {
        public static final ReportEventPoliceVisible INSTANCE = new ReportEventPoliceVisible();

        public ReportEventPoliceVisible() {
            super(11, "REPORT_EVENT_POLICE_VISIBLE");
        }
    }

    public static final class ReportEventTrafficHeavy extends AlertType {
        public static final ReportEventTrafficHeavy INSTANCE = new ReportEventTrafficHeavy();

        public ReportEventTrafficHeavy() {
            super(12, "REPORT_EVENT_TRAFFIC_HEAVY");
        }
    }

    public static final class ReportEventTrafficModerate extends AlertType {
        public static final ReportEventTrafficModerate INSTANCE = new ReportEventTrafficModerate();

        public ReportEventTrafficModerate() {
            super(13, "REPORT_EVENT_TRAFFIC_MODERATE");
        }
    }

    public static final class ReportEventTrafficStandstill extends AlertType {
        public static final ReportEventTrafficStandstill INSTANCE = new ReportEventTrafficStandstill();

        public ReportEventTrafficStandstill() {
            super(14, "REPORT_EVENT_TRAFFIC_STANDSTILL");
        }
    }

    public static final class ReportMapCameraRedLight extends AlertType {
        public static final ReportMapCameraRedLight INSTANCE = new ReportMapCameraRedLight();

        public ReportMapCameraRedLight() {
            super(15, "REPORT_MAP_CAMERA_RED_LIGHT");
        }
    }

    public static final class ReportMapCameraSpeed extends AlertType {
        public static final ReportMapCameraSpeed INSTANCE = new ReportMapCameraSpeed();

        public ReportMapCameraSpeed() {
            super(16, "REPORT_MAP_CAMERA_SPEED");
        }
    }

    public static final class ReportMapSpeedBumpP extends AlertType {
        public static final ReportMapSpeedBumpP INSTANCE = new ReportMapSpeedBumpP();

        public ReportMapSpeedBumpP() {
            super(17, "REPORT_MAP_SPEED_BUMP_P");
        }
    }

    /**
     * Code 18 closes the contiguous report block 0 to 18; code 19 has no type, so fromCode(19)
     * yields an Other with code 19.
     */
    public static final class ReportEventPoliceVan extends AlertType {
        public static final ReportEventPoliceVan INSTANCE = new ReportEventPoliceVan();

        public ReportEventPoliceVan() {
            super(18, "REPORT_EVENT_POLICE_VAN");
        }
    }

    /**
     * Code 20 sits outside the 0 to 18 run and is matched by the separate check at the start of
     * fromCode, before the switch.
     */
    public static final class ReportEventPedestrianNavigation extends AlertType {
        public static final ReportEventPedestrianNavigation INSTANCE = new ReportEventPedestrianNavigation();

        public ReportEventPedestrianNavigation() {
            super(20, "REPORT_EVENT_PEDESTRIAN_NAVIGATION");
        }
    }

    // POI
    public static final class City extends AlertType {
        public static final City INSTANCE = new City();

        public City() {
            super(200, "CITY");
        }
    }

    public static final class GasStation extends AlertType {
        public static final GasStation INSTANCE = new GasStation();

        public GasStation() {
            super(201, "GAS_STATION");
        }
    }

    public static final class Mosque extends AlertType {
        public static final Mosque INSTANCE = new Mosque();

        public Mosque() {
            super(202, "MOSQUE");
        }
    }

    public static final class RoadService extends AlertType {
        public static final RoadService INSTANCE = new RoadService();

        public RoadService() {
            super(203, "ROAD_SERVICE");
        }
    }

    public static final class RoadServicePublic extends AlertType {
        public static final RoadServicePublic INSTANCE = new RoadServicePublic();

        public RoadServicePublic() {
            super(204, "ROAD_SERVICE_PUBLIC");
        }
    }

    public static final class PlaceOfWorship extends AlertType {
        public static final PlaceOfWorship INSTANCE = new PlaceOfWorship();

        public PlaceOfWorship() {
            super(205, "PLACE_OF_WORSHIP");
        }
    }

    // Any code without a dedicated type
    public static final class Other extends AlertType {
        /**
         * Not a singleton: each construction makes a new object holding the given code, so two
         * Others for the same code are different instances, and neither this class nor AlertType
         * overrides equals.
         */
        public Other(int code) {
            super(code, "OTHER");
        }
    }

    /**
     * Single factory used for code lookups; it is built through the marker constructor with null,
     * which just calls the no-argument one.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Resolves a code in three stages: the check for 20, the switch over 0 to 18, then the
         * switch over 200 to 205 inside default, with anything unmatched falling through to a new
         * Other. Example: 16 returns ReportMapCameraSpeed.INSTANCE, 203 returns
         * RoadService.INSTANCE, and 19 or -1 return new Other objects holding those codes. Any int
         * is accepted and null is never returned.
         */
        public final AlertType fromCode(int i) {
            // Handled before the switch because 20 is outside the contiguous 0 to 18 cases;
            // without this check, 20 would reach the default branch and come back as Other(20).
            if (i == 20) {
                return ReportEventPedestrianNavigation.INSTANCE;
            }
            switch (i) {
                case 0: {
                    return ReportAtmosphericFoggy.INSTANCE;
                }
                case 1: {
                    return ReportAtmosphericSlipperyRoad.INSTANCE;
                }
                case 2: {
                    return ReportAtmosphericTireChain.INSTANCE;
                }
                case 3: {
                    return ReportEventCrashMajor.INSTANCE;
                }
                case 4: {
                    return ReportEventCrashMinor.INSTANCE;
                }
                case 5: {
                    return ReportEventCrashOtherSide.INSTANCE;
                }
                case 6: {
                    return ReportEventHazardConstructionSide.INSTANCE;
                }
                case 7: {
                    return ReportEventHazardHole.INSTANCE;
                }
                case 8: {
                    return ReportEventPoliceHidden.INSTANCE;
                }
                case 9: {
                    return ReportEventPoliceOtherSide.INSTANCE;
                }
                case 10: {
                    return ReportEventPoliceRoad.INSTANCE;
                }
                case 11: {
                    return ReportEventPoliceVisible.INSTANCE;
                }
                case 12: {
                    return ReportEventTrafficHeavy.INSTANCE;
                }
                case 13: {
                    return ReportEventTrafficModerate.INSTANCE;
                }
                case 14: {
                    return ReportEventTrafficStandstill.INSTANCE;
                }
                case 15: {
                    return ReportMapCameraRedLight.INSTANCE;
                }
                case 16: {
                    return ReportMapCameraSpeed.INSTANCE;
                }
                case 17: {
                    return ReportMapSpeedBumpP.INSTANCE;
                }
                case 18: {
                    return ReportEventPoliceVan.INSTANCE;
                }
                default: {
                    // Reached by every code outside 0 to 18, since 20 has already returned above;
                    // only 200 to 205 match here.
                    switch (i) {
                        case 200: {
                            return City.INSTANCE;
                        }
                        case 201: {
                            return GasStation.INSTANCE;
                        }
                        case 202: {
                            return Mosque.INSTANCE;
                        }
                        case 203: {
                            return RoadService.INSTANCE;
                        }
                        case 204: {
                            return RoadServicePublic.INSTANCE;
                        }
                        case 205: {
                            return PlaceOfWorship.INSTANCE;
                        }
                    }
                    // Fallback for every unmatched code, including 19 and negatives; it makes a
                    // fresh object per call, keeping i as its code and OTHER as its label.
                    return new Other(i);
                }
            }
        }
    }
}
