package unnamed;

/**
 * Every get() fetches a fresh source from the provider and builds a new SettingsConsumer. Nothing
 * is cached.
 */
public final class SettingsConsumerFactory implements Provider5<SettingsConsumer> {

    public final Provider2<SettingsSource> provider;

    @Override
    public SettingsConsumer get() {
        return newInstance(this.provider.get());
    }

    public static SettingsConsumerFactory create(Provider2<SettingsSource> provider) {
        return new SettingsConsumerFactory(provider);
    }

    public static SettingsConsumer newInstance(SettingsSource settings) {
        return new SettingsConsumer(settings);
    }

    public SettingsConsumerFactory(Provider2<SettingsSource> provider) {
        this.provider = provider;
    }
}
