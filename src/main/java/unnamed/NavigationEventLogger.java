/*
 * Turns navigation events into analytics calls. Each method packs its arguments into an Android
 * Bundle, or passes null when there are none. It then sends the bundle to the EventSink2 under a
 * name taken from AnalyticsKey or from the given item. The nested LocationMetrics value carries
 * two series of figures that logStopNavigation spreads into separate bundle keys. No state is kept
 * between calls beyond the sink.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationEventLogger {
    public final EventSink2 analytics;

    public NavigationEventLogger(EventSink2 analytics) {
        this.analytics = analytics;
    }

    public final void logMiddleDestinationArrive() {
        // Events without parameters pass a null bundle rather than an empty one.
        this.analytics.log(AnalyticsKey.MIDDLE_DESTINATION_MID_ARRIVE.getName(), null);
    }

    public final void logMiddleDestinationStartNavigate(boolean z) {
        Bundle bundle = new Bundle();
        // The boolean flag is sent under the generic item_name key.
        bundle.putBoolean("item_name", z);
        this.analytics.log(AnalyticsKey.MIDDLE_DESTINATION_START_NAVIGATE.getName(), bundle);
    }

    public final void logDestinationArrival() {
        this.analytics.log(AnalyticsKey.BELROTRO_DESTINATION_ARRIVAL.getName(), null);
    }

    /**
     * Immutable value holding two series, each with a float average and two short values; the
     * short type caps each of those values at 32767.
     */
    public static final class LocationMetrics {
        public final float distanceToLineAvg;
        public final short distanceToLineP90;
        public final short distanceToLineP99;
        public final float locationIntervalsAvg;
        public final short locationIntervalsP90;
        public final short locationIntervalsP99;

        /**
         * Parameters run average, P99, P90 for intervals, then the same three for distance, so
         * callers must pass P99 before P90.
         */
        public LocationMetrics(float f, short s, short s2, float f2, short s3, short s4) {
            this.locationIntervalsAvg = f;
            this.locationIntervalsP99 = s;
            this.locationIntervalsP90 = s2;
            this.distanceToLineAvg = f2;
            this.distanceToLineP99 = s3;
            this.distanceToLineP90 = s4;
        }

        public final float getDistanceToLineAvg() {
            return this.distanceToLineAvg;
        }

        public final short getDistanceToLineP90() {
            return this.distanceToLineP90;
        }

        public final short getDistanceToLineP99() {
            return this.distanceToLineP99;
        }

        public final float getLocationIntervalsAvg() {
            return this.locationIntervalsAvg;
        }

        public final short getLocationIntervalsP90() {
            return this.locationIntervalsP90;
        }

        public final short getLocationIntervalsP99() {
            return this.locationIntervalsP99;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocationMetrics)) {
                return false;
            }
            LocationMetrics locationMetrics = (LocationMetrics) obj;
            // Float.compare treats two NaN averages as equal and treats 0.0 and -0.0 as different,
            // unlike ==.
            return Float.compare(this.locationIntervalsAvg, locationMetrics.locationIntervalsAvg) == 0 && this.locationIntervalsP99 == locationMetrics.locationIntervalsP99 && this.locationIntervalsP90 == locationMetrics.locationIntervalsP90 && Float.compare(this.distanceToLineAvg, locationMetrics.distanceToLineAvg) == 0 && this.distanceToLineP99 == locationMetrics.distanceToLineP99 && this.distanceToLineP90 == locationMetrics.distanceToLineP90;
        }

        @Override
        public int hashCode() {
            // Float fields are hashed through their bit patterns, consistent with the
            // Float.compare checks in equals.
            return (((((((((Float.floatToIntBits(this.locationIntervalsAvg) * 31) + this.locationIntervalsP99) * 31) + this.locationIntervalsP90) * 31) + Float.floatToIntBits(this.distanceToLineAvg)) * 31) + this.distanceToLineP99) * 31) + this.distanceToLineP90;
        }

        @Override
        public String toString() {
            // The printed label differs from the class name.
            return "LocationMetricsInLog(locationIntervalsAvg=" + this.locationIntervalsAvg + ", locationIntervalsP99=" + ((int) this.locationIntervalsP99) + ", locationIntervalsP90=" + ((int) this.locationIntervalsP90) + ", distanceToLineAvg=" + this.distanceToLineAvg + ", distanceToLineP99=" + ((int) this.distanceToLineP99) + ", distanceToLineP90=" + ((int) this.distanceToLineP90) + ')';
        }
    }

    public final void logStopNavigation(BackingSourceHolder backingSourceItem, Boolean bool, LocationMetrics locationMetrics, float f, String configVariant) {
        String str;
        // Intrinsics.areEqual accepts a null flag. TRUE gives the suffix _online, FALSE gives
        // _offline and null gives none, so a source named car is sent as car_online, car_offline
        // or car.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            str = "_online";
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            str = "_offline";
        } else {
            str = "";
        }
        Bundle bundle = new Bundle();
        // The source name with its suffix goes under item_name, and the float argument goes under
        // item_variant.
        bundle.putString("item_name", backingSourceItem.getName() + str);
        bundle.putString("config", configVariant);
        bundle.putFloat("item_variant", f);
        // locationMetrics must be non-null; each of its six values goes under its own AnalyticsKey
        // name, with the P99 and P90 values stored as shorts.
        bundle.putFloat(AnalyticsKey.UPDATE_LOCATION_AVERAGE_KEY.getName(), locationMetrics.getLocationIntervalsAvg());
        bundle.putShort(AnalyticsKey.UPDATE_LOCATION_PERCENTILE_99_KEY.getName(), locationMetrics.getLocationIntervalsP99());
        bundle.putShort(AnalyticsKey.UPDATE_LOCATION_PERCENTILE_90_KEY.getName(), locationMetrics.getLocationIntervalsP90());
        bundle.putFloat(AnalyticsKey.DISTANCE_TO_LINE_AVERAGE_KEY.getName(), locationMetrics.getDistanceToLineAvg());
        bundle.putShort(AnalyticsKey.DISTANCE_TO_LINE_PERCENTILE_99_KEY.getName(), locationMetrics.getDistanceToLineP99());
        bundle.putShort(AnalyticsKey.DISTANCE_TO_LINE_PERCENTILE_90_KEY.getName(), locationMetrics.getDistanceToLineP90());
        this.analytics.log(AnalyticsKey.BELROTRO_STOP_NAVIGATION.getName(), bundle);
    }

    public final void logNewDestinationInNavigation(boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("item_name", z);
        this.analytics.log(AnalyticsKey.BELROTRO_NEW_DESTINATION_IN_NAVIGATION.getName(), bundle);
    }

    public final void logBatteryUsage(float f, BatteryUsageItem batteryUsageItem) {
        Bundle bundle = new Bundle();
        bundle.putFloat("item_variant", f);
        // The battery figure goes under item_variant and the item's name under item_name, the same
        // keys that logStopNavigation uses.
        bundle.putString("item_name", batteryUsageItem.getName());
        this.analytics.log(AnalyticsKey.NAVIGATION_BATTERY_USAGE.getName(), bundle);
    }

    public final void logNorthIndicatorClicked() {
        Bundle bundle = new Bundle();
        // The origin is always the fixed navigation_ui_mode string.
        bundle.putString("nshn_origin_path", "navigation_ui_mode");
        this.analytics.log(AnalyticsKey.BELROTRO_NORTH_INDICATOR_BUTTON_CLICKED.getName(), bundle);
    }

    public final void logRoutingSwitched(RoutingSwitchItem routingSwitchItem) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", routingSwitchItem.getName());
        this.analytics.log(AnalyticsKey.BELROTRO_ROUTING_SWITCHED_IN_NAVIGATION_OFFLINE_ONLINE.getName(), bundle);
    }

    public final void logEvent(NavigationEventItem navigationEventItem) {
        // Unlike the other methods, the event name comes from the item itself and no bundle is
        // sent.
        this.analytics.log(navigationEventItem.getEvent().getName(), null);
    }
}
