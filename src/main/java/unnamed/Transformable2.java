/*
 * Animatable transform state plus animation settings, extending Density. Alpha, pivot, rotation,
 * scale and translation can be read and written. Rotation around X and Y, the repeat settings,
 * fill-after, the interpolator, path motion and the listeners can only be set. Timing covers a
 * duration, a start time and a start delay.
 */
package unnamed;

public interface Transformable2 extends Density {
    float getAlpha();

    long getDuration();

    float getPivotX();

    float getPivotY();

    float getRotation();

    float getScaleX();

    float getScaleY();

    long getStartTime();

    float getTranslationX();

    float getTranslationY();

    void setAlpha(float f3);

    void setDurationMillis(long j4);

    void setFillAfter(boolean z2);

    void setInterpolator(Interpolator interpolator);

    void setListener(ColorFilterHolder colorFilterHolder);

    void setPathMotion(Shape2 shape2);

    void setPivotX(float f3);

    void setPivotY(float f3);

    void setRepeatCount(int i3);

    void setRepeatMode(int i3);

    void setRotation(float f3);

    void setRotationX(float f3);

    void setRotationY(float f3);

    void setScaleX(float f3);

    void setScaleY(float f3);

    void setStartDelay(long j4);

    void setStartTime(long j4);

    void setTranslationX(float f3);

    void setTranslationY(float f3);

    void setUpdateListener(UpdateListener updateListener);
}
