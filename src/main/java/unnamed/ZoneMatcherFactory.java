/*
 * Dagger factory for ZoneMatcher. Its one shared factory instance lives in the nested Holder,
 * created on Holder's first use, and each get returns a new ZoneMatcher.
 */
package unnamed;

import dagger.internal.Factory;

public final class ZoneMatcherFactory implements Factory<ZoneMatcher> {
   public static ZoneMatcherFactory getInstance() {
      return ZoneMatcherFactory.Holder.INSTANCE;
   }

   public static ZoneMatcher newInstance() {
      return new ZoneMatcher();
   }

   @Override
   public ZoneMatcher get() {
      return newInstance();
   }

   public static final class Holder {
      public static final ZoneMatcherFactory INSTANCE = new ZoneMatcherFactory();
   }
}
