/*
 * Adapts the platform Animatable2.AnimationCallback to two overridable methods. getCallback builds
 * one callback object on first use, and that object forwards start and end events to
 * onAnimationStart2 and onAnimationEnd2, which do nothing unless a subclass overrides them.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimationCallbackHolder {
    public Animatable2.AnimationCallback callback;

    public void onAnimationEnd2(Drawable animatable) {
    }

    public void onAnimationStart2(Drawable animatable) {
    }

    public Animatable2.AnimationCallback getCallback() {
        // The callback is built only on the first call and stored, so every later call returns the
        // same object.
        if (this.callback == null) {
            this.callback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    AnimationCallbackHolder.this.onAnimationStart2(drawable);
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    AnimationCallbackHolder.this.onAnimationEnd2(drawable);
                }
            };
        }
        return this.callback;
    }
}
