/*
 * Validates a double array: null or non-empty passes and an empty array fails. The message is
 * built at init from the hint and the field name.
 */
package unnamed;

public class DoubleArrayValidator implements ArrayValidator<FieldHint, double[]> {
    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void init(String str, FieldHint doublesArray) {
        message = ValidatorMessages.build(doublesArray, str);
    }

    @Override
    public boolean validate(double[] dArr) {
        if (dArr == null || (dArr.length > 0)) {
            return true;
        }
        return false;
    }
}
