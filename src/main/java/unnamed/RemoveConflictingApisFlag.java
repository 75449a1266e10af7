/*
 * Exposes one boolean flag, defaulting to false, read from a shared flag source on each
 * isAvailable call.
 */
package unnamed;

public final class RemoveConflictingApisFlag implements Available {
   public static final FlagValue removeConflictingApisFlag = new FlagBuilder(FlagSource.of("com.google.android.gms.measurement"))
      .withDefaults()
      .shared()
      .createFlag("measurement.remove_conflicting_first_party_apis.dev", false);

   @Override
   public final boolean isAvailable() {
      // Unboxes the flag's current value on every call, so no result is cached here.
      return (Boolean) removeConflictingApisFlag.get();
   }
}
