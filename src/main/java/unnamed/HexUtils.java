/*
 * Converts a hex string to bytes, two characters per byte, in either letter case.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtils {

    public static byte[] hexToBytes(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return new byte[0];
        }
        String hex = hexStr.toUpperCase(Locale.ENGLISH);
        // An odd trailing character is dropped: "ABC" gives a single byte.
        byte[] result = new byte[hex.length() / 2];
        try {
            byte[] hexChars = hex.getBytes("UTF-8");
            for (int i = 0; i < result.length; i++) {
                // The high nibble is shifted left by 4 and XORed with the low one: "1F" gives 0x10
                // ^ 0x0F = 0x1F.
                result[i] = (byte) (((byte) (Byte.decode("0x" + new String(new byte[]{hexChars[i * 2]}, "UTF-8")).byteValue() << 4)) ^ Byte.decode("0x" + new String(new byte[]{hexChars[(i * 2) + 1]}, "UTF-8")).byteValue());
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            e.getMessage();
        } catch (Exception e2) {
            e2.getMessage();
        }
        return result;
    }
}
