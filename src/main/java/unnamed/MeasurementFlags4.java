/*
 * Exposes client and service booleans for propagating clears of default event parameters. Both are
 * read from flags created once, in the static block, by a FlagFactory built for the measurement
 * package. The getters unbox each flag's current value, and each flag was created with a default
 * of false.
 */
package unnamed;

public final class MeasurementFlags4 implements MeasurementFlagProvider {
    public static final FlagValue propagateClearClient;

    public static final FlagValue propagateClearService;

    static {
        FlagFactory factory = new FlagFactory(ConfigUri.forPackage("com.google.android.gms.measurement")).withOverrides().withDefaults();
        propagateClearClient = factory.booleanFlag("measurement.set_default_event_parameters_propagate_clear.client.dev", false);
        propagateClearService = factory.booleanFlag("measurement.set_default_event_parameters_propagate_clear.service", false);
        // An experiment id flag is created with default 0, but its value is not stored.
        factory.longFlag("measurement.id.set_default_event_parameters_propagate_clear.experiment_id", 0L);
    }

    public MeasurementFlags4() {}

    @Override
    public final boolean isClientEnabled() {
        // get() returns an Object, so it is cast to Boolean before unboxing.
        return ((Boolean)propagateClearClient.get()).booleanValue();
    }

    @Override
    public final boolean isServiceEnabled() {
        return ((Boolean)propagateClearService.get()).booleanValue();
    }
}
