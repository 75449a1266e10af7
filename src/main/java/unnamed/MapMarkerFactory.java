/*
 * Chooses a marker icon resource for an alert type and wraps it with the id, location and slug in
 * a MarkerOptions. Several alert types share one icon: three police types use the police marker
 * and three crash types the crash marker. A fixed group of place and service types gets -1. Any
 * type matched by no branch goes through Stubs.fail, and the method returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MapMarkerFactory {
    public static final MapMarkerFactory.Companion companion = new MapMarkerFactory.Companion((DefaultConstructorMarker)null);

    /**
     * Returns null for an alert type outside every listed group, so callers should be ready for a
     * missing marker.
     */
    public final MarkerOptions createMarker(String specId, AlertType alertType, Coordinate4326 location, String cppSlug) {
        int markerIcon;
        if (Intrinsics.areEqual(alertType, AlertType.ReportEventPoliceVisible.INSTANCE)) {
            markerIcon = IconRes.policeMarker;
        } else if (!Intrinsics.areEqual(alertType, AlertType.ReportEventPoliceHidden.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.ReportEventPoliceOtherSide.INSTANCE)) {
            if (Intrinsics.areEqual(alertType, AlertType.ReportEventPoliceVan.INSTANCE)) {
                markerIcon = IconRes.policeVanMarker;
            } else if (Intrinsics.areEqual(alertType, AlertType.ReportMapCameraRedLight.INSTANCE)) {
                markerIcon = IconRes.redLightCameraMarker;
            } else if (!Intrinsics.areEqual(alertType, AlertType.ReportEventCrashMajor.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.ReportEventCrashMinor.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.ReportEventCrashOtherSide.INSTANCE)) {
                if (Intrinsics.areEqual(alertType, AlertType.ReportEventHazardConstructionSide.INSTANCE)) {
                    markerIcon = IconRes.constructionMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportEventTrafficHeavy.INSTANCE)) {
                    markerIcon = IconRes.heavyTrafficMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportEventTrafficStandstill.INSTANCE)) {
                    markerIcon = IconRes.standstillTrafficMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportEventTrafficModerate.INSTANCE)) {
                    markerIcon = IconRes.moderateTrafficMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportMapCameraSpeed.INSTANCE)) {
                    markerIcon = IconRes.speedCameraMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportAtmosphericFoggy.INSTANCE)) {
                    markerIcon = IconRes.fogMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportEventPoliceRoad.INSTANCE)) {
                    markerIcon = IconRes.policeRoadMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportAtmosphericSlipperyRoad.INSTANCE)) {
                    markerIcon = IconRes.slipperyRoadMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportAtmosphericTireChain.INSTANCE)) {
                    markerIcon = IconRes.tireChainMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportEventHazardHole.INSTANCE)) {
                    markerIcon = IconRes.holeMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportMapSpeedBumpP.INSTANCE)) {
                    markerIcon = IconRes.speedBumpMarker;
                } else if (Intrinsics.areEqual(alertType, AlertType.ReportEventPedestrianNavigation.INSTANCE)) {
                    markerIcon = IconRes.pedestrianMarker;
                } else {
                    // Any instance of AlertType.Other is caught by instanceof; the rest are
                    // singletons matched by equality. RoadServicePublic, PlaceOfWorship,
                    // GasStation, Mosque, RoadService and City join Other in getting -1.
                    if (!(alertType instanceof AlertType.Other) && !Intrinsics.areEqual(alertType, AlertType.RoadServicePublic.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.PlaceOfWorship.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.GasStation.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.Mosque.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.RoadService.INSTANCE) && !Intrinsics.areEqual(alertType, AlertType.City.INSTANCE)) {
                        // Reached only by a type absent from every list above.
                        Stubs.fail();
                        return null;
                    }

                    // -1 marks these types as having no icon resource from this method.
                    markerIcon = -1;
                }
            } else {
                markerIcon = IconRes.crashMarker;
            }
        } else {
            markerIcon = IconRes.policeMarker;
        }

        // Every marker gets the same three float constants, whatever its type.
        return new MarkerOptions(specId, location, cppSlug, markerIcon, 64.0F, 0.0F, 0.0F);
    }

    /**
     * Has no members; the static companion instance carries no state.
     */
    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
