/*
 * Small helpers for reading HTTP streams and decoding URLs.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

public class HttpUtils {

    /**
     * Returns without doing anything if either stream is null. Copies in 4 KB chunks until read
     * returns -1 and leaves both streams open.
     */
    public static void copyStream(InputStream input, OutputStream out) throws IOException {
        if (input == null || out == null) {
            return;
        }
        byte[] buffer = new byte[1024 * 4];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Always closes the input stream, even when reading fails. A read error is logged and gives an
     * empty array, just like an empty stream.
     */
    public static byte[] readBytes(InputStream is) {

        if (is == null) {
            return new byte[0];
        }

        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            copyStream(is, os);
            return os.toByteArray();
        } catch (IOException e) {
            LiteSdkConfig.error("HttpUtils", "toByteArray error");
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                LiteSdkConfig.warn("HttpUtils", "toByteArray close error");
            }
        }

        return new byte[0];
    }

    /**
     * Any decoding exception, such as a malformed percent sequence, returns the input unchanged;
     * URLDecoder also turns "+" into a space.
     */
    public static String urlDecode(String url) {
        String ans;
        try {
            ans = URLDecoder.decode(url, "UTF-8");

        } catch (Exception e) {
            ans = url;
        }
        return ans;
    }
}
