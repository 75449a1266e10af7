/*
 * Callbacks for a content flow: start, a received Uri or text value, close and retry.
 */
package unnamed;

import android.net.Uri;

public interface ContentEventListener {
    void onStart();

    void onUri(Uri uri);

    void onText(String value);

    void onClose();

    void onRetry();
}
