package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Configuration preferences for navigation.
 */
public final class NavigatorConfigPref {

    /**
     * Threshold above which a location is considered unstable and snapped.
     */
    @SerializedName("unstableSnapThreshold")
    private final Float unstableSnapThreshold;

    /**
     * Threshold above which a location is considered unstable and rerouted.
     */
    @SerializedName("unstableRerouteThreshold")
    private final Float unstableRerouteThreshold;

    /**
     * Timeout after which the location is reported as unavailable.
     */
    @SerializedName("unavailableTimeout")
    private final Integer unavailableTimeout;

    /**
     * Bearing threshold for GNSS location validation.
     */
    @SerializedName("gnssValidatorBearingThreshold")
    private final Integer gnssValidatorBearingThreshold;

    /**
     * Valid network location accuracy threshold.
     */
    @SerializedName("networkValidatorValidAccuracy")
    private final Integer networkValidatorValidAccuracy;

    /**
     * Valid network location speed threshold.
     */
    @SerializedName("networkValidatorValidSpeed")
    private final Integer networkValidatorValidSpeed;

    /**
     * Backward confirm threshold.
     */
    @SerializedName("networkValidatorBackwardConfirmThreshold")
    private final Integer networkValidatorBackwardConfirmThreshold;

    /**
     * Sequential backward confirm threshold.
     */
    @SerializedName("networkValidatorSequentialBackwardConfirmThreshold")
    private final Integer networkValidatorSequentialBackwardConfirmThreshold;

    /**
     * Distance to step threshold.
     */
    @SerializedName("networkValidatorDistanceToStepThreshold")
    private final Integer networkValidatorDistanceToStepThreshold;

    /**
     * Time after which a location without validation is accepted.
     */
    @SerializedName("networkValidatorAcceptWithTimePassed")
    private final Integer networkValidatorAcceptWithTimePassed;

    /**
     * Dynamic routing configuration preferences.
     */
    @SerializedName("dynamicRoute")
    private final DynamicRouteConfig dynamicRouteConfig;

    /**
     * Alter routes preferences.
     */
    @SerializedName("alterRoutesConfig")
    private final AlterRoutesConfig alterRoutesConfig;

    /**
     * Travel log configuration preferences.
     */
    @SerializedName("travelLogConfig")
    private final TravelLogConfig travelLogConfig;

    /**
     * Threshold for bearing difference above which the location is considered unstable and rerouted.
     */
    @SerializedName("unstableBearingRerouteThreshold")
    private final Float unstableBearingRerouteThreshold;

    /**
     * Threshold for distance difference above which the location is considered unstable and rerouted.
     */
    @SerializedName("unstableDistanceRerouteThreshold")
    private final Float unstableDistanceRerouteThreshold;

    /**
     * Impulse configuration preferences.
     */
    @SerializedName("impulseConfig")
    private final ScanConfig impulseConfig;

    /**
     * Enable or disable adding a place to a pedestrian route.
     */
    @SerializedName("pedestrianAddPointEnabled")
    private final Boolean pedestrianAddPointEnabled;

    /**
     * Arguments are positional and many share a type, so the two leading Floats, the eight
     * Integers and the two Floats after travelLogConfig can be swapped without a compile error. No
     * argument is checked, so any field may be null.
     */
    public NavigatorConfigPref(
        Float unstableLocationSnapThreshold,
        Float unstableLocationRerouteThreshold,
        Integer unavailableLocationTimeout,
        Integer gnssValidatorBearingThreshold,
        Integer networkValidatorValidAccuracy,
        Integer networkValidatorValidSpeed,
        Integer networkValidatorBackwardConfirmThreshold,
        Integer networkValidatorSequentialBackwardConfirmThreshold,
        Integer networkValidatorDistanceToStepThreshold,
        Integer networkValidatorAcceptWithTimePassed,
        DynamicRouteConfig dynamicRouteConfig,
        AlterRoutesConfig alterRoutesConfig,
        TravelLogConfig travelLogConfig,
        Float unstableBearingRerouteThreshold,
        Float unstableDistanceRerouteThreshold,
        ScanConfig impulseConfig,
        Boolean pedestrianAddPointEnabled
    ) {
        // Parameters that include "Location" (unstableLocationSnapThreshold,
        // unstableLocationRerouteThreshold, unavailableLocationTimeout) are stored in fields with
        // shorter names. The @SerializedName keys use the field names, while toString prints the parameter
        // names.
        this.unstableSnapThreshold = unstableLocationSnapThreshold;
        this.unstableRerouteThreshold = unstableLocationRerouteThreshold;
        this.unavailableTimeout = unavailableLocationTimeout;
        this.gnssValidatorBearingThreshold = gnssValidatorBearingThreshold;
        this.networkValidatorValidAccuracy = networkValidatorValidAccuracy;
        this.networkValidatorValidSpeed = networkValidatorValidSpeed;
        this.networkValidatorBackwardConfirmThreshold = networkValidatorBackwardConfirmThreshold;
        this.networkValidatorSequentialBackwardConfirmThreshold = networkValidatorSequentialBackwardConfirmThreshold;
        this.networkValidatorDistanceToStepThreshold = networkValidatorDistanceToStepThreshold;
        this.networkValidatorAcceptWithTimePassed = networkValidatorAcceptWithTimePassed;
        // The nested configs and impulseConfig are stored as given, so equality and hashing of
        // this object rely on their own equals and hashCode.
        this.dynamicRouteConfig = dynamicRouteConfig;
        this.alterRoutesConfig = alterRoutesConfig;
        this.travelLogConfig = travelLogConfig;
        this.unstableBearingRerouteThreshold = unstableBearingRerouteThreshold;
        this.unstableDistanceRerouteThreshold = unstableDistanceRerouteThreshold;
        this.impulseConfig = impulseConfig;
        this.pedestrianAddPointEnabled = pedestrianAddPointEnabled;
    }

