package util;

import java.util.Locale;

/**
 * Checks and formats used by the login sheets.
 */
public final class Utils {
    /**
     * A mobile number: 11 digits starting with 09.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches("09\\d{9}");
    }

    /**
     * The time left as minutes and zero-padded seconds: 65000 ms gives "1:05".
     */
    public static String formatRemainingTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
