/*
 * Checks an Integer against inclusive bounds taken from a Range2 and records why a check failed.
 * setup must run before validate, because the bounds and the field name used in messages are only
 * filled in there. getMessage reports the text left by the last failed check.
 */
package unnamed;

public class IntRangeValidator implements ArrayValidator<Range2, Integer> {
    public String message;
    public int min;
    public int max;
    public String name;

    /**
     * Holds the text of the last failed validate; a passing call leaves the earlier message
     * unchanged.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setup(String fieldName, Range2 range) throws ValidationException {
        this.min = range.min();
        this.max = range.max();
        this.name = fieldName;
    }

    @Override
    public boolean validate(Integer value) {
        StringBuilder sb;
        String text;
        if (value != null) {
            StringBuilder builder;
            if (min > value) {
                builder = new StringBuilder();
                builder.append(name);
                builder.append(" must >= ");
                builder.append(min);
                text = builder.toString();
            } else if (max >= value) {
                return true;
            } else {
                builder = new StringBuilder();
                builder.append(name);
                builder.append(" must <= ");
                builder.append(max);
                text = builder.toString();
            }
            message = text;
            return false;
        }
        // A null value fails whatever the bounds are.
        sb = new StringBuilder();
        sb.append(name);
        sb.append(" is null");
        message = sb.toString();
        return false;
    }
}
