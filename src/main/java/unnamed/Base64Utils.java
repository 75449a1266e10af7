/*
 * Encodes bytes as unpadded, single-line, URL-safe Base64; null input returns null.
 */
package unnamed;

import android.util.Base64;

public final class Base64Utils {

  public static String encode(byte[] message) {
    if (message == null) {
      return null;
    }
    return Base64.encodeToString(message, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
  }
}
