/*
 * Mutable paint settings behind one interface: alpha as a float, color as a packed long, and blend
 * mode, filter quality, stroke cap, join and style as int codes. Stroke join has a setter but no
 * getter here.
 */
package unnamed;

import android.graphics.Shader;

public interface PaintProperties {
    float getAlpha();

    int getBlendMode();

    long getColor();

    ColorFilterHolder getColorFilter();

    int getFilterQuality();

    float getMiterLimit();

    PathEffectHolder getPathEffect();

    Shader getShader();

    int getStrokeCap();

    float getStrokeWidth();

    int getStyle();

    void setAlpha(float f);

    void setBlendMode(int i);

    void setColor(long j);

    void setColorFilter(ColorFilterHolder colorFilterHolder);

    void setFilterQuality(int i);

    void setMiterLimit(float f);

    void setPathEffect(PathEffectHolder pathEffectHolder);

    void setShader(Shader shader);

    void setStrokeCap(int i);

    void setStrokeJoin(int i);

    void setStrokeWidth(float f);

    void setStyle(int i);
}