    public final Integer getNetworkValidatorValidAccuracy() {
        return this.networkValidatorValidAccuracy;
    }

    public final Integer getNetworkValidatorBackwardConfirmThreshold() {
        return this.networkValidatorBackwardConfirmThreshold;
    }

    public final Integer getNetworkValidatorAcceptWithTimePassed() {
        return this.networkValidatorAcceptWithTimePassed;
    }

    /**
     * Getters return the stored boxed values. Any of them may be null, and unboxing a null into a
     * primitive throws NullPointerException.
     */
    public final Float getUnstableRerouteThreshold() {
        return this.unstableRerouteThreshold;
    }

    public final Integer getUnavailableTimeout() {
        return this.unavailableTimeout;
    }

    public final Integer getGnssValidatorBearingThreshold() {
        return this.gnssValidatorBearingThreshold;
    }

    public final DynamicRouteConfig getDynamicRouteConfig() {
        return this.dynamicRouteConfig;
    }

    public final AlterRoutesConfig getAlterRoutesConfig() {
        return this.alterRoutesConfig;
    }

    public final TravelLogConfig getTravelLogConfig() {
        return this.travelLogConfig;
    }

    /**
     * The threshold for bearing difference between the provided location and the current location
     * above which the location will be considered as unstable and a reroute is called.
     */
    public final Float getUnstableBearingRerouteThreshold() {
        return unstableBearingRerouteThreshold;
    }

    /**
     * The threshold for distance difference between the provided location and the current location
     * above which the location will be considered as unstable and a reroute is called.
     */
    public final Float getUnstableDistanceRerouteThreshold() {
        return unstableDistanceRerouteThreshold;
    }


    public final ScanConfig getImpulseConfig() {
        return impulseConfig;
    }


    /**
     * The threshold above which a provided location will be considered as unstable
     * and will be snapped.
     */
    public final Float getUnstableSnapThreshold() {
        return unstableSnapThreshold;
    }


