/*
 * Stateless singleton that forwards to the two Canvas.drawTextRun overloads, one for CharSequence
 * text and one for char[] text; both need API 23. The context range lets text shaping look beyond
 * the drawn range, and isRtl sets the run's direction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class TextRunDrawer {

    public final void drawTextRun(Canvas c, CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint p) {
        c.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, p);
    }


    public final void drawCharTextRun(Canvas c, char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint p) {
        // The char[] form takes an index and count, not start and end offsets, for both the drawn
        // run and its context.
        c.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, p);
    }

    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final TextRunDrawer INSTANCE = new TextRunDrawer();
}
