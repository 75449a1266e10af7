/*
 * Returns true only when the config, its claim config and its business tab config are all present,
 * the tab is active, isAllowed and isStopped are both true, and the feature flag is disabled. Any
 * missing piece yields false.
 */
package unnamed;

public final class PremiumGate {
    public final FeatureSwitch featureFlags;

    public PremiumGate(FeatureSwitch featureFlags) {
        super();
        this.featureFlags = featureFlags;
    }

    public final boolean isEligible(OnlineConfigResponse config, boolean isStopped, boolean isAllowed) {
        if (config == null) {
            return false;
        } else {
            ClaimConfig business = config.getClaimConfig();
            if (business == null) {
                return false;
            } else {
                BusinessTabConfig businessTab = business.getBusinessTabConfig();
                return businessTab == null ? false : (businessTab.isActive() ? (isAllowed ? (isStopped ? !this.featureFlags.isEnabled() : false) : false) : false);
            }
        }
    }
}
