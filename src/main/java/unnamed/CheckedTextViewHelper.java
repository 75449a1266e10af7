/*
 * Applies a tint list and a tint mode to a CheckedTextView's check mark and reads the check mark
 * and its tint from XML attributes. Each tint value has a has-flag, so only values that were
 * explicitly set are applied. Each setter stores its value, raises its flag and then reapplies the
 * tint to the current check mark drawable. loadFromAttributes sets the drawable before the tint
 * attributes, so any tint applied afterwards targets the loaded drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CheckedTextViewHelper {

    public final CheckedTextView view;

    public ColorStateList tintList = null;

    public PorterDuff.Mode tintMode = null;

    /**
     * Becomes true once setTintList runs, even with null, so a null list still counts as a chosen
     * value and is passed on to the drawable.
     */
    public boolean hasTintList = false;

    public boolean hasTintMode = false;

    /**
     * Flipped by toggleSkipUpdate; the tint is reapplied only on the call that turns this flag
     * true.
     */
    public boolean skipNextUpdate;

    public CheckedTextViewHelper(CheckedTextView checkedTextView) {
        this.view = checkedTextView;
    }

    /**
     * Returns without change when there is no check mark or when neither tint was set. Otherwise
     * it wraps and mutates the drawable so the tint stays off other users of the shared drawable
     * state, applies whichever tints are set, and puts the result back on the view.
     */
    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = CheckedTextViewCompat.getCheckMarkDrawable(this.view);
        if (checkMarkDrawable != null) {
            if (this.hasTintList || this.hasTintMode) {
                Drawable tinted = DrawableCompat.wrap(checkMarkDrawable).mutate();
                if (this.hasTintList) {
                    DrawableCompat.setTintList(tinted, this.tintList);
                }
                if (this.hasTintMode) {
                    DrawableCompat.setTintMode(tinted, this.tintMode);
                }
                // A freshly wrapped stateful drawable is given the view's current state, or it
                // would draw in its default state until the next state change.
                if (tinted.isStateful()) {
                    tinted.setState(this.view.getDrawableState());
                }
                this.view.setCheckMarkDrawable(tinted);
            }
        }
    }

    public ColorStateList getTintList() {
        return this.tintList;
    }

    public PorterDuff.Mode getTintMode() {
        return this.tintMode;
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArrayWrapper attributes = TypedArrayWrapper.obtainStyledAttrsWithDefaults(this.view.getContext(), attributeSet, AppCompatStyleable.CheckedTextView, defStyleAttr, 0);
        CheckedTextView checkedTextView = this.view;
        ViewCompat.saveAttributeDataForStyleable(checkedTextView, checkedTextView.getContext(), AppCompatStyleable.CheckedTextView, attributeSet, attributes.getTypedArray(), defStyleAttr, 0);
        try {
            // Stays false when the compat attribute is absent, resolves to 0, or names a missing
            // resource; the missing-resource error is swallowed so the platform attribute is tried
            // next.
            boolean checkMarkLoaded = false;
            int attr = AppCompatStyleable.CheckedTextView_checkMarkCompat;
            if (attributes.hasValue(attr)) {
                int resourceId = attributes.getResourceId(attr, 0);
                if (resourceId != 0) {
                    try {
                        CheckedTextView textView = this.view;
                        textView.setCheckMarkDrawable(ResourceHelper.getDrawable(textView.getContext(), resourceId));
                        checkMarkLoaded = true;
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            // Falls back to the platform check mark when the compat one was not set.
            if (!checkMarkLoaded && attributes.hasValue(AppCompatStyleable.CheckedTextView_android_checkMark) && (attr = attributes.getResourceId(AppCompatStyleable.CheckedTextView_android_checkMark, 0)) != 0) {
                // attr is reused to hold the platform resource id; a missing resource on this path
                // is not caught, so it reaches the outer catch and propagates.
                CheckedTextView textView = this.view;
                textView.setCheckMarkDrawable(ResourceHelper.getDrawable(textView.getContext(), attr));
            }
            int tintAttr = AppCompatStyleable.CheckedTextView_checkMarkTint;
            if (attributes.hasValue(tintAttr)) {
                CheckedTextViewCompat.setCheckMarkTintList(this.view, attributes.getColorStateList(tintAttr));
            }
            int tintModeAttr = AppCompatStyleable.CheckedTextView_checkMarkTintMode;
            if (attributes.hasValue(tintModeAttr)) {
                CheckedTextViewCompat.setCheckMarkTintMode(this.view, DrawableUtils.parseTintMode(attributes.getInt(tintModeAttr, -1), null));
            }
            attributes.recycle();
        } catch (Throwable th) {
            // The attributes are recycled on both the normal path and the failing path, and the
            // error is rethrown afterwards.
            attributes.recycle();
            throw th;
        }
    }

    /**
     * Alternates on each call: call 1 sets the flag and reapplies the tint, call 2 clears it
     * without applying, call 3 applies again, and so on.
     */
    public void toggleSkipUpdate() {
        if (this.skipNextUpdate) {
            this.skipNextUpdate = false;
        } else {
            this.skipNextUpdate = true;
            applyCheckMarkTint();
        }
    }

    public void setTintList(ColorStateList colorStateList) {
        this.tintList = colorStateList;
        this.hasTintList = true;
        applyCheckMarkTint();
    }

    public void setTintMode(PorterDuff.Mode mode) {
        this.tintMode = mode;
        this.hasTintMode = true;
        applyCheckMarkTint();
    }
}
