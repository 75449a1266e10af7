package unnamed;

public final class MapMarkerFactory {
    public static final MapMarkerFactory.Companion companion = new MapMarkerFactory.Companion((z65)null);

    /**
     * Police hidden and other-side alerts reuse the visible police icon, and all three crash types
     * share one icon.
     */
    public final MarkerOptions createMarker(String specId, AlertType alertType, Coordinate4326 location, String cppSlug) {
        int markerIcon;
        // Each branch matches a singleton INSTANCE, so a new AlertType needs its own branch here.
        if (zv9.c(alertType, AlertType.ReportEventPoliceVisible.INSTANCE)) {
            markerIcon = IconRes.policeMarker;
        } else if (!zv9.c(alertType, AlertType.ReportEventPoliceHidden.INSTANCE) && !zv9.c(alertType, AlertType.ReportEventPoliceOtherSide.INSTANCE)) {
            if (zv9.c(alertType, AlertType.ReportEventPoliceVan.INSTANCE)) {
                markerIcon = IconRes.policeVanMarker;
            } else if (zv9.c(alertType, AlertType.ReportMapCameraRedLight.INSTANCE)) {
                markerIcon = IconRes.redLightCameraMarker;
            } else if (!zv9.c(alertType, AlertType.ReportEventCrashMajor.INSTANCE) && !zv9.c(alertType, AlertType.ReportEventCrashMinor.INSTANCE) && !zv9.c(alertType, AlertType.ReportEventCrashOtherSide.INSTANCE)) {
                if (zv9.c(alertType, AlertType.ReportEventHazardConstructionSide.INSTANCE)) {
                    markerIcon = IconRes.constructionMarker;
                } else if (zv9.c(alertType, AlertType.ReportEventTrafficHeavy.INSTANCE)) {
                    markerIcon = IconRes.heavyTrafficMarker;
                } else if (zv9.c(alertType, AlertType.ReportEventTrafficStandstill.INSTANCE)) {
                    markerIcon = IconRes.standstillTrafficMarker;
                } else if (zv9.c(alertType, AlertType.ReportEventTrafficModerate.INSTANCE)) {
                    markerIcon = IconRes.moderateTrafficMarker;
                } else if (zv9.c(alertType, AlertType.ReportMapCameraSpeed.INSTANCE)) {
                    markerIcon = IconRes.speedCameraMarker;
                } else if (zv9.c(alertType, AlertType.ReportAtmosphericFoggy.INSTANCE)) {
                    markerIcon = IconRes.fogMarker;
                } else if (zv9.c(alertType, AlertType.ReportEventPoliceRoad.INSTANCE)) {
                    markerIcon = IconRes.policeRoadMarker;
                } else if (zv9.c(alertType, AlertType.ReportAtmosphericSlipperyRoad.INSTANCE)) {
                    markerIcon = IconRes.slipperyRoadMarker;
                } else if (zv9.c(alertType, AlertType.ReportAtmosphericTireChain.INSTANCE)) {
                    markerIcon = IconRes.tireChainMarker;
                } else if (zv9.c(alertType, AlertType.ReportEventHazardHole.INSTANCE)) {
                    markerIcon = IconRes.holeMarker;
                } else if (zv9.c(alertType, AlertType.ReportMapSpeedBumpP.INSTANCE)) {
                    markerIcon = IconRes.speedBumpMarker;
                } else if (zv9.c(alertType, AlertType.ReportEventPedestrianNavigation.INSTANCE)) {
                    markerIcon = IconRes.pedestrianMarker;
                } else {
                    // Other, road service, worship, gas station, mosque and city types get -1
                    // instead of an icon resource. Any type not listed reaches Stubs.fail and
                    // returns null.
                    if (!(alertType instanceof AlertType.Other) && !zv9.c(alertType, AlertType.RoadServicePublic.INSTANCE) && !zv9.c(alertType, AlertType.PlaceOfWorship.INSTANCE) && !zv9.c(alertType, AlertType.GasStation.INSTANCE) && !zv9.c(alertType, AlertType.Mosque.INSTANCE) && !zv9.c(alertType, AlertType.RoadService.INSTANCE) && !zv9.c(alertType, AlertType.City.INSTANCE)) {
                        Stubs.fail();
                        return null;
                    }

                    markerIcon = -1;
                }
            } else {
                markerIcon = IconRes.crashMarker;
            }
        } else {
            markerIcon = IconRes.policeMarker;
        }

        // Every type gets the same 64.0 and two zeros; only the icon differs.
        return new MarkerOptions(specId, location, cppSlug, markerIcon, 64.0F, 0.0F, 0.0F);
    }

    public static final class Companion {
        public Companion() {

        }

        /**
         * Overload with a marker argument that only delegates to the no-arg constructor.
         */
        public Companion(z65 constructorMarker) {
            this();
        }
    }
}
