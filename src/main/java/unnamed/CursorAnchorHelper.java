/*
 * Feeds the builder one addVisibleLineBounds call per index in a clamped range and returns the
 * same builder for chaining. Nothing is added when textMetrics.q() is true.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;
import kotlin.ranges.RangesKt;

public final class CursorAnchorHelper {
    public static final CursorAnchorHelper INSTANCE = new CursorAnchorHelper();

    // Adds the bounds of every line between the top and bottom of the given area.
    public static final CursorAnchorInfo.Builder addVisibleLines(
            CursorAnchorInfo.Builder builder,
            kql textLayoutResult,
            ozg textMetrics
    ) {
        if (!textMetrics.q()) {
            int lineCount = textLayoutResult.n();
            // Highest allowed index, floored at 0, so when n() returns 0 both clamped indices
            // become 0 and one set of bounds is still added. Example: n() of 5 gives 4, and r()
            // results of -1 and 9 clamp to 0 and 4, adding five entries.
            int lastLineIndex = RangesKt.coerceAtLeast(lineCount - 1, 0);
            int topLine = textLayoutResult.r(textMetrics.l());
            int firstVisibleLine = RangesKt.coerceIn(topLine, 0, lastLineIndex);
            int bottomLine = textLayoutResult.r(textMetrics.e());
            int lastVisibleLine = RangesKt.coerceIn(bottomLine, 0, lastLineIndex);
            if (firstVisibleLine <= lastVisibleLine) {
                while (true) {
                    builder.addVisibleLineBounds(
                            textLayoutResult.s(firstVisibleLine),
                            textLayoutResult.v(firstVisibleLine),
                            textLayoutResult.t(firstVisibleLine),
                            textLayoutResult.m(firstVisibleLine)
                    );
                    if (firstVisibleLine == lastVisibleLine) {
                        break;
                    }
                    firstVisibleLine++;
                }
            }
        }
        return builder;
    }
}
