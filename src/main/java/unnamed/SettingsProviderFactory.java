/*
 * Dagger factory that holds one SettingsDependency and produces Settings on each get() by passing
 * dependency.getSource() to awf.e.
 */
package unnamed;

import dagger.internal.Factory;

public final class SettingsProviderFactory implements Factory<Settings> {
    public final SettingsDependency dependency;

    public SettingsProviderFactory(SettingsDependency dependency) {
        this.dependency = dependency;
    }

    public static SettingsProviderFactory create(SettingsDependency dependency) {
        return new SettingsProviderFactory(dependency);
    }

    public static Settings provideSettings(SettingsDependency dependency) {
        // Static, so Settings can be built from a dependency without creating a factory first.
        return awf.e(dependency.getSource());
    }

    @Override
    public Settings get() {
        return provideSettings(dependency);
    }
}
