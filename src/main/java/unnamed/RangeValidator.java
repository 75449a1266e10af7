/*
 * Checks that a Long lies within the inclusive min and max that init reads from a RangeSpec. The
 * reason for the last failed check is stored in message, which getMessage returns.
 */
package unnamed;

public class RangeValidator implements ArrayValidator<RangeSpec, Long> {
    public Long min;
    public Long max;
    public String name;
    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void init(String name, RangeSpec rule) throws ValidationException {
        // init must run before validate: min and max start null, and comparing against them would
        // throw on unboxing.
        min = rule.min();
        max = rule.max();
        this.name = name;
    }

    @Override
    public boolean validate(Long value) {
        StringBuilder msg = new StringBuilder();
        if (null == value) {
            msg.append(name).append(" is null");
            message = msg.toString();
            return false;
        }
        // Bounds are inclusive: with min 1 and max 10, both 1 and 10 pass, while 0 fails with the
        // message "name must >= 1".
        if (value < min) {
            msg.append(name).append(" must >= ").append(min);
            message = msg.toString();
            return false;
        }
        if (value > max) {
            msg.append(name).append(" must <= ").append(max);
            message = msg.toString();
            return false;
        }
        return true;
    }
}
