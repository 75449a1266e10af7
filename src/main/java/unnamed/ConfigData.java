/*
 * Holds an immutable set of numeric tuning values, a list of SpoofRegion entries, a string and a
 * level, mapped to JSON keys through Gson's SerializedName annotations. Each field is a boxed
 * Integer, Float, String or List that the constructor sets once and a getter returns unchanged, so
 * any of them may be null and callers must check before unboxing. equals, hashCode and toString
 * all derive from the full field set, so two instances built from the same values compare equal
 * and land in the same hash bucket.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Declared final, so the instanceof test in equals amounts to an exact-class check and no subclass
 * can add state that equals would ignore.
 */
public final class ConfigData {
    /**
     * Each annotation value is the JSON key, so a field can be renamed freely, but editing an
     * annotation value stops existing input from filling that field. The keys repeat the field
     * names for every field except hint and level.
     */
    @SerializedName("gpsCount")
    private final Integer gpsCount;

    @SerializedName("networkCount")
    private final Integer networkCount;

    @SerializedName("stickiness")
    private final Integer stickiness;

    @SerializedName("timeout")
    private final Integer timeout;

    @SerializedName("noNetworkLocationConfirmDistance")
    private final Integer noNetworkLocationConfirmDistance;

    @SerializedName("noNetworkLocationConfirmTime")
    private final Integer noNetworkLocationConfirmTime;

    @SerializedName("noNetworkLocationConfirmCount")
    private final Integer noNetworkLocationConfirmCount;

    @SerializedName("minDistanceToReturn")
    private final Integer minDistanceToReturn;

    /**
     * Float fields go through Float.equals in equals, so two NaN values count as equal while 0.0f
     * and -0.0f do not.
     */
    @SerializedName("traveledDifferenceFactor")
    private final Float traveledDifferenceFactor;

    @SerializedName("jumpPrevLocationAccuracyFactor")
    private final Float jumpPrevLocationAccuracyFactor;

    @SerializedName("jumpLocationAccuracyFactor")
    private final Float jumpLocationAccuracyFactor;

    @SerializedName("maxValidNetworkAccuracy")
    private final Integer maxValidNetworkAccuracy;

    @SerializedName("maxValidNetworkAge")
    private final Integer maxValidNetworkAge;

    @SerializedName("locationAccuracyFactor")
    private final Float locationAccuracyFactor;

    @SerializedName("networkAccuracyFactor")
    private final Float networkAccuracyFactor;

    /**
     * Held by reference: the constructor stores the caller's list and getSpoofRegions returns that
     * same object, so changing the list later changes what equals and hashCode report for this
     * config.
     */
    @SerializedName("spoofRegions")
    private final List<SpoofRegion> spoofRegions;

    @SerializedName("networkDistanceThreshold")
    private final Integer networkDistanceThreshold;

    @SerializedName("networkMaxValidSpeed")
    private final Integer networkMaxValidSpeed;

    @SerializedName("jumpDistanceThreshold")
    private final Integer jumpDistanceThreshold;

    @SerializedName("jumpMaxValidSpeed")
    private final Integer jumpMaxValidSpeed;

    /**
     * The only field whose name carries a unit; the class applies no conversion to it or to any
     * other value.
     */
    @SerializedName("jumpMaxValidAgeMillis")
    private final Integer jumpMaxValidAgeMillis;

    /**
     * Read from the key zr rather than the field name, so the payload key and the getter name do
     * not match.
     */
    @SerializedName("zr")
    private final String hint;

    /**
     * Read from the key zc; getLevel hands it back as is, null when the value was never set.
     */
    @SerializedName("zc")
    private final Integer level;