    /**
     * Keep equals and hashCode over the same fields. If hashCode uses a field that equals ignores,
     * equal objects can get different hashes.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // The class is final, so instanceof cannot accept a subclass and break symmetry. A null
        // argument also returns false here.
        if (!(other instanceof NavigatorConfigPref)) {
            return false;
        }

        final NavigatorConfigPref that = (NavigatorConfigPref) other;

        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        return Intrinsics.areEqual(unstableSnapThreshold, that.unstableSnapThreshold) &&
            Intrinsics.areEqual(unstableRerouteThreshold, that.unstableRerouteThreshold) &&
            Intrinsics.areEqual(unavailableTimeout, that.unavailableTimeout) &&
            Intrinsics.areEqual(gnssValidatorBearingThreshold, that.gnssValidatorBearingThreshold) &&
            Intrinsics.areEqual(networkValidatorValidAccuracy, that.networkValidatorValidAccuracy) &&
            Intrinsics.areEqual(networkValidatorValidSpeed, that.networkValidatorValidSpeed) &&
            Intrinsics.areEqual(networkValidatorBackwardConfirmThreshold, that.networkValidatorBackwardConfirmThreshold) &&
            Intrinsics.areEqual(networkValidatorSequentialBackwardConfirmThreshold, that.networkValidatorSequentialBackwardConfirmThreshold) &&
            Intrinsics.areEqual(networkValidatorDistanceToStepThreshold, that.networkValidatorDistanceToStepThreshold) &&
            Intrinsics.areEqual(networkValidatorAcceptWithTimePassed, that.networkValidatorAcceptWithTimePassed) &&
            Intrinsics.areEqual(dynamicRouteConfig, that.dynamicRouteConfig) &&
            Intrinsics.areEqual(alterRoutesConfig, that.alterRoutesConfig) &&
            Intrinsics.areEqual(travelLogConfig, that.travelLogConfig) &&
            Intrinsics.areEqual(unstableBearingRerouteThreshold, that.unstableBearingRerouteThreshold) &&
            Intrinsics.areEqual(unstableDistanceRerouteThreshold, that.unstableDistanceRerouteThreshold) &&
            Intrinsics.areEqual(impulseConfig, that.impulseConfig) &&
            Intrinsics.areEqual(pedestrianAddPointEnabled, that.pedestrianAddPointEnabled);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and each step multiplies by 31 with int wraparound, so field
        // order affects the result. With only pedestrianAddPointEnabled set to true, the result is
        // Boolean.TRUE.hashCode(), which is 1231. With only unstableSnapThreshold set, its hash is
        // multiplied by 31 sixteen times.
        int result = 0;
        result = 31 * result + (unstableSnapThreshold == null ? 0 : unstableSnapThreshold.hashCode());
        result = 31 * result + (unstableRerouteThreshold == null ? 0 : unstableRerouteThreshold.hashCode());
        result = 31 * result + (unavailableTimeout == null ? 0 : unavailableTimeout.hashCode());
        result = 31 * result + (gnssValidatorBearingThreshold == null ? 0 : gnssValidatorBearingThreshold.hashCode());
        result = 31 * result + (networkValidatorValidAccuracy == null ? 0 : networkValidatorValidAccuracy.hashCode());
        result = 31 * result + (networkValidatorValidSpeed == null ? 0 : networkValidatorValidSpeed.hashCode());
        result = 31 * result + (networkValidatorBackwardConfirmThreshold == null ? 0 : networkValidatorBackwardConfirmThreshold.hashCode());
        result = 31 * result + (networkValidatorSequentialBackwardConfirmThreshold == null ? 0 : networkValidatorSequentialBackwardConfirmThreshold.hashCode());
        result = 31 * result + (networkValidatorDistanceToStepThreshold == null ? 0 : networkValidatorDistanceToStepThreshold.hashCode());
        result = 31 * result + (networkValidatorAcceptWithTimePassed == null ? 0 : networkValidatorAcceptWithTimePassed.hashCode());
        result = 31 * result + (dynamicRouteConfig == null ? 0 : dynamicRouteConfig.hashCode());
        result = 31 * result + (alterRoutesConfig == null ? 0 : alterRoutesConfig.hashCode());
        result = 31 * result + (travelLogConfig == null ? 0 : travelLogConfig.hashCode());
        result = 31 * result + (unstableBearingRerouteThreshold == null ? 0 : unstableBearingRerouteThreshold.hashCode());
        result = 31 * result + (unstableDistanceRerouteThreshold == null ? 0 : unstableDistanceRerouteThreshold.hashCode());
        result = 31 * result + (impulseConfig == null ? 0 : impulseConfig.hashCode());
        result = 31 * result + (pedestrianAddPointEnabled == null ? 0 : pedestrianAddPointEnabled.hashCode());
        return result;
    }

    /**
     * The valid network location speed threshold.
     */
    public final Integer getNetworkValidatorValidSpeed() {
        return networkValidatorValidSpeed;
    }

    /**
     * The sequential backward confirm threshold used to discard backward locations.
     */
    public final Integer getNetworkValidatorSequentialBackwardConfirmThreshold() {
        return networkValidatorSequentialBackwardConfirmThreshold;
    }

    /**
     * The distance to the closest step threshold used to discard bad locations.
     */
    public final Integer getNetworkValidatorDistanceToStepThreshold() {
        return networkValidatorDistanceToStepThreshold;
    }

    /**
     * The flag that enables or disables adding places to a pedestrian route.
     */
    public final Boolean getPedestrianAddPointEnabled() {
        return pedestrianAddPointEnabled;
    }

    @Override
    public String toString() {
        // The labels follow the constructor parameter names, not the fields or @SerializedName keys, and the
        // last one reads isPedestrianAddPointEnabled. A log search by serialized key may therefore
        // not match.
        return "NavigatorConfigPref(unstableLocationSnapThreshold=" + unstableSnapThreshold + ", " +
            "unstableLocationRerouteThreshold=" + unstableRerouteThreshold + ", " +
            "unavailableLocationTimeout=" + unavailableTimeout + ", " +
            "gnssValidatorBearingThreshold=" + gnssValidatorBearingThreshold + ", " +
            "networkValidatorValidAccuracy=" + networkValidatorValidAccuracy + ", " +
            "networkValidatorValidSpeed=" + networkValidatorValidSpeed + ", " +
            "networkValidatorBackwardConfirmThreshold=" + networkValidatorBackwardConfirmThreshold + ", " +
            "networkValidatorSequentialBackwardConfirmThreshold=" + networkValidatorSequentialBackwardConfirmThreshold + ", " +
            "networkValidatorDistanceToStepThreshold=" + networkValidatorDistanceToStepThreshold + ", " +
            "networkValidatorAcceptWithTimePassed=" + networkValidatorAcceptWithTimePassed + ", " +
            "dynamicRouteConfig=" + dynamicRouteConfig + ", " +
            "alterRoutesConfig=" + alterRoutesConfig + ", " +
            "travelLogConfig=" + travelLogConfig + ", " +
            "unstableBearingRerouteThreshold=" + unstableBearingRerouteThreshold + ", " +
            "unstableDistanceRerouteThreshold=" + unstableDistanceRerouteThreshold + ", " +
            "impulseConfig=" + impulseConfig + ", " +
            "isPedestrianAddPointEnabled=" + pedestrianAddPointEnabled + ")";
    }
}
