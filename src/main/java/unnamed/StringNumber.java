/*
 * A Number kept as its decimal text and parsed again on each conversion. Equality and hash use the
 * raw string, so "1" and "1.0" are unequal even though they have the same value.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    public final BigDecimal toBigDecimal() {
        return NumberParser2.parseBigDecimal(this.value);
    }

    @Override
    public int intValue() {
        // Tries int first, then long cast down to its low 32 bits, then BigDecimal. For example,
        // "4294967297" fails as an int, parses as a long and casts to 1. "1.5" fails both and
        // becomes 1 through BigDecimal.intValue.
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            long parsedLong;
            try {
                parsedLong = Long.parseLong(this.value);
            } catch (NumberFormatException e1) {
                // Reached for decimals or values beyond the long range; whatever NumberParser2
                // does with bad text decides the outcome.
                return this.toBigDecimal().intValue();
            }

            return (int) parsedLong;
        }
    }

    @Override
    public long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException e) {
            // Fractional or oversized text falls back to BigDecimal.longValue, which drops the
            // fraction and keeps the low 64 bits.
            return this.toBigDecimal().longValue();
        }
    }

    @Override
    public float floatValue() {
        // Parses directly with no fallback, so text that is not a number throws
        // NumberFormatException.
        return Float.parseFloat(this.value);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public String toString() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StringNumber) {
            StringNumber that = (StringNumber) other;
            return this.value.equals(that.value);
        } else {
            return false;
        }
    }
}
