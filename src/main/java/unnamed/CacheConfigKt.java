/*
 * Turns CacheSettings into a CacheConfig, with defaults of 24 hours for age and 5 MB for size, and
 * drops per-category file limits that are not positive. fromSettings copies the three fields from
 * a FeedbackLogConfigResponse unchanged, so all filtering happens in toCacheConfig.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CacheConfigKt {
   // Missing or non-positive values fall back to the defaults.
   public static final CacheConfig toCacheConfig(CacheSettings settings) {
      Integer maxAge = settings.getMaxAgeHours();
      AbstractMap<String, Integer> filesPerCategory = null;
      int maxAgeHours;
      // For example, 12 stays 12, while 0 or -3 becomes null and so falls back to 24.
      if (maxAge != null) {
         if (maxAge.intValue() <= 0) {
            maxAge = null;
         }

         if (maxAge != null) {
            maxAgeHours = maxAge;
         } else {
            maxAgeHours = 24;
         }
      } else {
         maxAgeHours = 24;
      }

      Integer maxSize = settings.getMaxSizeMb();
      int maxSizeMb;
      if (maxSize != null) {
         if (maxSize.intValue() <= 0) {
            maxSize = null;
         }

         if (maxSize != null) {
            maxSizeMb = maxSize;
         } else {
            maxSizeMb = 5;
         }
      } else {
         maxSizeMb = 5;
      }

      Map<String, Integer> categories = settings.getMaxFilesPerCategory();
      // A null map stays null rather than becoming an empty map; the LinkedHashMap keeps the kept
      // entries in their input order.
      if (categories != null) {
         filesPerCategory = new LinkedHashMap<>();
         for (Map.Entry<String, Integer> entry : categories.entrySet()) {
            // An entry whose limit is 0 or negative is left out.
            if (((Number)entry.getValue()).intValue() > 0) {
               filesPerCategory.put(entry.getKey(), entry.getValue());
            }
         }
      }

      return new CacheConfig(maxAgeHours, maxSizeMb, filesPerCategory);
   }

   public static final CacheSettings fromSettings(FeedbackLogConfigResponse response) {
      return new CacheSettings(response.getMaxAgeHours(), response.getMaxSizeMb(), response.getMaxFilesPerCategory());
   }
}
