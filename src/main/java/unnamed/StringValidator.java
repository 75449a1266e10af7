/*
 * Checks that a string is non-null and that its length lies in the inclusive range read from a
 * Range at init; on failure it records a message naming the field.
 */
package unnamed;

public class StringValidator implements ArrayValidator<Range, String> {
    public String error;
    public int maxLength;
    public int minLength;
    public String fieldName;

    @Override
    public String getMessage() {
        return error;
    }

    @Override
    public void init(String str, Range range) throws ValidationException {
        minLength = range.min();
        maxLength = range.max();
        fieldName = str;
    }

    /**
     * Example: with min 2 and max 5, "abc" passes, "a" fails the min check and null fails first.
     * error keeps the last failure and is not cleared when a later value passes.
     */
    @Override
    public boolean validate(String str) {
        if (str == null) {
            error = fieldName + " is null";
            return false;
        }
        if (str.length() < minLength) {
            error = fieldName + " length must >= " + minLength;
            return false;
        }
        if (str.length() > maxLength) {
            error = fieldName + " length must <= " + maxLength;
            return false;
        }
        return true;
    }
}
