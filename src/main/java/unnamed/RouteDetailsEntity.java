/*
 * Immutable value holder for route details: a state string, route and zone lists, a network
 * version, and traffic and Odd flags for the origin and the destination. equals, hashCode and
 * toString all cover the same eight fields in declaration order, so two instances built from equal
 * arguments compare equal and hash alike. Every getter returns the stored reference directly, and
 * the object never changes after construction.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RouteDetailsEntity {
   public final String state;
   public final List<RouteEntity> routeEntities;
   public final boolean originInTraffic;
   public final boolean originInOdd;
   public final String networkVersion;
   public final boolean destinationInTraffic;
   public final boolean destinationInOdd;
   public final List<ZoneInfo> routeSettingEntities;

   /**
    * Stores each argument as given, without checking for null or copying the lists.
    */
   public RouteDetailsEntity(String state, List<RouteEntity> routeEntities, boolean originInTraffic, boolean originInOdd, String networkVersion, boolean destinationInTraffic, boolean destinationInOdd, List<ZoneInfo> routeSettingEntities) {
      this.state = state;
      this.routeEntities = routeEntities;
      this.originInTraffic = originInTraffic;
      this.originInOdd = originInOdd;
      this.networkVersion = networkVersion;
      this.destinationInTraffic = destinationInTraffic;
      this.destinationInOdd = destinationInOdd;
      this.routeSettingEntities = routeSettingEntities;
   }

   public final List<RouteEntity> getRouteEntities() {
      return this.routeEntities;
   }

   public final boolean getOriginInTraffic() {
      return this.originInTraffic;
   }

   public final boolean getOriginInOdd() {
      return this.originInOdd;
   }

   public final String getNetworkVersion() {
      return this.networkVersion;
   }

   public final boolean isDestinationInTraffic() {
      return this.destinationInTraffic;
   }

   public final boolean isDestinationInOdd() {
      return this.destinationInOdd;
   }

   public final List<ZoneInfo> getRouteSettingEntities() {
      return this.routeSettingEntities;
   }

   @Override
   public String toString() {
      // The labels spell originInODD and destinationInODD in capitals while the fields use Odd, so
      // searches in log output need the label form.
      return "RouteDetailsEntity(state=" + this.state + ", routeEntities=" + this.routeEntities + ", originInTraffic=" + this.originInTraffic + ", originInODD=" + this.originInOdd + ", networkVersion=" + this.networkVersion + ", destinationInTraffic=" + this.destinationInTraffic + ", destinationInODD=" + this.destinationInOdd + ", routeSettingEntities=" + this.routeSettingEntities + ")";
   }

   @Override
   public int hashCode() {
      // Each step multiplies the running value by 31 and adds the next field's hash;
      // Boolean.hashCode gives 1231 for true and 1237 for false. For example, flipping only
      // destinationInOdd changes the result by 6 × 31 = 186. state, routeEntities and
      // networkVersion are dereferenced directly, so they must be non-null when hashing; only
      // routeSettingEntities may be null.
      return ((((((this.state.hashCode() * 31 + this.routeEntities.hashCode()) * 31 + Boolean.hashCode(this.originInTraffic)) * 31 + Boolean.hashCode(this.originInOdd)) * 31 + this.networkVersion.hashCode()) * 31 + Boolean.hashCode(this.destinationInTraffic)) * 31 + Boolean.hashCode(this.destinationInOdd)) * 31 + (this.routeSettingEntities == null ? 0 : this.routeSettingEntities.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RouteDetailsEntity)) {
         return false;
      } else {
         RouteDetailsEntity that = (RouteDetailsEntity)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         // Intrinsics.areEqual treats two nulls as equal, so equals accepts null in any field.
         if (!Intrinsics.areEqual(this.state, that.state)) {
            return false;
         } else if (!Intrinsics.areEqual(this.routeEntities, that.routeEntities)) {
            return false;
         } else if (this.originInTraffic != that.originInTraffic) {
            return false;
         } else if (this.originInOdd != that.originInOdd) {
            return false;
         } else if (!Intrinsics.areEqual(this.networkVersion, that.networkVersion)) {
            return false;
         } else if (this.destinationInTraffic != that.destinationInTraffic) {
            return false;
         } else if (this.destinationInOdd != that.destinationInOdd) {
            return false;
         } else {
            return Intrinsics.areEqual(this.routeSettingEntities, that.routeSettingEntities);
         }
      }
   }
}
