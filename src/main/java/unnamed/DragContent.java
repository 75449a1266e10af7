/*
 * Holds a drag's clip data, integer flags and local state; getters return the same references the
 * public fields hold.
 */
package unnamed;

import android.content.ClipData;

public final class DragContent {
    public ClipData clipData;
    public int flags;
    public Object localState;

    public final ClipData getClipData() {
        return clipData;
    }

    public final int getFlags() {
        return flags;
    }

    public final Object getLocalState() {
        return localState;
    }
}
