/*
 * Registers three flags once, at class load, against a content-URI-backed flag source and keeps
 * only the consent flag in a field. isConsentFixEnabled unboxes that flag's current value, which
 * was created with false.
 */
package unnamed;

public final class MeasurementFlags implements CacheStore {
    public static final FlagValue consentFixFlag;

    static {
        FlagFactory flags = new FlagFactory(FlagUris.contentUri("com.google.android.gms.measurement")).configure().build();
        consentFixFlag = flags.createBoolean("measurement.tcf.consent_fix", false);
        flags.createBoolean("measurement.tcf.client", true);
        flags.createLong("measurement.id.tcf", 0L);
    }

    @Override
    public final boolean isConsentFixEnabled() {
        return ((Boolean) consentFixFlag.getValue()).booleanValue();
    }
}
