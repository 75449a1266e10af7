/*
 * Adapts brushes to BrushValue, whose getShader(size) supplies a Shader. fromShader wraps a fixed
 * shader, and toBrush converts a Brush by its type, passing BrushValue instances through
 * unchanged.
 */
package unnamed;

import android.graphics.Shader;

public final class BrushUtils {

    /**
     * The returned brush ignores the size argument, so every call gets the same Shader instance.
     */
    public static final BrushValue fromShader(final Shader shader) {
        return new BrushValue() {
            @Override
            public Shader getShader(long size) {
                return shader;
            }
        };
    }

    public static final BrushValue toBrush(Brush brush) {
        if (brush instanceof BrushValue) {
            return (BrushValue)brush;
        } else if (brush instanceof SolidColorBrush) {
            Brush.Companion companion = Brush.Companion;
            SolidColorBrush solidColor = (SolidColorBrush)brush;
            // A solid color becomes a color list holding that same color twice, so the result has
            // two identical color stops.
            return (BrushValue) ((Brush.Companion)null).gradientDefault(companion, Collections2.asList(new ColorUtils3[]{ColorUtils3.box(solidColor.getColor()), ColorUtils3.box(solidColor.getColor())}), 0.0F, 0.0F, 0, 14, null);
        } else {
            Stubs.fail();
            return null;
        }
    }
}
