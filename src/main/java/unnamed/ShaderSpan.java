/*
 * Text span that paints text with a shader from a brush and applies a fixed alpha. shaderState is
 * built by createDerived from createShader, which reads the packed size from sizeState, so
 * setPackedSize sets the size the shader is made for.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {

    public final kzc sizeState;
    public final ValueHolder5<Shader> shaderState;
    public final BrushValue brush;
    public final float alpha;

    public ShaderSpan(BrushValue brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        // Initialize with Unspecified state
        this.sizeState = FlowBuilders.createState(PackedSize.of(PackedSize.Companion.getUnspecified()), null, 2, null);
        this.shaderState = FlowBuilders.createDerived(() -> createShader(this));
    }


    public static Shader createShader(ShaderSpan obj) {
        // A fixed packed value or an unspecified size gives no shader, so updateDrawState then
        // sets a null shader on the paint.
        if (obj.getPackedSize() == 9205357640488583168L || PackedSize.isUnspecified(obj.getPackedSize())) {
            return null;
        }
        return obj.brush.shaderFor(obj.getPackedSize());
    }

    public final long getPackedSize() {
        return ((PackedSize) sizeState.getValue()).getPacked();
    }

    public final void setPackedSize(long value) {
        sizeState.setValue(PackedSize.of(value));
    }


    @Override
    public void updateDrawState(TextPaint tp) {
        // Alpha is applied before the shader, on every draw.
        PaintUtils.applyAlpha(tp, alpha);
        tp.setShader(shaderState.getValue());
    }
}