    /**
     * Assigns each argument to its field with no validation, defaults or copying, and accepts null
     * for every parameter. The parameter order matches the field declaration order, which is also
     * the order equals and hashCode use.
     */
    public ConfigData(
            Integer gpsCount,
            Integer networkCount,
            Integer stickiness,
            Integer timeout,
            Integer noNetworkLocationConfirmDistance,
            Integer noNetworkLocationConfirmTime,
            Integer noNetworkLocationConfirmCount,
            Integer minDistanceToReturn,
            Float traveledDifferenceFactor,
            Float jumpPrevLocationAccuracyFactor,
            Float jumpLocationAccuracyFactor,
            Integer maxValidNetworkAccuracy,
            Integer maxValidNetworkAge,
            Float locationAccuracyFactor,
            Float networkAccuracyFactor,
            List<SpoofRegion> spoofRegions,
            Integer networkDistanceThreshold,
            Integer networkMaxValidSpeed,
            Integer jumpDistanceThreshold,
            Integer jumpMaxValidSpeed,
            Integer jumpMaxValidAgeMillis,
            String hint,
            Integer level
    ) {
        // Plain stores of boxed values, so nothing is unboxed here and a null argument cannot
        // throw during construction.
        this.gpsCount = gpsCount;
        this.networkCount = networkCount;
        this.stickiness = stickiness;
        this.timeout = timeout;
        this.noNetworkLocationConfirmDistance = noNetworkLocationConfirmDistance;
        this.noNetworkLocationConfirmTime = noNetworkLocationConfirmTime;
        this.noNetworkLocationConfirmCount = noNetworkLocationConfirmCount;
        this.minDistanceToReturn = minDistanceToReturn;
        this.traveledDifferenceFactor = traveledDifferenceFactor;
        this.jumpPrevLocationAccuracyFactor = jumpPrevLocationAccuracyFactor;
        this.jumpLocationAccuracyFactor = jumpLocationAccuracyFactor;
        this.maxValidNetworkAccuracy = maxValidNetworkAccuracy;
        this.maxValidNetworkAge = maxValidNetworkAge;
        this.locationAccuracyFactor = locationAccuracyFactor;
        this.networkAccuracyFactor = networkAccuracyFactor;
        this.spoofRegions = spoofRegions;
        this.networkDistanceThreshold = networkDistanceThreshold;
        this.networkMaxValidSpeed = networkMaxValidSpeed;
        this.jumpDistanceThreshold = jumpDistanceThreshold;
        this.jumpMaxValidSpeed = jumpMaxValidSpeed;
        this.jumpMaxValidAgeMillis = jumpMaxValidAgeMillis;
        this.hint = hint;
        this.level = level;
    }

    /**
     * Returns the boxed value, so unboxing a null result into an int throws NullPointerException.
     */
    public final Integer getLevel() {
        return this.level;
    }

    /**
     * Like every getter here, a plain read of a final field; the value cannot change after
     * construction, so callers may cache the result.
     */
    public final Integer getGpsCount() {
        return this.gpsCount;
    }

    public final Integer getJumpDistanceThreshold() {
        return this.jumpDistanceThreshold;
    }

    public final Float getJumpLocationAccuracyFactor() {
        return this.jumpLocationAccuracyFactor;
    }

    public final Integer getJumpMaxValidAgeMillis() {
        return this.jumpMaxValidAgeMillis;
    }

