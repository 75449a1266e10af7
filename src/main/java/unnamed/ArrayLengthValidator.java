/*
 * Checks that a double array's length lies in an inclusive range. configure must run before
 * isValid, because it copies the bounds from the RangeConfig and builds the validator's name.
 */
package unnamed;

/**
 * Validates that an array field has a length between a given range.
 */
public class ArrayLengthValidator implements ArrayValidator<RangeConfig, double[]> {

    public String name;

    public int minLength;

    public int maxLength;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void configure(final String name, final RangeConfig fieldConfig) throws ValidationException {
        ArgumentChecks.checkNotNull(fieldConfig);

        minLength = fieldConfig.min();
        maxLength = fieldConfig.max();
        this.name = ValidatorNames.buildName(fieldConfig, name);
    }

    @Override
    public boolean isValid(final double[] array) {
        // A null array passes, so only arrays that are present get measured.
        if (array == null) {
            return true;
        }
        final int length = array.length;
        // Both bounds are inclusive: with min 2 and max 4, lengths 2, 3 and 4 pass, while 1 and 5
        // fail.
        return length >= minLength && length <= maxLength;
    }
}
