/*
 * Bit flags for text styling, kept as plain ints: bit 0 is weight, bit 1 is style, and all sets
 * the low 16 bits. Static helpers take the raw int, and the instance methods pass their value
 * field to them, so boxed and unboxed forms behave alike. The Companion getters just forward to
 * the static getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextStyleFlags {
    public static final Companion Companion = new Companion(null);
    public static final int none = from(0);
    public static final int weight = from(1);
    public static final int style = from(2);
    public static final int all = from(65535);
    public final int value;

    public TextStyleFlags(int value) {
        this.value = value;
    }

    public static final TextStyleFlags of(int value) {
        return new TextStyleFlags(value);
    }

    /**
     * Identity conversion from a raw int to a flag value, with no masking or checking.
     */
    public static int from(int value) {
        return value;
    }

    public static boolean matchesObject(int value, Object o) {
        if (!(o instanceof TextStyleFlags)) {
            return false;
        }
        return value == ((TextStyleFlags) o).getValue();
    }

    public static final boolean sameValue(int value, int i) {
        return value == i;
    }

    public static int hashOf(int i) {
        return i;
    }

    public static final boolean hasStyle(int value) {
        // Tests bit 1, so it is true for style and for all, for example 65535 & 2 = 2.
        return (value & 2) != 0;
    }

    public static final boolean hasWeight(int value) {
        return (value & 1) != 0;
    }

    public static String describe(int value) {
        // Only exact matches get a name, so a mix such as 3 returns "Invalid" even though
        // hasWeight and hasStyle are both true for it.
        return sameValue(value, none) ? "None" : sameValue(value, weight) ? "Weight" : sameValue(value, style) ? "Style" : sameValue(value, all) ? "All" : "Invalid";
    }

    public boolean equals(Object other) {
        // Two instances are equal only when the other is also a TextStyleFlags with the same int.
        // A raw Integer of the same value does not count.
        return matchesObject(value, other);
    }

    public int hashCode() {
        // The hash is the int itself, in line with equals comparing only value.
        return hashOf(value);
    }

    public final int getValue() {
        return value;
    }

    public String toString() {
        return describe(value);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getNone() {
            return TextStyleFlags.getNone();
        }

        public final int getWeight() {
            return TextStyleFlags.getWeight();
        }

        public final int getStyle() {
            return TextStyleFlags.getStyle();
        }

        public final int getAll() {
            return TextStyleFlags.getAll();
        }
    }

    public static final int getNone() {
        return none;
    }

    public static final int getWeight() {
        return weight;
    }

    public static final int getStyle() {
        return style;
    }

    public static final int getAll() {
        return all;
    }
}