    /**
     * Compares all 23 fields in declaration order through Intrinsics.areEqual and returns false at the first
     * mismatch. A field added to the class must be added here and to hashCode together, or equal
     * objects could hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity short-cut: the same instance is equal without any field being compared.
        if (this == obj) {
            return true;
        }
        // Also rejects null, which is never an instance of any type.
        if (!(obj instanceof ConfigData)) {
            return false;
        }
        ConfigData configData = (ConfigData) obj;
        // Intrinsics.areEqual treats two nulls as equal and a null against a value as unequal;
        // otherwise it calls equals on the first argument.
        if (!Intrinsics.areEqual(this.gpsCount, configData.gpsCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkCount, configData.networkCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stickiness, configData.stickiness)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeout, configData.timeout)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noNetworkLocationConfirmDistance, configData.noNetworkLocationConfirmDistance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noNetworkLocationConfirmTime, configData.noNetworkLocationConfirmTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noNetworkLocationConfirmCount, configData.noNetworkLocationConfirmCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minDistanceToReturn, configData.minDistanceToReturn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.traveledDifferenceFactor, configData.traveledDifferenceFactor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jumpPrevLocationAccuracyFactor, configData.jumpPrevLocationAccuracyFactor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jumpLocationAccuracyFactor, configData.jumpLocationAccuracyFactor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxValidNetworkAccuracy, configData.maxValidNetworkAccuracy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxValidNetworkAge, configData.maxValidNetworkAge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationAccuracyFactor, configData.locationAccuracyFactor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkAccuracyFactor, configData.networkAccuracyFactor)) {
            return false;
        }
        // List equality is element by element and order-sensitive, so the same regions in another
        // order make two configs unequal.
        if (!Intrinsics.areEqual(this.spoofRegions, configData.spoofRegions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkDistanceThreshold, configData.networkDistanceThreshold)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkMaxValidSpeed, configData.networkMaxValidSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jumpDistanceThreshold, configData.jumpDistanceThreshold)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jumpMaxValidSpeed, configData.jumpMaxValidSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jumpMaxValidAgeMillis, configData.jumpMaxValidAgeMillis)) {
            return false;
        }
        // hint is compared with String.equals, so any difference in case or whitespace makes the
        // configs unequal.
        if (!Intrinsics.areEqual(this.hint, configData.hint)) {
            return false;
        }
        // level is the last field checked; reaching the return below means every field matched.
        if (!Intrinsics.areEqual(this.level, configData.level)) {
            return false;
        }
        return true;
    }

    public final Integer getJumpMaxValidSpeed() {
        return this.jumpMaxValidSpeed;
    }

    public final Float getJumpPrevLocationAccuracyFactor() {
        return this.jumpPrevLocationAccuracyFactor;
    }

    public final Float getLocationAccuracyFactor() {
        return this.locationAccuracyFactor;
    }

    /**
     * A 31-multiplier polynomial over the same fields that equals checks, with null contributing 0
     * and int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        // Each field is multiplied by 31 once for every field after it. Example: with every field
        // null except jumpMaxValidAgeMillis = 2, the result is 2 * 31 * 31 = 1922, because hint
        // and level follow it. With every field null the result is 0.
        return ((((((((((((((((((((((this.gpsCount == null ? 0 : this.gpsCount.hashCode()) * 31
                + (this.networkCount == null ? 0 : this.networkCount.hashCode())) * 31
                + (this.stickiness == null ? 0 : this.stickiness.hashCode())) * 31
                + (this.timeout == null ? 0 : this.timeout.hashCode())) * 31
                + (this.noNetworkLocationConfirmDistance == null ? 0 : this.noNetworkLocationConfirmDistance.hashCode())) * 31
                + (this.noNetworkLocationConfirmTime == null ? 0 : this.noNetworkLocationConfirmTime.hashCode())) * 31
                + (this.noNetworkLocationConfirmCount == null ? 0 : this.noNetworkLocationConfirmCount.hashCode())) * 31
                + (this.minDistanceToReturn == null ? 0 : this.minDistanceToReturn.hashCode())) * 31
                + (this.traveledDifferenceFactor == null ? 0 : this.traveledDifferenceFactor.hashCode())) * 31
                + (this.jumpPrevLocationAccuracyFactor == null ? 0 : this.jumpPrevLocationAccuracyFactor.hashCode())) * 31
                + (this.jumpLocationAccuracyFactor == null ? 0 : this.jumpLocationAccuracyFactor.hashCode())) * 31
                + (this.maxValidNetworkAccuracy == null ? 0 : this.maxValidNetworkAccuracy.hashCode())) * 31
                + (this.maxValidNetworkAge == null ? 0 : this.maxValidNetworkAge.hashCode())) * 31
                + (this.locationAccuracyFactor == null ? 0 : this.locationAccuracyFactor.hashCode())) * 31
                + (this.networkAccuracyFactor == null ? 0 : this.networkAccuracyFactor.hashCode())) * 31
                + (this.spoofRegions == null ? 0 : this.spoofRegions.hashCode())) * 31
                + (this.networkDistanceThreshold == null ? 0 : this.networkDistanceThreshold.hashCode())) * 31
                + (this.networkMaxValidSpeed == null ? 0 : this.networkMaxValidSpeed.hashCode())) * 31
                + (this.jumpDistanceThreshold == null ? 0 : this.jumpDistanceThreshold.hashCode())) * 31
                + (this.jumpMaxValidSpeed == null ? 0 : this.jumpMaxValidSpeed.hashCode())) * 31
                + (this.jumpMaxValidAgeMillis == null ? 0 : this.jumpMaxValidAgeMillis.hashCode())) * 31
                + (this.hint == null ? 0 : this.hint.hashCode())) * 31
                + (this.level != null ? this.level.hashCode() : 0);
    }

    public final Integer getMaxValidNetworkAccuracy() {
        return this.maxValidNetworkAccuracy;
    }

    public final Integer getMaxValidNetworkAge() {
        return this.maxValidNetworkAge;
    }

    public final Integer getMinDistanceToReturn() {
        return this.minDistanceToReturn;
    }

    public final Float getNetworkAccuracyFactor() {
        return this.networkAccuracyFactor;
    }

    public final Integer getNetworkCount() {
        return this.networkCount;
    }

    public final Integer getNetworkDistanceThreshold() {
        return this.networkDistanceThreshold;
    }

    public final Integer getNetworkMaxValidSpeed() {
        return this.networkMaxValidSpeed;
    }

    public final Integer getNoNetworkLocationConfirmCount() {
        return this.noNetworkLocationConfirmCount;
    }

    public final Integer getNoNetworkLocationConfirmDistance() {
        return this.noNetworkLocationConfirmDistance;
    }

    public final Integer getNoNetworkLocationConfirmTime() {
        return this.noNetworkLocationConfirmTime;
    }

    public final String getHint() {
        return this.hint;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share it with this object.
     */
    public final List<SpoofRegion> getSpoofRegions() {
        return this.spoofRegions;
    }

    /**
     * Prints only the class name and the decimal hash, so field values never reach logs through
     * this method. An all-null instance prints ConfigData@0, and unequal configs can print the
     * same text when their hashes collide.
     */
    @Override
    public String toString() {
        // getSimpleName yields the unqualified class name, without the package.
        String tag = ConfigData.class.getSimpleName();
        return tag + "@" + this.hashCode();
    }

    public final Integer getStickiness() {
        return this.stickiness;
    }

    public final Integer getTimeout() {
        return this.timeout;
    }

    public final Float getTraveledDifferenceFactor() {
        return this.traveledDifferenceFactor;
    }
}
