package configmapper;

import androidx.annotation.Nullable;

import options.ConfigOptions;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

/**
 * Turns the online config into the options the navigator runs with.
 */
public final class ConfigOptionsMapper {

    private ConfigOptionsMapper() {
    }

    /**
     * A null config (none fetched yet) or one without a navigator section maps to DEFAULT; a
     * distance or time the section leaves unset (not positive) keeps its default.
     */
    public static ConfigOptions map(@Nullable OnlineConfigValue onlineConfig) {
        ConfigOptions remote = onlineConfig != null ? onlineConfig.getNavigatorConfig() : null;
        if (remote == null) return ConfigOptions.DEFAULT;
        ConfigOptions defaults = ConfigOptions.DEFAULT;
        return new ConfigOptions(
                remote.getOffRouteDistance() > 0 ? remote.getOffRouteDistance() : defaults.getOffRouteDistance(),
                remote.getArrivalDistance() > 0 ? remote.getArrivalDistance() : defaults.getArrivalDistance(),
                remote.getBatterySaverIdleTime() > 0 ? remote.getBatterySaverIdleTime() : defaults.getBatterySaverIdleTime(),
                remote.isMockRoute());
    }
}
