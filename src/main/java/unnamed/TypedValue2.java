/*
 * Turns a raw string with a count into a string, long, double or boolean. A count of zero means no
 * value, so the getters return "", 0 or false without parsing. Otherwise conversions trim the text
 * and parse it. Text that cannot be parsed is reported as IllegalArgumentException or through
 * ConversionErrors.raise.
 */
package unnamed;

public class TypedValue2 implements Rated {
    public final String raw;
    public final int count;

    public TypedValue2(String raw, int count) {
        this.raw = raw;
        this.count = count;
    }

    @Override
    public String getName() {
        if (count == 0) {
            return "";
        }
        // checkNotNull only logs when raw is null and does not throw, so this can still return
        // null.
        checkNotNull();
        return raw;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getLongValue() {
        if (count == 0) {
            return 0;
        }
        String trimmedRaw = trimmedRaw();
        try {
            // Long.valueOf takes an optional sign and decimal digits. " 42 " trims to 42, while
            // "4.2" is rethrown as IllegalArgumentException naming the trimmed text.
            return Long.valueOf(trimmedRaw);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.", trimmedRaw, "long"), e);
        }
    }

    @Override
    public double getDoubleValue() {
        if (count == 0) {
            return 0;
        }
        String trimmedRaw = trimmedRaw();
        try {
            // Double.valueOf also accepts forms such as "1e3" and "NaN", so these convert without
            // error.
            return Double.valueOf(trimmedRaw);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.", trimmedRaw, "double"), e);
        }
    }

    @Override
    public boolean getBooleanValue() throws IllegalArgumentException {
        if (count == 0) {
            return false;
        }
        String trimmedRaw = trimmedRaw();
        // TRUE_PATTERN is tested first, so text matching both patterns counts as true.
        if (ConfigPatterns.TRUE_PATTERN.matcher(trimmedRaw).matches()) {
            return true;
        } else if (ConfigPatterns.FALSE_PATTERN.matcher(trimmedRaw).matches()) {
            return false;
        } else {
            ConversionErrors.raise("[Value: %s] cannot be converted to a %s.", new Object[]{trimmedRaw, "boolean"});
            // Reached only if ConversionErrors.raise returns instead of throwing.
            return false;
        }
    }

    public final String trimmedRaw() {
        // Trims the result of getName, so a zero count gives an empty string here.
        return getName().trim();
    }

    public final void checkNotNull() {
        if (raw != null) {
            return;
        }
        Logger7.error("Value is null, and cannot be converted to the desired type.");
    }
}
