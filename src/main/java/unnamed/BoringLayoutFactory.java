/*
 * Static wrappers around BoringLayout for single-line text: one checks whether text can use the
 * simple layout path and measures it, one builds the layout, and one reads its fallback line
 * spacing setting.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {

    public static final BoringLayoutFactory INSTANCE = new BoringLayoutFactory();

    public static final BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        // The argument order differs from this method's own: the second boolean, z2, is passed
        // last, after truncateAt and i2.
        return BoringLayoutBuilder.create(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2, z2);
    }

    public static final BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Returns null when the text cannot use BoringLayout; true turns on fallback line spacing,
        // and null lets a new Metrics object be allocated.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static final boolean isFallbackLineSpacingEnabled(BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }
}
