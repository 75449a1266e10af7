/*
 * Dagger factory that pulls a SettingsSource from its provider on each get call and wraps it in a
 * new SettingsConsumer; newInstance does the same for a source passed in directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsConsumerFactory implements Factory<SettingsConsumer> {

    public final Provider<SettingsSource> provider;

    @Override
    public SettingsConsumer get() {
        return newInstance(this.provider.get());
    }

    public static SettingsConsumerFactory create(Provider<SettingsSource> provider) {
        return new SettingsConsumerFactory(provider);
    }

    public static SettingsConsumer newInstance(SettingsSource settings) {
        return new SettingsConsumer(settings);
    }

    public SettingsConsumerFactory(Provider<SettingsSource> provider) {
        this.provider = provider;
    }
}
