/*
 * Exposes one boolean flag, created once with a default of true; isActive returns its current
 * value unboxed.
 */
package unnamed;

public final class MeasurementParamsFlag implements FeatureToggle {

    public static final FlagValue fixParamsFlag = new FlagFactory(PhenotypeUris.forPackage("com.google.android.gms.measurement")).withDefaults().withoutCache()
            .createFlag("measurement.fix_params_logcat_spam", true);

    @Override
    public final boolean isActive() {
        return (Boolean) fixParamsFlag.get();
    }
}
