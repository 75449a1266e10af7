package unnamed;

import android.content.SharedPreferences;

public final class SettingsProvider implements v07<PushSibilStore> {
    public final d9g<SharedPreferences> orderfieldProvider;
    public final d9g<StringCombiner> projectNumberProvider;

    public SettingsProvider(d9g<SharedPreferences> provider, d9g<StringCombiner> provider2) {
        this.orderfieldProvider = provider;
        this.projectNumberProvider = provider2;
    }

    public static SettingsProvider create(d9g<SharedPreferences> orderfields, d9g<StringCombiner> project) {
        return new SettingsProvider(orderfields, project);
    }

    /**
     * Static, so a caller can build the store without going through a provider.
     */
    public static PushSibilStore newInstance(SharedPreferences preferences, StringCombiner combiner) {
        return new PushSibilStore(preferences, combiner);
    }

    /**
     * Reads fresh values from both providers and builds a new PushSibilStore on every call;
     * nothing is cached here.
     */
    @Override
    public PushSibilStore get() {
        return newInstance(this.orderfieldProvider.get(), this.projectNumberProvider.get());
    }
}
