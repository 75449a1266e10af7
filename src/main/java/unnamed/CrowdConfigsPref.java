/*
 * Immutable holder for a single LayerConfig, which Gson maps to the JSON key layerConfig. It has
 * value-based equals, hashCode and toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CrowdConfigsPref {
   @SerializedName("layerConfig")
   private final LayerConfig layerConfig;

   public CrowdConfigsPref(LayerConfig layerConfig) {
      this.layerConfig = layerConfig;
   }

   public final LayerConfig getLayerConfig() {
      return this.layerConfig;
   }

   @Override
   public String toString() {
      return "CrowdConfigsPref(layerConfig=" + this.layerConfig + ")";
   }

   @Override
   public int hashCode() {
      // A null config hashes to 0. This stays consistent with equals, where Intrinsics.areEqual
      // treats two null configs as equal.
      int empty = 0;
      LayerConfig config = this.layerConfig;
      int result;
      if (config == null) {
         result = empty;
      } else {
         result = config.hashCode();
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CrowdConfigsPref)) {
         return false;
      }
      CrowdConfigsPref that = (CrowdConfigsPref) other;
      // Only the config is compared, so two holders with equal configs, or with both configs null,
      // are equal.
      if (!Intrinsics.areEqual(this.layerConfig, that.layerConfig)) {
         return false;
      }
      return true;
   }
}
