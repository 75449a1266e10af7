/*
 * Answers two measurement flag queries: isEnabled is constantly true, while isInstanceIdDisabled
 * reads a boolean flag registered under the measurement package prefix that defaults to false.
 */
package unnamed;

public final class MeasurementFlags2 implements MeasurementFlags {
    public static final FlagValue disableInstanceIdFlag = new FlagBuilder(FlagPrefix.forPackage("com.google.android.gms.measurement")).withSettings().build().booleanFlag("measurement.integration.disable_firebase_instance_id", false);

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isInstanceIdDisabled() {
        return (Boolean) unnamed.MeasurementFlags2.disableInstanceIdFlag.get();
    }
}
