/*
 * Contract for a drawing layer that keeps transform state (translation, scale, rotation, pivot,
 * camera distance) and appearance (alpha, blend mode, color filter, render effect, shadow,
 * outline, clip). It also handles a display list through record, draw, hasDisplayList and
 * discardDisplayList. Its Companion holds one shared reset block, the ResetBlock singleton,
 * reachable both as the RESET_BLOCK field and through getResetBlock.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface GraphicsLayer {
    /**
     * Lets Java callers reach the Companion through the interface itself; reading it runs
     * Companion's static setup, which creates RESET_BLOCK before INSTANCE.
     */
    Companion INSTANCE = Companion.INSTANCE;

    void setTranslationX(float translationX);

    float getTranslationX();

    void setTranslationY(float translationY);

    void setTranslationZ(float translationZ);

    void setScaleX(float scaleX);

    float getScaleX();

    float getScaleY();

    float getRotationZ();

    void setRotationZ(float rotationZ);

    float getRotationX();

    void draw(Density density, LayoutDirection layoutDirection, LayerHandle layer, Function1<? super DrawScope, Unit> block);

    RenderEffectWrapper getRenderEffect();

    void discardDisplayList();

    int getLayerType();

    /**
     * Position is given as two ints while size travels as a single long, the same type that
     * setSize, getSize and setOutline use.
     */
    void setPosition(int x, int y, long size);

    boolean isClip();

    long getSize();

    void setBounds(int left, int top, int right, int bottom);

    long getPivotOffset();

    Matrix getMatrix();

    boolean hasDisplayList();

    void setClip(boolean clip);

    void setOutline(Outline outline, long size);

    float getAlpha();

    void record(CanvasOps canvas);

    void setPivotOffset(long pivotOffset);

    void setBlendMode(int blendMode);

    void setAlpha(float alpha);

    float getCameraDistance();

    void setCompositingStrategy(int compositingStrategy);

    void setColorFilter(ColorFilterHolder colorFilter);

    void setShadowElevation(float shadowElevation);

    void setRenderEffect(RenderEffectWrapper renderEffect);

    ColorFilterHolder getColorFilter();

    float getShadowElevation();

    float getPivotX();

    void setSize(long size);

    void setPivotX(float pivotX);

    float getPivotY();

    void setVisible(boolean visible);

    void setTransformOrigin(long transformOrigin);

    void setRotationX(float rotationX);

    void setRotationY(float rotationY);

    int getBlendMode();

    final class Companion {

        /**
         * Every read returns the one ResetBlock.INSTANCE, so callers can compare it by identity.
         */
        public static final Function1<DrawScope, Unit> RESET_BLOCK = ResetBlock.INSTANCE;
        public static final Companion INSTANCE = new Companion();

        public final Function1<DrawScope, Unit> getResetBlock() {
            return RESET_BLOCK;
        }
    }
}
