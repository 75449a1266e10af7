/*
 * Validator that accepts an Integer when it does not exceed a maximum read from the marker in
 * init. init must run before isWithinLimit, because maxValue defaults to 0 until then.
 */
package unnamed;

public class MaxValueConstraint implements ArrayValidator<FieldMarker, Integer> {
    public String name;

    public long maxValue;

    @Override
    public void init(String name, FieldMarker marker) {
        this.name = ConstraintMessages.resolve(marker, name);
        this.maxValue = marker.value();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isWithinLimit(Integer value) {
        if (value == null) {
            // A null value always passes.
            return true;
        }
        // Any maximum at or above Integer.MAX_VALUE accepts every int, and this early return also
        // keeps parseInt below from seeing a number too large for an int.
        if (maxValue >= Integer.MAX_VALUE) {
            return true;
        }
        // Example: with maxValue 10, the value 10 passes and 11 fails. A maxValue below
        // Integer.MIN_VALUE would make parseInt throw NumberFormatException.
        return value.compareTo(Integer.valueOf(Integer.parseInt("" + maxValue))) <= 0;
    }
}
