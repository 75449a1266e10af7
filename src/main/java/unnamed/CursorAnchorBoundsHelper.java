/*
 * Adds a visible-line bound to a CursorAnchorInfo builder for each line index between two values
 * that the layout's r() returns for the area's l() and e(). The left, top, right and bottom edges
 * come from the layout's s, v, t and m for that line.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;
import kotlin.ranges.RangesKt;

public final class CursorAnchorBoundsHelper {
    public static final CursorAnchorBoundsHelper INSTANCE = new CursorAnchorBoundsHelper();

    // Adds the bounds of every line that falls inside the visible area.
    public static final CursorAnchorInfo.Builder addVisibleLineBounds(CursorAnchorInfo.Builder builder, kql textLayout, ozg visibleArea) {

        if (visibleArea.q()) {
            return builder;
        }
        // With zero lines, n() - 1 is -1, so maxLine is raised to 0. Both indexes are then clamped
        // into 0..maxLine; for example, r() giving 12 on a 5-line layout becomes 4.
        int maxLine = RangesKt.coerceAtLeast(textLayout.n() - 1, 0);
        int firstLine = RangesKt.coerceIn(textLayout.r(visibleArea.l()), 0, maxLine);
        int lastLine = RangesKt.coerceIn(textLayout.r(visibleArea.e()), 0, maxLine);
        if (firstLine <= lastLine) {
            while (true) {
                builder.addVisibleLineBounds(textLayout.s(firstLine), textLayout.v(firstLine), textLayout.t(firstLine), textLayout.m(firstLine));
                if (firstLine == lastLine) {
                    break;
                }
                firstLine++;
            }
        }
        return builder;
    }
}
