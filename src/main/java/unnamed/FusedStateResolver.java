/*
 * Picks a location source code from the current online config and has the factory create the
 * matching LocationSource.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

public final class FusedStateResolver {
    public final OnlineConfigSource dataSource;
    public final LocationSourceFactory sourceFactory;

    public FusedStateResolver(OnlineConfigSource dataSource, LocationSourceFactory sourceFactory) {
        this.dataSource = dataSource;
        this.sourceFactory = sourceFactory;
    }

    public final int getFusedStateValue() {
        Integer configuredType;
        OnlineConfigValue adPinConfigHolder = (OnlineConfigValue)this.dataSource.getSource().getValue();
        // Falls back to LocationSourceType.FUSED's code when the config value or its type is null;
        // otherwise it uses the configured number as is, with no range check.
        int stateValue = adPinConfigHolder != null && (configuredType = adPinConfigHolder.getLocationSourceType()) != null ? configuredType.intValue() : LocationSourceType.FUSED.getCode();
        return stateValue;
    }

    public final LocationSource resolveFuser() {
        int stateValue = this.getFusedStateValue();
        return this.sourceFactory.create(stateValue);
    }
}
