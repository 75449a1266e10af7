/*
 * Seven integer thresholds for GNSS and network location validation, compared by value. One shared
 * DEFAULT instance is built in the static initializer and returned both by getDefault and by the
 * Companion accessor. equals, hashCode and toString each cover all seven fields in constructor
 * order, so adding a field means updating all three together.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable set of thresholds used by the location validators.
 */
public final class ValidatorConfig {

    /**
     * Companion's only method forwards to the static getDefault.
     */
    public static final Companion Companion;
    public static final ValidatorConfig DEFAULT;

    public final int gnssValidatorBearingThreshold;
    public final int networkValidatorValidAccuracy;
    public final int networkValidatorValidSpeed;
    public final int networkValidatorBackwardConfirmThreshold;
    public final int networkValidatorDistanceToStepThreshold;
    public final int networkValidatorAcceptWithTimePassed;
    public final int networkValidatorSequentialBackwardConfirmThreshold;

    /**
     * All arguments are positional ints, so swapping two of them still compiles. This order is the
     * one DEFAULT and toString rely on.
     */
    public ValidatorConfig(int gnssValidatorBearingThreshold, int networkValidatorValidAccuracy,
            int networkValidatorValidSpeed, int networkValidatorBackwardConfirmThreshold,
            int networkValidatorDistanceToStepThreshold, int networkValidatorAcceptWithTimePassed,
            int networkValidatorSequentialBackwardConfirmThreshold) {
        this.gnssValidatorBearingThreshold = gnssValidatorBearingThreshold;
        this.networkValidatorValidAccuracy = networkValidatorValidAccuracy;
        this.networkValidatorValidSpeed = networkValidatorValidSpeed;
        this.networkValidatorBackwardConfirmThreshold = networkValidatorBackwardConfirmThreshold;
        this.networkValidatorDistanceToStepThreshold = networkValidatorDistanceToStepThreshold;
        this.networkValidatorAcceptWithTimePassed = networkValidatorAcceptWithTimePassed;
        this.networkValidatorSequentialBackwardConfirmThreshold = networkValidatorSequentialBackwardConfirmThreshold;
    }

    /**
     * Returns the same DEFAULT instance on every call rather than a new object.
     */
    public static final ValidatorConfig getDefault() {
        return DEFAULT;
    }

    public final int getGnssValidatorBearingThreshold() {
        return this.gnssValidatorBearingThreshold;
    }

    public final int getNetworkValidatorAcceptWithTimePassed() {
        return this.networkValidatorAcceptWithTimePassed;
    }

    public final int getNetworkValidatorBackwardConfirmThreshold() {
        return this.networkValidatorBackwardConfirmThreshold;
    }

    public final int getNetworkValidatorDistanceToStepThreshold() {
        return this.networkValidatorDistanceToStepThreshold;
    }

    public final int getNetworkValidatorSequentialBackwardConfirmThreshold() {
        return this.networkValidatorSequentialBackwardConfirmThreshold;
    }

    public final int getNetworkValidatorValidAccuracy() {
        return this.networkValidatorValidAccuracy;
    }

    public final int getNetworkValidatorValidSpeed() {
        return this.networkValidatorValidSpeed;
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31, from the bearing threshold to the sequential
        // threshold, and int overflow wraps without error. Example: with every field 0 except the
        // sequential threshold at 2, the hash is 2. Setting the bearing threshold to 1 as well
        // adds 31^6 = 887503681. Equal configs get equal hashes because both methods read the same
        // fields.
        return ((((((this.gnssValidatorBearingThreshold * 31 + this.networkValidatorValidAccuracy) * 31
                + this.networkValidatorValidSpeed) * 31 + this.networkValidatorBackwardConfirmThreshold) * 31
                + this.networkValidatorDistanceToStepThreshold) * 31
                + this.networkValidatorAcceptWithTimePassed) * 31)
                + this.networkValidatorSequentialBackwardConfirmThreshold;
    }

    @Override
    public String toString() {
        return "ValidatorConfig(gnssValidatorBearingThreshold=" + this.gnssValidatorBearingThreshold
                + ", networkValidatorValidAccuracy=" + this.networkValidatorValidAccuracy
                + ", networkValidatorValidSpeed=" + this.networkValidatorValidSpeed
                + ", networkValidatorBackwardConfirmThreshold=" + this.networkValidatorBackwardConfirmThreshold
                + ", networkValidatorDistanceToStepThreshold=" + this.networkValidatorDistanceToStepThreshold
                + ", networkValidatorAcceptWithTimePassed=" + this.networkValidatorAcceptWithTimePassed
                + ", networkValidatorSequentialBackwardConfirmThreshold="
                + this.networkValidatorSequentialBackwardConfirmThreshold + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other type, and null, is unequal. Because the class is final, no subclass can make
        // the comparison asymmetric.
        if (!(other instanceof ValidatorConfig)) {
            return false;
        }
        ValidatorConfig config = (ValidatorConfig) other;
        return this.gnssValidatorBearingThreshold == config.gnssValidatorBearingThreshold
                && this.networkValidatorValidAccuracy == config.networkValidatorValidAccuracy
                && this.networkValidatorValidSpeed == config.networkValidatorValidSpeed
                && this.networkValidatorBackwardConfirmThreshold == config.networkValidatorBackwardConfirmThreshold
                && this.networkValidatorDistanceToStepThreshold == config.networkValidatorDistanceToStepThreshold
                && this.networkValidatorAcceptWithTimePassed == config.networkValidatorAcceptWithTimePassed
                && this.networkValidatorSequentialBackwardConfirmThreshold
                == config.networkValidatorSequentialBackwardConfirmThreshold;
    }

    static {
        // Companion is created before DEFAULT. Both accessors read DEFAULT, which is assigned once
        // while the class initializes.
        Companion = new Companion(null);
        // By position: bearing 180, valid accuracy 1600, valid speed 40, backward confirm 10,
        // distance to step 300, accept with time passed 15, and sequential backward confirm 2.
        DEFAULT = new ValidatorConfig(180, 1600, 40, 10, 300, 15, 2);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the DefaultConstructorMarker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        public final ValidatorConfig getDefault() {
            return ValidatorConfig.getDefault();
        }
    }
}
