/*
 * Holds a set of optional numeric settings, a region list and a string, filled by Gson through
 * @SerializedName keys. Every field is a boxed type or a reference, so an absent value can sit as
 * null. Values are set once in the constructor. equals compares all 23 fields, hashCode hashes
 * them in declaration order, and toString prints only the class name and the hash.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class LocationConfig2 {
	/**
	 * Each field name matches its JSON key except label and mode, whose keys are zr and zc.
	 * Renaming those two Java fields leaves the JSON unchanged, while changing any key string
	 * changes which JSON property fills the field.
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
	 * The five factor fields are Float rather than Integer, so fractional JSON numbers are kept
	 * for them; the Integer fields expect whole numbers.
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
	 * equals compares this with List equality, so the same regions in a different order make two
	 * configs unequal.
	 */
	@SerializedName("spoofRegions")
	private final List<RangeModel> spoofRegions;

	@SerializedName("networkDistanceThreshold")
	private final Integer networkDistanceThreshold;

	@SerializedName("networkMaxValidSpeed")
	private final Integer networkMaxValidSpeed;

	@SerializedName("jumpDistanceThreshold")
	private final Integer jumpDistanceThreshold;

	@SerializedName("jumpMaxValidSpeed")
	private final Integer jumpMaxValidSpeed;

	@SerializedName("jumpMaxValidAgeMillis")
	private final Integer jumpMaxValidAgeMillis;

	@SerializedName("zr")
	private final String label;

	@SerializedName("zc")
	private final Integer mode;

	/**
	 * Stores every argument as given, nulls included, with no validation or defaults; the list
	 * reference is kept, not copied.
	 */
	public LocationConfig2(Integer gpsCount, Integer networkCount, Integer stickiness, Integer timeout,
					Integer noNetworkLocationConfirmDistance, Integer noNetworkLocationConfirmTime,
					Integer noNetworkLocationConfirmCount, Integer minDistanceToReturn, Float traveledDifferenceFactor,
					Float jumpPrevLocationAccuracyFactor, Float jumpLocationAccuracyFactor,
					Integer maxValidNetworkAccuracy, Integer maxValidNetworkAge, Float locationAccuracyFactor,
					Float networkAccuracyFactor, List<RangeModel> spoofRegions, Integer networkDistanceThreshold,
					Integer networkMaxValidSpeed, Integer jumpDistanceThreshold, Integer jumpMaxValidSpeed,
					Integer jumpMaxValidAgeMillis, String label, Integer mode) {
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
		this.label = label;
		this.mode = mode;
	}

	/**
	 * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null field
	 * matches only another null. The Float fields therefore compare through Float.equals on their
	 * bit patterns: 0.0f and -0.0f differ, and NaN equals NaN.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// The class is final, so this instanceof check admits only LocationConfig2 itself.
		if (!(other instanceof LocationConfig2)) {
			return false;
		}
		LocationConfig2 that = (LocationConfig2) other;
		// Fields are checked in declaration order, and the first mismatch returns false.
		if (!Intrinsics.areEqual(this.gpsCount, that.gpsCount)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.networkCount, that.networkCount)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.stickiness, that.stickiness)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.timeout, that.timeout)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.noNetworkLocationConfirmDistance, that.noNetworkLocationConfirmDistance)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.noNetworkLocationConfirmTime, that.noNetworkLocationConfirmTime)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.noNetworkLocationConfirmCount, that.noNetworkLocationConfirmCount)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.minDistanceToReturn, that.minDistanceToReturn)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.traveledDifferenceFactor, that.traveledDifferenceFactor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.jumpPrevLocationAccuracyFactor, that.jumpPrevLocationAccuracyFactor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.jumpLocationAccuracyFactor, that.jumpLocationAccuracyFactor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.maxValidNetworkAccuracy, that.maxValidNetworkAccuracy)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.maxValidNetworkAge, that.maxValidNetworkAge)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.locationAccuracyFactor, that.locationAccuracyFactor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.networkAccuracyFactor, that.networkAccuracyFactor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.spoofRegions, that.spoofRegions)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.networkDistanceThreshold, that.networkDistanceThreshold)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.networkMaxValidSpeed, that.networkMaxValidSpeed)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.jumpDistanceThreshold, that.jumpDistanceThreshold)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.jumpMaxValidSpeed, that.jumpMaxValidSpeed)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.jumpMaxValidAgeMillis, that.jumpMaxValidAgeMillis)) {
			return false;
		}
		// label and mode count towards equality like every other field, even though their JSON
		// keys differ from their names.
		if (!Intrinsics.areEqual(this.label, that.label)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.mode, that.mode)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A 31-based polynomial over the 23 fields in declaration order, with null counting as 0.
		// If every field is null the result is 0, and if only mode is 5 the result is 5. If only
		// label is "a" (hash 97), the result is 97 * 31 = 3007, because label is multiplied once
		// more before mode is added.
		int hash = this.gpsCount == null ? 0 : this.gpsCount.hashCode();
		// dispatched holds the running hash times 31 before the next field's term is added; int
		// arithmetic wraps on overflow.
		int dispatched = hash * 31;
		hash = dispatched + (this.networkCount == null ? 0 : this.networkCount.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.stickiness == null ? 0 : this.stickiness.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.timeout == null ? 0 : this.timeout.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.noNetworkLocationConfirmDistance == null ? 0 : this.noNetworkLocationConfirmDistance.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.noNetworkLocationConfirmTime == null ? 0 : this.noNetworkLocationConfirmTime.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.noNetworkLocationConfirmCount == null ? 0 : this.noNetworkLocationConfirmCount.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.minDistanceToReturn == null ? 0 : this.minDistanceToReturn.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.traveledDifferenceFactor == null ? 0 : this.traveledDifferenceFactor.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.jumpPrevLocationAccuracyFactor == null ? 0 : this.jumpPrevLocationAccuracyFactor.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.jumpLocationAccuracyFactor == null ? 0 : this.jumpLocationAccuracyFactor.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.maxValidNetworkAccuracy == null ? 0 : this.maxValidNetworkAccuracy.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.maxValidNetworkAge == null ? 0 : this.maxValidNetworkAge.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.locationAccuracyFactor == null ? 0 : this.locationAccuracyFactor.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.networkAccuracyFactor == null ? 0 : this.networkAccuracyFactor.hashCode());
		dispatched = hash * 31;
		// The list's hash depends on its elements' hash codes and on their order, which matches
		// the order-sensitive comparison in equals.
		hash = dispatched + (this.spoofRegions == null ? 0 : this.spoofRegions.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.networkDistanceThreshold == null ? 0 : this.networkDistanceThreshold.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.networkMaxValidSpeed == null ? 0 : this.networkMaxValidSpeed.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.jumpDistanceThreshold == null ? 0 : this.jumpDistanceThreshold.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.jumpMaxValidSpeed == null ? 0 : this.jumpMaxValidSpeed.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.jumpMaxValidAgeMillis == null ? 0 : this.jumpMaxValidAgeMillis.hashCode());
		dispatched = hash * 31;
		hash = dispatched + (this.label == null ? 0 : this.label.hashCode());
		dispatched = hash * 31;
		// mode, the last field, is added without a further multiplication, so it enters the hash
		// unscaled.
		return dispatched + (this.mode == null ? 0 : this.mode.hashCode());
	}

	@Override
	public String toString() {
		// No field values are printed. The output is the simple class name, an @ and the decimal
		// hashCode, such as LocationConfig2@0 when every field is null. Equal configs therefore
		// print the same text, and different configs can print the same text too.
		String simpleName = LocationConfig2.class.getSimpleName();
		int hash = this.hashCode();
		return simpleName + "@" + hash;
	}
}
