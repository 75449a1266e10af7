/*
 * ConstraintLayout helper that passes its own visibility and elevation on to the views it
 * references. It does this only for the properties its layout attributes name. m records which of
 * the two attributes appear, and onAttachedToWindow applies them through the parent
 * ConstraintLayout. The visibility and elevation setters call g after the superclass setter.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityElevationHelper extends androidx.constraintlayout.widget.ConstraintHelper {

    public boolean applyVisibility;
    public boolean applyElevation;

    public VisibilityElevationHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void m(AttributeSet attrs) {
        super.m(attrs);
        // With no attributes, both flags stay false and attaching applies nothing.
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, Styleables.layoutAttrs);
            // Only attributes actually present are visited. The flags are only ever set to true,
            // never cleared.
            int N = typedArray.getIndexCount();

            for(int i = 0; i < N; ++i) {
                int attr = typedArray.getIndex(i);
                if (attr == Styleables.layoutVisibility) {
                    this.applyVisibility = true;
                } else if (attr == Styleables.layoutElevation) {
                    this.applyElevation = true;
                }
            }

            // The TypedArray is recycled only after every index has been read.
            typedArray.recycle();
        }

    }

    @Override
    public void i(ConstraintLayout container) {
        this.h(container);
    }

    /**
     * Does nothing in this class.
     */
    public void applyLayoutHook(ChainLayout helper, int start, int end) {
    }

    // Copies this helper's visibility and elevation to the referenced views.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = this.getParent();
            // Outside a ConstraintLayout there is no way to look up the referenced views, so
            // nothing is applied.
            if (!(parent instanceof ConstraintLayout)) {
                return;
            }

            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            int visibility = this.getVisibility();
            float elevation = this.getElevation();

            for(int i = 0; i < this.b; ++i) {
                View view = constraintLayout.q(this.a[i]);
                if (view != null) {
                    if (this.applyVisibility) {
                        // Every visibility value is copied as is, GONE included.
                        view.setVisibility(visibility);
                    }

                    // The elevation is added to each view's current translationZ, and only when it
                    // is positive. A view at 2 under a helper with elevation 4 ends at 6, and
                    // another attach adds 4 again.
                    if (this.applyElevation && elevation > 0.0F) {
                        view.setTranslationZ(view.getTranslationZ() + elevation);
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        this.g();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.g();
    }
}
