package unnamed;

/**
 * Keeps the string derived from the last loaded input and its {@link FieldHint}.
 *
 * <p>An array is valid when it is {@code null} or not empty.
 */
public class ValidatingStringStore implements ArrayValidator<FieldHint, long[]> {
    // The string derived from the last loaded input.
    public String value;

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Derives and stores the string value using the associated {@link FieldHint}.
     *
     * @param value the raw string input
     */
    @Override
    public void load(String value, FieldHint h) {
        // The stored value is what HashUtils2.hash returns, not the raw input, so getValue returns
        // that derived string.
        this.value = HashUtils2.hash(h, value);
    }

    /**
     * Validates the given array: {@code null} or a non-empty array is valid.
     *
     * @param value input value
     */
    @Override
    public boolean isValid(long[] value) {
        if (value == null) return true;
        // An array of length zero is the only invalid case.
        return value.length > 0;
    }
}
