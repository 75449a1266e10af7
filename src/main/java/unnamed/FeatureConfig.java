/*
 * Holds one feature's settings as read from JSON through Gson's SerializedName keys enabled, args1
 * and speed_bump_enabled. Equality and hashing cover all three fields, with the nullable Boolean
 * compared null-safely.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureConfig {
    @SerializedName("args1")
    private final int args;
    @SerializedName("enabled")
    private final boolean enabled;
    @SerializedName("speed_bump_enabled")
    private final Boolean speedBumpEnabled;

    public FeatureConfig(boolean enabled, int args, Boolean speedBumpEnabled) {
        this.enabled = enabled;
        this.args = args;
        this.speedBumpEnabled = speedBumpEnabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getArgs() {
        return this.args;
    }

    public final Boolean getSpeedBumpEnabled() {
        return this.speedBumpEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureConfig)) {
            return false;
        }
        FeatureConfig featureConfig = (FeatureConfig) other;
        return this.enabled == featureConfig.enabled && this.args == featureConfig.args && Intrinsics.areEqual(this.speedBumpEnabled, featureConfig.speedBumpEnabled);
    }

    public int hashCode() {
        // Example: enabled true (hash 1231), args 2, speedBumpEnabled null gives (1231*31+2)*31+0
        // = 1183053.
        return (((Boolean.hashCode(this.enabled) * 31) + this.args) * 31) + (this.speedBumpEnabled == null ? 0 : this.speedBumpEnabled.hashCode());
    }

    /**
     * Shows only the class name and hash, such as FeatureConfig@1183053, not the field values.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(FeatureConfig.class.getSimpleName());
        sb.append("@");
        sb.append(hashCode());
        return sb.toString();
    }
}
