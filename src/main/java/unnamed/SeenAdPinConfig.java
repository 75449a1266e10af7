/*
 * Immutable value object for a MapState together with a cache age in seconds, a zoom range, a
 * distance range and a processing time in milliseconds. equals, hashCode and toString each cover
 * all seven fields in declaration order, so two configs with the same field values are equal and
 * hash alike. Floats are compared by bit pattern, not with ==, which keeps equals consistent with
 * hashCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SeenAdPinConfig {
   public final MapState appState;
   public final int cacheMaxAgeTimeInSecond;
   public final float minZoom;
   public final float maxZoom;
   public final float minDist;
   public final float maxDist;
   public final int processTimeInMillis;

   public SeenAdPinConfig(MapState appState, int cacheMaxAgeTimeInSecond, float minZoom, float maxZoom, float minDist, float maxDist, int processTimeInMillis) {
      super();
      this.appState = appState;
      this.cacheMaxAgeTimeInSecond = cacheMaxAgeTimeInSecond;
      this.minZoom = minZoom;
      this.maxZoom = maxZoom;
      this.minDist = minDist;
      this.maxDist = maxDist;
      this.processTimeInMillis = processTimeInMillis;
   }

   public final MapState getAppState() {
      return this.appState;
   }

   public final int getCacheMaxAgeTimeInSecond() {
      return this.cacheMaxAgeTimeInSecond;
   }



   public final float getMaxDist() {
      return this.maxDist;
   }

   public final float getMaxZoom() {
      return this.maxZoom;
   }

   public final float getMinDist() {
      return this.minDist;
   }


   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SeenAdPinConfig)) {
         return false;
      } else {
         SeenAdPinConfig config = (SeenAdPinConfig)other;
         // Intrinsics.areEqual is null-safe, so two configs whose appState is null still compare
         // equal here.
         if (!Intrinsics.areEqual(this.appState, config.appState)) {
            return false;
         } else if (this.cacheMaxAgeTimeInSecond != config.cacheMaxAgeTimeInSecond) {
            return false;
         } else if (Float.compare(this.minZoom, config.minZoom) != 0) {
            return false;
         } else if (Float.compare(this.maxZoom, config.maxZoom) != 0) {
            return false;
         } else if (Float.compare(this.minDist, config.minDist) != 0) {
            return false;
         } else if (Float.compare(this.maxDist, config.maxDist) != 0) {
            return false;
         } else {
            return this.processTimeInMillis == config.processTimeInMillis;
         }
      }
   }

   public final float getMinZoom() {
      return this.minZoom;
   }

   public final int getProcessTimeInMillis() {
      return this.processTimeInMillis;
   }

   public int hashCode() {
      // This calls hashCode on appState directly, so hashing needs a non-null appState even though
      // equals accepts null.
      int result = this.appState.hashCode();
      // Each field is folded in as result times 31 plus the next value, with int overflow wrapping
      // around. For example, an appState hash of 1 with every other field 0, where
      // floatToIntBits(0f) is 0, gives 31 to the sixth power, 887503681.
      return (((((result * 31 + this.cacheMaxAgeTimeInSecond) * 31 + Float.floatToIntBits(this.minZoom)) * 31 + Float.floatToIntBits(this.maxZoom)) * 31 + Float.floatToIntBits(this.minDist)) * 31 + Float.floatToIntBits(this.maxDist)) * 31 + this.processTimeInMillis;
   }

   /**
    * The output uses Kotlin data-class style, for example SeenAdPinConfig(appState=...,
    * cacheMaxAgeTimeInSecond=60, ...).
    */
   public String toString() {
      MapState appState = this.appState;
      int cacheMaxAgeTimeInSecond = this.cacheMaxAgeTimeInSecond;
      float minZoom = this.minZoom;
      float maxZoom = this.maxZoom;
      float minDist = this.minDist;
      float maxDist = this.maxDist;
      int processTimeInMillis = this.processTimeInMillis;
      return "SeenAdPinConfig(appState=" + appState + ", cacheMaxAgeTimeInSecond=" + cacheMaxAgeTimeInSecond + ", minZoom=" + minZoom + ", maxZoom=" + maxZoom + ", minDist=" + minDist + ", maxDist=" + maxDist + ", processTimeInMillis=" + processTimeInMillis + ")";
   }
}
