/*
 * Leading-margin span that reserves no margin width but, while drawing, shifts the canvas
 * horizontally when the line being drawn is the layout's last line and is ellipsized.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class LastLineMarginSpan implements LeadingMarginSpan
{
    @Override
    public int getLeadingMargin(final boolean b) {
        return 0;
    }
    // shifts an ellipsized last line by its padding
    @Override
    public void drawLeadingMargin(final Canvas canvas, final Paint paint, int lineForOffset, final int n, final int n2, final int n3, final int n4, final CharSequence charSequence, final int n5, final int n6, final boolean b, Layout layout) {
        // Nothing happens without both a layout and a paint; n5 is the start offset of the line
        // being drawn and is mapped to its line index.
        if (layout != null) {
            if (paint != null) {
                lineForOffset = layout.getLineForOffset(n5);
                if (lineForOffset == layout.getLineCount() - 1) {
                    if (TextLayoutUtils.isLineEllipsized(layout, lineForOffset)) {
                        // The shift is the sum of the left and right ellipsized paddings measured
                        // with this paint; a zero sum skips the translate.
                        final float n7 = EllipsizedPadding.getEllipsizedLeftPadding(layout, lineForOffset, paint) + EllipsizedPadding.getEllipsizedRightPadding(layout, lineForOffset, paint);
                        if (n7 != 0.0f) {
                            canvas.translate(n7, 0.0f);
                        }
                    }
                }
            }
        }
    }
}
