/*
 * Exception that keeps the Uri involved beside its message and passes fixed extra arguments to
 * MalformedDataException.
 */
package unnamed;

import android.net.Uri;

public class UriRequest extends MalformedDataException {
    public final Uri uri;

    public UriRequest(String message, Uri uri) {
        super(message, null, false, 1);
        this.uri = uri;
    }
}
