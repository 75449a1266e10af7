/*
 * Writes value under key only when the wrapper is non-null and available and its current value
 * differs; areEqual treats two nulls as equal, so an equal value causes no write.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigUtil {
   public static final ConfigUtil INSTANCE = new ConfigUtil();

   public static final void setIfChanged(LayerWrapper wrapper, String key, String value) {
      if (wrapper != null && wrapper.isAvailable() && !Intrinsics.areEqual(wrapper.getValue(key), value)) {
         wrapper.setValue(key, value);
      }
   }
}
