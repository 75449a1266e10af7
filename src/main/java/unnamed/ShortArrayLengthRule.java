/*
 * Checks a short array's length against an inclusive range from a RangeConfig; null passes, and
 * before configure runs both bounds are 0, so only empty arrays pass.
 */
package unnamed;

public class ShortArrayLengthRule implements ArrayValidator<RangeConfig, short[]> {
    public int minLength;
    public int maxLength;
    public String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void configure(String name, RangeConfig config) throws ValidationException {
        Checks3.checkNotNull(config);
        this.minLength = config.min();
        this.maxLength = config.max();

        this.name = HashUtils2.buildName(config, name);
    }

    @Override
    public boolean isValid(short[] array) {
        if (array == null) {
            return true;
        }

        int length = array.length;
        // Example: a min of 2 and a max of 4 accept length 4 and reject length 5.
        return length >= minLength && length <= maxLength;
    }
}
