/*
 * Lays out a CoordinatorLayout child directly beneath a dependency view that the subclass picks in
 * findDependency. onMeasureChild gives a stretchable child the parent's height, adds
 * getChildHeight of the dependency and, unless overlap is enabled, takes the dependency's height
 * off again. layoutChild then places the child from the dependency's bottom, lifts it by the
 * overlap offset and records verticalOffset. The Rect fields are scratch space reused on each
 * layout pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class HeaderBehavior extends OffsetBehavior<View> {
    /**
     * Upper bound in pixels for the upward lift in layoutChild; 0 turns the lift off.
     */
    public int maxOverlapPixels;
    public final Rect childRect = new Rect();
    /**
     * Gap from the dependency's bottom to the child's top before the overlap lift; reset to 0 when
     * no dependency is found.
     */
    public int verticalOffset = 0;
    public final Rect parentRect = new Rect();

    public HeaderBehavior() {
    }

    public abstract View findDependency(List<View> dependencies);

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getMaxOverlapPixels() {
        return this.maxOverlapPixels;
    }

    public final int getVerticalOffset() {
        return this.verticalOffset;
    }

    public final void setMaxOverlapPixels(int i) {
        this.maxOverlapPixels = i;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are handled here; a fixed height
        // returns false so the parent measures the child normally.
        if (childLpHeight != -1 && childLpHeight != -2) {
            return false;
        }
        View dependency = findDependency(parent.getDependencies(child));
        if (dependency == null) {
            return false;
        }
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A zero size in the spec falls back to the parent's current height; otherwise, if the
        // dependency fits system windows, the top and bottom insets are added back.
        if (availableHeight > 0) {
            if (dependency.getFitsSystemWindows()) {
                WindowInsetsCompat insets = parent.getLastWindowInsets();
                if (insets != null) {
                    availableHeight += insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom();
                }
            }
        } else {
            availableHeight = parent.getHeight();
        }
        // Example: 800 available with a 100 px dependency gives 900 here, and 800 again once
        // overlap is off and the dependency is subtracted.
        int availableHeight2 = availableHeight + getChildHeight(dependency);
        int overlapPx = dependency.getMeasuredHeight();
        if (isOverlapEnabled()) {
            child.setTranslationY(-overlapPx);
        } else {
            child.setTranslationY(0.0f);
            availableHeight2 -= overlapPx;
        }
        // MATCH_PARENT gets an exact spec of that height, WRAP_CONTENT an at-most spec.
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(availableHeight2, childLpHeight == -1 ? 1073741824 : Integer.MIN_VALUE), heightUsed);
        return true;
    }

    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View dependency = findDependency(parent.getDependencies(child));
        if (dependency == null) {
            super.layoutChild(parent, child, layoutDirection);
            this.verticalOffset = 0;
            return;
        }
        CoordinatorLayout.LayoutParams childLp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        Rect rect2 = this.parentRect;
        // The bounds span the parent's padded width and run from the dependency's bottom to one
        // parent height below it, each side inset by the child's margins.
        rect2.set(parent.getPaddingLeft() + childLp.leftMargin, dependency.getBottom() + childLp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - childLp.rightMargin, ((parent.getHeight() + dependency.getBottom()) - parent.getPaddingBottom()) - childLp.bottomMargin);
        WindowInsetsCompat windowInsetsCompat = parent.getLastWindowInsets();
        if (windowInsetsCompat != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            rect2.left += windowInsetsCompat.getSystemWindowInsetLeft();
            rect2.right -= windowInsetsCompat.getSystemWindowInsetRight();
        }
        Rect it = this.childRect;
        int gravity = resolveGravity(childLp.gravity);
        Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), rect2, it, layoutDirection);
        int overlap = getOverlapOffset(dependency);
        child.layout(it.left, it.top - overlap, it.right, it.bottom - overlap);
        this.verticalOffset = it.top - dependency.getBottom();
    }

    public int getChildHeight(View childView) {
        return childView.getMeasuredHeight();
    }

    public boolean isOverlapEnabled() {
        return false;
    }

    private static int resolveGravity(int gravity) {
        return gravity == 0 ? 8388659 : gravity;
    }

    public final int getOverlapOffset(View dependency) {
        if (this.maxOverlapPixels == 0) {
            return 0;
        }
        float overlapRatio = getOverlapRatio(dependency);
        int range = this.maxOverlapPixels;
        // With ratio 0.5 and max 40, the product 20 goes to f8c.b along with bounds 0 and 40.
        return f8c.b((int) (overlapRatio * range), 0, range);
    }

    public float getOverlapRatio(View dependency) {
        return 1.0f;
    }
}
