/*
 * Checks that a long array's length lies within the inclusive bounds that configure reads from a
 * RangeConfig. configure must run before isValid.
 */
package unnamed;

public class LongArrayLengthValidator implements ArrayValidator<RangeConfig, long[]> {
    public String name;
    public int maxLength;
    public int minLength;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void configure(String str, RangeConfig rangeConfig) throws ValidationException {
        Checks3.validate(rangeConfig);
        this.minLength = rangeConfig.min();
        this.maxLength = rangeConfig.max();
        this.name = HashUtils2.resolveName(rangeConfig, str);
    }

    @Override
    public boolean isValid(long[] values) {
        // A null array passes. Example: min 2 and max 4 accept length 3 and reject length 5.
        if (values == null) {
            return true;
        }
        int length = values.length;
        return length >= this.minLength && length <= this.maxLength;
    }
}
