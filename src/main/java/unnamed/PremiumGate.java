package unnamed;

public final class PremiumGate {
    public final FeatureFlags6 featureFlags;

    public PremiumGate(FeatureFlags6 featureFlags) {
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
