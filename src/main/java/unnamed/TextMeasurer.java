/*
 * Measures a string's width and font ascent with a TextPaint configured from a TextAppearanceSpec,
 * caching both values until dirty is set. setLayout applies the spec to the paint, marks the cache
 * dirty and notifies a weakly held Callback. Font load results also mark the cache dirty and
 * invalidate the callback. The cache is not keyed by text. While it is clean, getCachedWidth and
 * getCachedAscent return the last measured values whatever string is passed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextMeasurer {
    public interface Callback {
        void invalidate();

        int[] getState();

        boolean onStateChange(int[] iArr);
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public TextAppearanceSpec layout;
    /**
     * A weak reference keeps the callback collectable, so every use reads it and checks for null.
     */
    public WeakReference<Callback> listener;
    public final FontLoadCallback typefaceCallback = new FontLoadCallback() {
        @Override
        public void onFailed(int reason) {
            // A failed font load still dirties the cache, so the next read measures with the
            // fallback typeface.
            TextMeasurer.this.dirty = true;
            Callback callback = (Callback) TextMeasurer.this.listener.get();
            if (callback != null) {
                callback.invalidate();
            }
        }

        @Override
        public void onLoaded(Typeface typeface, boolean z) {
            // Only a false flag dirties and invalidates; a true flag leaves the cache as it is.
            if (!z) {
                TextMeasurer.this.dirty = true;
                Callback callback = (Callback) TextMeasurer.this.listener.get();
                if (callback != null) {
                    callback.invalidate();
                }
            }
        }
    };
    public float width;
    public float ascent;
    public boolean dirty;

    public TextMeasurer(Callback callback) {
        // Starts dirty so the first cached read measures.
        this.dirty = true;
        // Set to an empty reference first so listener is never null, even if setListener were
        // skipped.
        this.listener = new WeakReference<>(null);
        setListener(callback);
    }

    public float getCachedWidth(String text) {
        if (!this.dirty) {
            return this.width;
        }
        measure(text);
        return this.width;
    }

    public float getCachedAscent(String text) {
        if (!this.dirty) {
            return this.ascent;
        }
        measure(text);
        return this.ascent;
    }

    /**
     * Stores both values and clears dirty in one step, so width and ascent always come from the
     * same paint state.
     */
    public final void measure(String text) {
        this.width = measureWidth(text);
        this.ascent = getAscent(text);
        this.dirty = false;
    }

    /**
     * A null text measures as 0.
     */
    public final float measureWidth(CharSequence text) {
        if (text == null) {
            return 0.0f;
        }
        return this.paint.measureText(text, 0, text.length());
    }

    public final float getAscent(String str) {
        if (str == null) {
            return 0.0f;
        }
        // The ascent depends only on the paint's font, not on the string, which serves only as a
        // null check. Font metrics report ascent as a negative number, so abs turns it into a
        // height.
        return Math.abs(this.paint.getFontMetrics().ascent);
    }

    public TextPaint getPaint() {
        return this.paint;
    }

    public void setListener(Callback callback) {
        this.listener = new WeakReference<>(callback);
    }

    public TextAppearanceSpec getLayout() {
        return this.layout;
    }

    public void setLayout(TextAppearanceSpec layout, Context context) {
        TextAppearanceSpec layout2 = layout;
        // Passing the same spec instance again does nothing, not even a redraw.
        if (this.layout != layout2) {
            this.layout = layout2;
            if (layout2 != null) {
                layout2.applyMeasureState(context, this.paint, this.typefaceCallback);
                Callback callback = this.listener.get();
                if (callback != null) {
                    // The callback's drawable state is copied into the paint before
                    // applyDrawState, so the draw state is applied against the callback's current
                    // state.
                    this.paint.drawableState = callback.getState();
                }
                layout2.applyDrawState(context, this.paint, this.typefaceCallback);
                this.dirty = true;
            }
            // A null spec is stored and the callback is still notified, but the cache is not
            // marked dirty.
            Callback callback2 = this.listener.get();
            if (callback2 != null) {
                callback2.invalidate();
                callback2.onStateChange(callback2.getState());
            }
        }
    }

    /**
     * Same effect as markDirty.
     */
    public void setDirty(boolean z) {
        this.dirty = z;
    }

    public void markDirty(boolean z) {
        this.dirty = z;
    }

    /**
     * Requires a spec set earlier, otherwise it throws NullPointerException. It reapplies only the
     * draw state and does not dirty the cached measurements.
     */
    public void updateLayout(Context context) {
        this.layout.applyDrawState(context, this.paint, this.typefaceCallback);
    }
}
