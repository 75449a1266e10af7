/*
 * Converts a StyleOptions into a LocationConfig2 by passing its accessors positionally to the
 * constructor. Each GeoZone becomes a RangeModel. A null zone list stays null rather than becoming
 * empty. The new list is presized through CollectionUtils.sizeOrDefault, with 10 as its default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WorkHoursMapper {
   public static final LocationConfig2 map(StyleOptions options) {
      List<GeoZone> zones = options.t();
      ArrayList<RangeModel> ranges;
      if (zones != null) {
         Iterable<GeoZone> iterable = zones;
         ranges = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
         for (GeoZone zone : iterable) {
            ranges.add(mapRange(zone));
         }
      } else {
         ranges = null;
      }
      // The arguments are matched by position only, so reordering any accessor here silently
      // changes which field receives which value.
      return new LocationConfig2(options.b(), options.m(), options.u(), options.v(), options.q(), options.r(),
              options.p(), options.k(), options.w(), options.g(), options.d(), options.i(), options.j(),
              options.h(), options.l(), ranges, options.n(), options.o(), options.c(), options.f(), options.e(),
              options.s(), options.a());
   }

   public static final RangeModel mapRange(GeoZone zone) {
      // Passes the zone's b value first and its a value second, so this order defines the mapping.
      return new RangeModel(zone.b(), zone.a());
   }
}
