/*
 * Opens an HTTP connection to the given URL and reads only the status code. It returns nothing, so
 * callers cannot tell success from failure. IO and runtime exceptions, including those from a
 * malformed URL, are caught and dropped.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPinger {
    // Requests the URL and ignores the outcome; the tag set before the request is cleared afterwards.
    public static final void pingUrl(String url) {
        try {
            ConfigHolder2.setLevel(263);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    new StringBuilder(String.valueOf(url).length() + 65);
                    return;
                }
                return;
            } finally {
                // Disconnect runs on every path once the connection is open, including when
                // reading the status code throws.
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            String message = e.getMessage();
            new StringBuilder(String.valueOf(url).length() + 32 + String.valueOf(message).length());
            return;
        } catch (IOException | RuntimeException e2) {
            String message2 = e2.getMessage();
            new StringBuilder(String.valueOf(url).length() + 27 + String.valueOf(message2).length());
            return;
        } finally {
            ConfigHolder2.warmUp();
        }
    }
}
