/*
 * Sets editor bounds info on a CursorAnchorInfo builder and returns that same builder. The one
 * BoundsRect, converted by RectConversions, serves as both the editor bounds and the handwriting
 * bounds.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorInfoHelper {
    public static final CursorAnchorInfoHelper INSTANCE = new CursorAnchorInfoHelper();

    public static final CursorAnchorInfo.Builder setEditorBoundsInfo(CursorAnchorInfo.Builder builder, BoundsRect rect) {
        return builder.setEditorBoundsInfo(EditorBoundsInfoFactory.createBuilder().setEditorBounds(RectConversions.toRect(rect)).setHandwritingBounds(RectConversions.toRect(rect)).build());
    }
}
