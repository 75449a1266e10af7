package unnamed;

public final class PairedProviderFactory implements Provider5<PairedComponent> {
    public final Provider2<PrimaryPart> primaryProvider;
    public final Provider2<SecondaryPart> secondaryProvider;

    public PairedProviderFactory(Provider2<PrimaryPart> primaryProvider, Provider2<SecondaryPart> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static PairedProviderFactory create(Provider2<PrimaryPart> primaryProvider, Provider2<SecondaryPart> secondaryProvider) {
        return new PairedProviderFactory(primaryProvider, secondaryProvider);
    }

    /**
     * Static, so callers that already hold both parts can build one without a factory.
     */
    public static PairedComponent combine(PrimaryPart primary, SecondaryPart secondary) {
        return new PairedComponent(primary, secondary);
    }

    /**
     * Each call asks both providers again and builds a new PairedComponent. Primary is fetched
     * before secondary because Java evaluates arguments left to right.
     */
    @Override
    public PairedComponent get() {
        return combine(this.primaryProvider.get(), this.secondaryProvider.get());
    }
}
