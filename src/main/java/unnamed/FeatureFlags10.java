/*
 * Exposes a fixed set of boolean options through static accessors backed by one shared instance.
 * The constructor wraps a new FeatureFlagSetImpl with FlagSuppliers.memoize. Every accessor goes
 * through get, which casts the supplier's result to FeatureFlagSet and reads one option.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class FeatureFlags10 implements FlagSupplier {

    public final FlagSupplier provider;

    public static final FeatureFlags10 INSTANCE = new FeatureFlags10();

    public FeatureFlags10() {
        provider = FlagSuppliers.memoize(new FeatureFlagSetImpl());
    }


    @SideEffectFree
    public static boolean isOptionB() {
        return INSTANCE.get().optionB();
    }


    @SideEffectFree
    public static boolean isOptionC() {
        return INSTANCE.get().optionC();
    }


    @SideEffectFree
    public static boolean isOptionD() {
        return INSTANCE.get().optionD();
    }


    @SideEffectFree
    public static boolean isOptionE() {
        return INSTANCE.get().optionE();
    }


    @SideEffectFree
    public static boolean isOptionF() {
        return INSTANCE.get().optionF();
    }


    @SideEffectFree
    public static boolean isOptionG() {
        return INSTANCE.get().optionG();
    }

    @SideEffectFree
    public static boolean isOptionH() {
        return INSTANCE.get().optionH();
    }


    @SideEffectFree
    public static boolean isOptionI() {
        return INSTANCE.get().optionI();
    }


    @Override
    public final FeatureFlagSet get() {
        // The cast relies on the supplier yielding a FeatureFlagSet; anything else throws
        // ClassCastException.
        return (FeatureFlagSet) provider.get();
    }
}
