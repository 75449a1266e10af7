/*
 * Dagger factory that builds a PairedComponent from a PrimaryPart and a SecondaryPart. On each
 * call, get asks both providers for a value, primary first, and passes them to combine, which
 * constructs a new PairedComponent. create and combine are static entry points.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairedProviderFactory implements Factory<PairedComponent> {
    public final Provider<PrimaryPart> primaryProvider;
    public final Provider<SecondaryPart> secondaryProvider;

    public PairedProviderFactory(Provider<PrimaryPart> primaryProvider, Provider<SecondaryPart> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static PairedProviderFactory create(Provider<PrimaryPart> primaryProvider, Provider<SecondaryPart> secondaryProvider) {
        return new PairedProviderFactory(primaryProvider, secondaryProvider);
    }

    public static PairedComponent combine(PrimaryPart primary, SecondaryPart secondary) {
        return new PairedComponent(primary, secondary);
    }

    @Override
    public PairedComponent get() {
        return combine(this.primaryProvider.get(), this.secondaryProvider.get());
    }
}
