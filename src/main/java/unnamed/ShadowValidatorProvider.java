/*
 * Supplies ShadowValidator objects as a dagger Factory. One provider instance is shared through
 * the Holder class, which the JVM initializes on first access, while get builds a new validator on
 * each call.
 */
package unnamed;

import dagger.internal.Factory;

public final class ShadowValidatorProvider implements Factory<ShadowValidator> {

    public static final class Holder {
        public static final ShadowValidatorProvider INSTANCE = new ShadowValidatorProvider();
    }

    /**
     * Get the singleton instance
     */
    public static ShadowValidatorProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Create a new instance
     */
    public static ShadowValidator createNew() {
        return new ShadowValidator();
    }

    @Override
    public ShadowValidator get() {
        return createNew();
    }
}
