package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * Draws dividers between the children of a RecyclerView whose layout manager is a
 * FlexboxLayoutManager; every callback casts to it and throws ClassCastException otherwise. Bit 1
 * of dividerFlags enables vertical dividers, bit 2 horizontal ones.
 */
public class FlexboxDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;

    public int dividerFlags;

    public FlexboxDividerDecoration(Context context) {
        // The TypedArray is recycled right after reading, so it must not be used later.
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        ta.recycle();
        // both vertical and horizontal dividers
        setDividerFlags(3);
    }

    /**
     * @param c an instance of {@link Canvas}
     * @param parent an instance of {@link RecyclerView}
     * @param state an instance of {@link RecyclerView.State}
     */
    @Override
    public void g(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal strips are drawn after vertical ones, so where both overlap the horizontal
        // strip ends up on top.
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }

    /**
     * Draws a strip one intrinsic height tall next to each child, below it when flexDirection is 3
     * and above it otherwise, spanning the child's width plus its margins.
     */
    public final void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        if (!hasVerticalDivider()) {
            return;
        }
        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
        int flexDirection = layoutManager.getFlexDirection();
        int dividerLeft;
        int dividerRight;
        // The parent's bounds are pushed outward by its padding; these values are used only as
        // clamp limits.
        int parentLeft = parent.getLeft() - parent.getPaddingLeft();
        int parentRight = parent.getRight() + parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int top;
            int bottom;
            if (flexDirection == 3) {
                top = view.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
            } else {
                // Example: child top 100, topMargin 8, intrinsic height 2 gives a strip from 88 to
                // 90.
                bottom = view.getTop() - params.topMargin;
                top = bottom - divider.getIntrinsicHeight();
            }
            // When p() is true, the strip also grows by one divider width on the side chosen by
            // F2(), clamped so it never passes parentRight or parentLeft.
            if (layoutManager.p()) {
                if (layoutManager.F2()) {
                    dividerRight = Math.min(view.getRight() + params.rightMargin +
                            divider.getIntrinsicWidth(), parentRight);
                    dividerLeft = view.getLeft() - params.leftMargin;
                } else {
                    dividerLeft = Math.max(
                            view.getLeft() - params.leftMargin - divider.getIntrinsicWidth(),
                            parentLeft);
                    dividerRight = view.getRight() + params.rightMargin;
                }
            } else {
                dividerLeft = view.getLeft() - params.leftMargin;
                dividerRight = view.getRight() + params.rightMargin;
            }

            divider.setBounds(dividerLeft, top, dividerRight, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Draws a strip one intrinsic width wide beside each child, right of it when F2() is true and
     * left of it otherwise, spanning the child's height plus its margins.
     */
    public final void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        if (!hasHorizontalDivider()) {
            return;
        }
        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) parent.getLayoutManager();

        int dividerTop;
        int dividerBottom;
        int parentTop = parent.getTop() - parent.getPaddingTop();
        int parentBottom = parent.getBottom() + parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        int flexDirection = layoutManager.getFlexDirection();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            int left;
            int right;
            if (layoutManager.F2()) {
                left = view.getRight() + params.rightMargin;
                right = left + divider.getIntrinsicWidth();
            } else {
                right = view.getLeft() - params.leftMargin;
                left = right - divider.getIntrinsicWidth();
            }
            // The strip grows by one divider height only when p() is false: downward for
            // flexDirection 3, upward otherwise, clamped to parentBottom or parentTop.
            if (layoutManager.p()) {
                dividerTop = view.getTop() - params.topMargin;
                dividerBottom = view.getBottom() + params.bottomMargin;
            } else if (flexDirection == 3) {
                dividerBottom = Math.min(view.getBottom() + params.bottomMargin +
                        divider.getIntrinsicHeight(), parentBottom);
                dividerTop = view.getTop() - params.topMargin;
            } else {
                dividerTop = Math.max(
                        view.getTop() - params.topMargin - divider.getIntrinsicHeight(),
                        parentTop);
                dividerBottom = view.getBottom() + params.bottomMargin;
            }

            divider.setBounds(left, dividerTop, right, dividerBottom);
            divider.draw(canvas);
        }
    }

    /**
     * @param outRect an instance of {@link Rect}
     * @param view an instance of {@link View}
     * @param parent an instance of {@link RecyclerView}
     * @param state an instance of {@link RecyclerView.State}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.n0(view);
        // Position 0 returns before anything is written, so the first item gets no divider space.
        if (position == 0) {
            return;
        }
        // With both flags cleared, every offset is zeroed.
        if (!hasVerticalDivider() && !hasHorizontalDivider()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
        List<gm7> flexLines = layoutManager.B2();
        // The two calls write opposite pairs of edges (left/right versus top/bottom, swapped by
        // p()), so neither overwrites the other.
        setItemOffsets(outRect, position, layoutManager, flexLines,
                layoutManager.getFlexDirection());
        setDividerOffsets(outRect, position, layoutManager, flexLines);
    }

    /**
     * An item counts as first in its line in three cases: C2 maps it to a line whose o equals the
     * position, it is position 0, or it directly follows the p of the last entry in flexLines.
     * Otherwise an empty flexLines gives false.
     */
    public final boolean isFirstInFlexLine(int position, List<gm7> flexLines,
                                           FlexboxLayoutManager layoutManager) {
        int flexLineIndex = layoutManager.C2(position);
        // The index is bounds-checked against getFlexLinesInternal(), which need not be the
        // flexLines argument.
        if (flexLineIndex != -1 &&
                flexLineIndex < layoutManager.getFlexLinesInternal().size() &&
                ((gm7) layoutManager.getFlexLinesInternal().get(flexLineIndex)).o == position) {
            return true;
        }
        if (position == 0) {
            return true;
        }
        if (flexLines.size() == 0) {
            return false;
        }
        return flexLines.get(flexLines.size() - 1).p == position - 1;
    }

    public final boolean hasVerticalDivider() {
        // Comparing with 0 is enough because the mask is a single low bit.
        return (dividerFlags & 1) > 0;
    }

    public final boolean hasHorizontalDivider() {
        return (dividerFlags & 2) > 0;
    }

    /**
     * Sets a {@link android.graphics.drawable.Drawable} to used as a represented divider between
     * items.
     *
     * @param drawable a {@link android.graphics.drawable.Drawable} to be used as a divider in the
     *                 {@link RecyclerView}
     * @see #setDividerFlags(int)
     */
    public void setDivider(Drawable drawable) {
        if (drawable != null) {
            divider = drawable;
        } else {
            // A null argument keeps the current divider; calling Logger7.fail is the only effect.
            Logger7.fail("Drawable cannot be null.");
        }
    }

    /**
     * Sets the divider offset.
     *
     * @param outRect    an instance of {@link Rect}
     * @param position   an integer value representing index within the item returned by the
     *                   {@link RecyclerView.State}
     * @param layoutManager an instance of {@link FlexboxLayoutManager}
     * @param flexLines  the flex lines of the layout manager
     */
    public final void setDividerOffsets(Rect outRect, int position, FlexboxLayoutManager layoutManager,
                                        List<gm7> flexLines) {

        int flexLineCount = flexLines.size();
        if (flexLineCount == 0) {
            return;
        }
        int flexLineIndex = layoutManager.C2(position);
        if (flexLineIndex == 0) {
            return;
        }
        // When p() is true, the gap goes above the item and needs the vertical flag. Otherwise it
        // goes right or left per F2() and needs the horizontal flag. If that flag is cleared, left
        // and right are left untouched.
        if (layoutManager.p()) {
            if (hasVerticalDivider()) {
                outRect.top = divider.getIntrinsicHeight();
                outRect.bottom = 0;
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        } else {
            if (hasHorizontalDivider()) {
                if (layoutManager.F2()) {
                    outRect.right = divider.getIntrinsicWidth();
                    outRect.left = 0;
                } else {
                    outRect.left = divider.getIntrinsicWidth();
                    outRect.right = 0;
                }
            }
        }
    }

    /**
     * Sets the offsets for divider.
     *
     * @param outRect       an instance of {@link Rect}
     * @param position      an integer value representing index within the item returned by
     *                      the {@link RecyclerView.State}
     * @param layoutManager an instance of {@link FlexboxLayoutManager}
     * @param flexLines     the flex lines of the layout manager
     * @param flexDirection an integer value indicating the {@code flex-direction}
     */
    public final void setItemOffsets(Rect outRect, int position, FlexboxLayoutManager layoutManager,
                                     List<gm7> flexLines, int flexDirection) {
        // The first item of each line gets no main-axis offset, so gaps appear only between items.
        if (isFirstInFlexLine(position, flexLines, layoutManager)) {
            return;
        }
        if (layoutManager.p()) {
            if (hasHorizontalDivider()) {
                if (layoutManager.F2()) {
                    outRect.right = divider.getIntrinsicWidth();
                    outRect.left = 0;
                } else {
                    outRect.left = divider.getIntrinsicWidth();
                    outRect.right = 0;
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        } else {
            if (hasVerticalDivider()) {
                if (flexDirection == 3) {
                    outRect.bottom = divider.getIntrinsicHeight();
                    outRect.top = 0;
                } else {
                    outRect.top = divider.getIntrinsicHeight();
                    outRect.bottom = 0;
                }
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }

    /**
     * Sets the flags to determine how dividers should be drawn around
     *
     * Each edge of the items to take dividers. By setting one of the following flags, specific
     * edges can be taken dividers.
     * - 0: the dividers should not be drawn around items
     * - 1: vertical dividers should be drawn around items
     * - 2: horizontal dividers should be drawn around items
     * - 3: both of vertical and horizontal dividers should be drawn around items
     *
     * @param dividerFlags flags to determine how dividers should be drawn around items
     */
    public void setDividerFlags(int dividerFlags) {
        // The value is stored without checks; only bits 1 and 2 are ever read.
        this.dividerFlags = dividerFlags;
    }
}
