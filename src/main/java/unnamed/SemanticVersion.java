/*
 * Represents a major.minor.patch version with an optional pre-release label. Companion.parse
 * builds versions from strings, and ordering goes through a BigInteger built lazily from the three
 * numbers. equals, hashCode and compareTo look only at the numbers, so the pre-release label
 * affects toString alone.
 */
package unnamed;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

public final  class SemanticVersion implements Comparable<SemanticVersion> {

    public static final Companion Companion = new Companion(null);

    public static final SemanticVersion ZERO = new SemanticVersion(0, 0, 0, "");
    public static final SemanticVersion MINOR_ONE = new SemanticVersion(0, 1, 0, "");
    public static final SemanticVersion MAJOR_ONE = new SemanticVersion(1, 0, 0, "");
    public static final SemanticVersion DEFAULT = MAJOR_ONE;

    public final int major;
    public final int minor;
    public final int patch;
    public final String preRelease;
    /**
     * Computed on first use by getBigValue, from major, minor and patch only.
     */
    public final Lazy<BigInteger> lazyBigValue;

    public SemanticVersion(int major, int minor, int patch, String preRelease) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
        this.lazyBigValue = LazyKt.lazy(() -> toBigInteger(this));
    }

    public static BigInteger toBigInteger(SemanticVersion version) {
        // Packs the parts 32 bits apart: e.g. 1.2.3 becomes ((1 << 32 | 2) << 32) | 3. Each int
        // fits in 32 bits, so non-negative versions order by major, then minor, then patch.
        return BigInteger.valueOf(version.major).shiftLeft(32)
                .or(BigInteger.valueOf(version.minor)).shiftLeft(32)
                .or(BigInteger.valueOf(version.patch));
    }

    public static final SemanticVersion getMINOR_ONE() {
        return MINOR_ONE;
    }

    @Override
    public  boolean equals(Object o) {
        // instanceof also rejects null; the pre-release label is ignored, so 1.0.0-beta equals
        // 1.0.0.
        if (!(o instanceof SemanticVersion)) return false;

        SemanticVersion other = (SemanticVersion) o;
        return major == other.major && minor == other.minor && patch == other.patch;

    }

    @Override
    public  int hashCode() {
        int result = 17;
        result = 31 * result + major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }

    @Override
    public int compareTo(SemanticVersion o) {
        return getBigValue().compareTo( o.getBigValue());
    }

    public final BigInteger getBigValue() {
        return (BigInteger) lazyBigValue.getValue();
    }

    @Override
    public  String toString() {
        // A blank label, including the empty string parse stores, adds no suffix; e.g. (1, 2, 3,
        // "rc1") prints 1.2.3-rc1.
        String suffix = !StringsKt.isBlank(preRelease) ? '-' + preRelease : "";

        return major + "." + minor + "." + patch + suffix;
    }

    public SemanticVersion(int major, int minor, int patch, String preRelease, DefaultConstructorMarker marker) {
        this(major, minor, patch, preRelease);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        public final SemanticVersion getMinorOne() {
            return SemanticVersion.getMINOR_ONE();
        }

        public final SemanticVersion parse(String version) {
            if (version == null || StringsKt.isBlank(version)) return null;

            // Needs three dot-separated numbers, with everything after the hyphen following patch
            // as the label; matches() must cover the whole string, so "1.2" or "v1.2.3" give null.
            Pattern pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?");
            Matcher matcher = pattern.matcher(version);

            if (!matcher.matches()) return null;

            String majorString = matcher.group(1);
            if (majorString == null) return null;
            // Integer.parseInt throws NumberFormatException for digit runs beyond int range, e.g.
            // "3000000000.0.0".
            int major = Integer.parseInt(majorString);

            String minorString = matcher.group(2);
            if (minorString == null) return null;
            int minor = Integer.parseInt(minorString);

            String patchString = matcher.group(3);
            if (patchString == null) return null;
            int patch = Integer.parseInt(patchString);

            String preRelease = matcher.group(4) != null ? matcher.group(4) : "";
            return new SemanticVersion(major, minor, patch, preRelease, null);
        }
    }

}
