package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {
    /**
     * Byte array to hex string
     *
     * @param bytes bytes
     * @return hex string, empty for null or empty input
     */
    public static String toHexString(byte[] bytes) {
        if (null == bytes || bytes.length == 0)
            return "";

        StringBuilder temp = new StringBuilder();
        String stmp;
        for (int i = 0; i < bytes.length; ++i) {
            // Masking maps negative bytes into 0..255, e.g. -1 becomes "ff". Output is lowercase.
            stmp = Integer.toHexString(bytes[i] & 0xFF);
            // Pad single digits with a leading zero
            if (1 == stmp.length())
                temp.append((char) ('0'));
            temp.append(stmp);
        }
        return temp.toString();
    }

    /**
     * Hex string to bytes
     *
     * @param src hex string
     * @return bytes array, empty on invalid input
     */
    public static byte[] fromHexString(String src) {
        // Null or empty input gives an empty array.
        if (TextUtils.isEmpty(src))
            return new byte[0];

        String s;
        try {
            s = src.toUpperCase(Locale.ENGLISH);
        } catch (Throwable t) {
            Logger.error(
                    "HexUtil", "hex string toUpperCase " + "exception : " + t.getMessage());
            return new byte[0];
        }
        // An odd length drops the last character, e.g. "ABC" yields one byte.
        int l = s.length() / 2;
        byte[] ret = new byte[l];
        try {
            byte[] toByte = s.getBytes("UTF-8");
            for (int i = 0; i < l; ++i) {
                // Each character is decoded on its own; a non-hex character throws
                // NumberFormatException and the whole result becomes an empty array.
                byte a = Byte.decode("0x"
                        + new String(new byte[]{toByte[i * 2]}, "UTF-8")).byteValue();
                byte b = Byte.decode("0x"
                        + new String(new byte[]{toByte[i * 2 + 1]}, "UTF-8"))
                        .byteValue();
                // The high nibble is shifted up and XORed with the low one, e.g. "7F" gives 0x70 ^
                // 0x0F = 0x7F.
                ret[i] = (byte) (b ^ (byte) (a << 0x4));
            }
        } catch (UnsupportedEncodingException | NumberFormatException exception) {
            Logger.error(
                    "HexUtil", "hex string 2 byte array exception " + ": " + exception.getMessage());
            return new byte[0];
        }
        return ret;
    }
}
