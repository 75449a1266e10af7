/*
 * A content observer that clears the shared FlagValue cache on every change notification.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public ContentChangeObserver(ChangeSource changeSource, Handler handler) {
        // With a null handler, onChange runs on the thread that delivers the notification.
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        FlagValue.invalidateCache();
    }
}
