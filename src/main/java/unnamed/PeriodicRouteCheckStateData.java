/*
 * Immutable value holding message, summary, etaChanged and routeSuggestionType, with equals and
 * hashCode computed field by field. EMPTY is a shared instance with empty strings, zero and
 * UNKNOWN. It is reached through empty() and Companion.getEmpty().
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodicRouteCheckStateData {
	public final String message;
	public final String summary;
	public final int etaChanged;
	public final RouteSuggestionType routeSuggestionType;

	public static final PeriodicRouteCheckStateData empty() {
		return EMPTY;
	}

	public final String getMessage() {
		return this.message;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final int getEtaChanged() {
		return this.etaChanged;
	}

	public final RouteSuggestionType getRouteSuggestionType() {
		return this.routeSuggestionType;
	}

	public PeriodicRouteCheckStateData(String message, String summary, int etaChanged,
			RouteSuggestionType routeSuggestionType) {
		this.message = message;
		this.summary = summary;
		this.etaChanged = etaChanged;
		this.routeSuggestionType = routeSuggestionType;
	}

	@Override
	public String toString() {
		return "PeriodicRouteCheckStateData(message=" + this.message + ", summary=" + this.summary + ", etaChanged="
				+ this.etaChanged + ", routeSuggestionType=" + this.routeSuggestionType + ')';
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with multiplier 31: r = hash(message), then r*31 +
		// hash(summary), then r*31 + etaChanged, then r*31 + hash(routeSuggestionType).
		int result = this.message.hashCode();
		result = result * 31 + this.summary.hashCode();
		result = result * 31 + this.etaChanged;
		result = result * 31 + this.routeSuggestionType.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object other) {
		// The same reference returns true at once, and any other type returns false; otherwise
		// each field must match, checked in order.
		if (this != other) {
			if (other instanceof PeriodicRouteCheckStateData) {
				PeriodicRouteCheckStateData that = (PeriodicRouteCheckStateData) other;
				// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
				if (!Intrinsics.areEqual(this.message, that.message)) {
					return false;
				}

				if (!Intrinsics.areEqual(this.summary, that.summary)) {
					return false;
				}

				if (this.etaChanged != that.etaChanged) {
					return false;
				}

				// routeSuggestionType is compared by reference, not with equals.
				if (this.routeSuggestionType != that.routeSuggestionType) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}

	public static final Companion Companion = new Companion(null);
	public static final PeriodicRouteCheckStateData EMPTY = new PeriodicRouteCheckStateData("", "", 0,
			RouteSuggestionType.UNKNOWN);

	public static final class Companion {
		public final PeriodicRouteCheckStateData getEmpty() {
			return PeriodicRouteCheckStateData.empty();
		}

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
