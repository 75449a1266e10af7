/*
 * Holds a mutable Cursor; the CursorSource constructor keeps nothing from its argument.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder(CursorSource source) {
    }

    public CursorHolder() {
        throw null;
    }
}
