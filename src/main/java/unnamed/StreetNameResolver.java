/*
 * Chooses the street name to show for a route step from two RouteStep4 values and returns it as a
 * prefix and suffix pair. resolveStreetName prefers the primary step's split name, then its street
 * name, then its alternative name, then the fallback's street name. resolveStreetNameAlt prefers
 * the fallback's split name and defers to resolveStreetName only when the primary maneuver is a
 * continuation. Empty results are the shared EMPTY instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StreetNameResolver {
    public final StreetNameParts resolveStreetName(RouteStep4 primary,
                                                   RouteStep4 fallback) {

        // Split parts count only when isNotBlank accepts both of them. A single blank part falls
        // through to the whole-name checks.
        if (hasNameParts(primary)) {
            return new StreetNameParts(
                    primary.getNamePrefix(),
                    primary.getNameSuffix()
            );
        } else if (StringChecks.isNotBlank(primary.getStreetName())) {
            // A whole name goes in the suffix, with an empty prefix.
            return new StreetNameParts("", primary.getStreetName());
        } else if (StringChecks.isNotBlank(primary.getAlternativeName())) {
            String alternativeName = primary.getAlternativeName();
            return new StreetNameParts("", alternativeName == null ? "" : alternativeName);
        } else if (StringChecks.isNotBlank(fallback.getStreetName())) {
            return new StreetNameParts("", fallback.getStreetName());
        } else {
            return StreetNameParts.Companion.empty();
        }
    }

    public final boolean hasNameParts(RouteStep4 step) {
        return StringChecks.isNotBlank(step.getNameSuffix()) && StringChecks.isNotBlank(step.getNamePrefix());
    }

    public final StreetNameParts resolveStreetNameAlt(RouteStep4 primary,
                                                      RouteStep4 fallback) {

        if (hasNameParts(fallback)) {
            return new StreetNameParts(
                    fallback.getNamePrefix(),
                    fallback.getNameSuffix()
            );
        }

        // For a non-continuation, only the primary's maneuver is read. Example: a non-continuation
        // with a fallback street name returns that name, even if the primary step has its own.
        if (primary.getManeuver().isContinuation()) {
            return resolveStreetName(primary, fallback);
        }

        if (StringChecks.isNotBlank(fallback.getStreetName())) {
            return new StreetNameParts("", fallback.getStreetName());
        }

        return StreetNameParts.Companion.empty();
    }

    public static final class StreetNameParts {

        public static final StreetNamePartsCompanion Companion = new StreetNamePartsCompanion();
        /**
         * Shared by empty() and the companion, so repeated empty results are one object. equals
         * still matches any new pair of empty strings.
         */
        public static final StreetNameParts EMPTY = new StreetNameParts("", "");

        public final String prefix;
        public final String suffix;

        public StreetNameParts(String prefix, String suffix) {
            this.prefix = prefix;
            this.suffix = suffix;
        }

        public static final StreetNameParts empty() {
            return EMPTY;
        }

        public final String getPrefix() {
            return prefix;
        }

        public final String getSuffix() {
            return suffix;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof StreetNameParts)) return false;
            StreetNameParts other = (StreetNameParts) obj;
            return Intrinsics.areEqual(prefix, other.prefix) &&
                   Intrinsics.areEqual(suffix, other.suffix);
        }

        public int hashCode() {
            return prefix.hashCode() * 31 + suffix.hashCode();
        }

        public String toString() {
            return "StreetNameParts(prefix=" + prefix + ", suffix=" + suffix + ")";
        }

        /**
         * Lets callers reach empty() through the Companion field as well as statically.
         */
        public static final class StreetNamePartsCompanion {
            public StreetNamePartsCompanion() {
            }

            public final StreetNameParts empty() {
                return StreetNameParts.empty();
            }
        }
    }
}
