/*
 * Checks that a byte array's length falls within an inclusive range from a RangeConfig. initialize
 * must run first to fill the bounds and name, and a null array counts as valid.
 */
package unnamed;

public class ByteLengthValidator implements ArrayValidator<RangeConfig, byte[]> {

    public int minLength;
    public int maxLength;
    public String name;

    @Override
    public boolean isValid(byte[] values) {
        if (values == null) {
            return true;
        }
        else {
            int valueLength = values.length;
            // Both bounds are inclusive: with min 2 and max 4, lengths 2 to 4 pass while 1 and 5
            // fail.
            if (valueLength < minLength || valueLength > maxLength) {

                return false;
            }
            return true;
        }

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void initialize(String name, RangeConfig config) throws ValidationException {
        Checks3.checkNotNull(config);
        minLength = config.min();
        maxLength = config.max();
        this.name = HashUtils2.resolveName(config, name);
    }
}
