package unnamed;

import android.content.Context;
import android.util.Pair;

/**
 * Checks the phone number typed into the add-point form. The result's first is an error message
 * when the number is invalid, else null; second is the number to keep, without spaces or dashes.
 */
public final class PhoneValidator {
    /**
     * Full numbers have 11 digits: a prefix such as 021 or 09 and the subscriber number.
     */
    public static final int FULL_LENGTH = 11;
    /**
     * A number without prefix is a landline of the local area.
     */
    public static final int LOCAL_LENGTH = 8;

    private PhoneValidator() {
    }

    /**
     * An empty number is valid, since the phone is optional. A number starting with 0 must start
     * with one of prefixes and have FULL_LENGTH digits; any other number must have LOCAL_LENGTH.
     */
    public static Pair<String, String> validate(Context context, String phone, String[] prefixes) {
        String number = phone == null ? "" : phone.replace(" ", "").replace("-", "");
        if (number.isEmpty()) return new Pair<>(null, number);

        boolean valid = number.matches("[0-9]+");
        if (valid && number.startsWith("0")) {
            boolean knownPrefix = false;
            for (String prefix : prefixes) {
                if (number.startsWith(prefix)) {
                    knownPrefix = true;
                    break;
                }
            }
            valid = knownPrefix && number.length() == FULL_LENGTH;
        } else if (valid) {
            valid = number.length() == LOCAL_LENGTH;
        }
        return valid ? new Pair<>(null, number)
                : new Pair<>(context.getString(auth.Strings.invalid_phone_number), number);
    }
}
