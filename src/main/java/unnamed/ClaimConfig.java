/*
 * Immutable value pairing a BusinessTabConfig with a flag for the claim menu button. equals first
 * compares the config with Intrinsics.areEqual and then compares the flag. hashCode and toString
 * are built from the same two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimConfig {

	public final boolean claimMenuButtonActive;

	public final BusinessTabConfig businessTabConfig;

	public BusinessTabConfig getBusinessTabConfig() {
		return this.businessTabConfig;
	}

	public boolean getClaimMenuButtonActive() {
		return this.claimMenuButtonActive;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof ClaimConfig)) {
			return false;
		} else {
			ClaimConfig claimConfig = (ClaimConfig) o;
			return !Intrinsics.areEqual(this.businessTabConfig, claimConfig.businessTabConfig)
					? false
					: this.claimMenuButtonActive == claimConfig.claimMenuButtonActive;
		}
	}

	public int hashCode() {
		int configHash = this.businessTabConfig.hashCode();
		// Boolean.hashCode gives 1231 for true and 1237 for false, so a config hash of 10 with the
		// flag true yields 10 * 31 + 1231 = 1541.
		return configHash * 31 + Boolean.hashCode(this.claimMenuButtonActive);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ClaimConfig(businessTabConfig=");
		sb.append(this.businessTabConfig);
		sb.append(", claimMenuButtonActive=");
		sb.append(this.claimMenuButtonActive);
		sb.append(")");
		return sb.toString();
	}

	public ClaimConfig(BusinessTabConfig businessTabConfig, boolean claimMenuButtonActive) {
		super();
		this.businessTabConfig = businessTabConfig;
		this.claimMenuButtonActive = claimMenuButtonActive;
	}
}
