/*
 * Places visible children in rows, advancing by each child's width, margins and itemSpacing, and
 * starts a new row lineSpacing lower when the next child would pass the end padding, unless
 * singleLine is set. onMeasure walks the children with left and right margins and padding to size
 * the view, and onLayout repeats the walk with start and end values so right-to-left layouts are
 * mirrored. onLayout also counts rows into rowCount and tags each child with its zero-based row,
 * which getRowIndex reads back.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    public int lineSpacing;

    public int itemSpacing;

    public boolean singleLine;

    /**
     * Set only by onLayout: 0 with no children, otherwise the number of rows used.
     */
    public int rowCount;

    protected FlowLayout() {
        super(null);
    }

    /**
     * Applies the measure mode to the content size: AT_MOST 300 with content 420 gives 300,
     * EXACTLY gives the spec size, and any other mode gives the content size.
     */
    public static int resolveDimension(int size, int mode, int childrenEdge) {
        if (mode == MeasureSpec.AT_MOST) {
            return Math.min(childrenEdge, size);
        }
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        return childrenEdge;
    }

    /**
     * Returns -1 when the tag is absent or not an Integer, as before the first layout, and also
     * for the -1 that onLayout stores on GONE children.
     */
    public int getRowIndex(View view) {
        Object tag = view.getTag(R.id.tag_flow_item_index);
        return tag instanceof Integer ? ((Integer) tag).intValue() : -1;
    }

    public boolean isSingleLine() {
        return this.singleLine;
    }

    public int getItemSpacing() {
        return this.itemSpacing;
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        // Positions are worked out from the start edge and mirrored when laid out, so under RTL
        // the start padding is the right padding.
        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();
        // childBottom holds the bottom of the child placed last; a wrap starts the next row
        // lineSpacing below it.
        int childBottom = getPaddingTop();
        int childStart = paddingStart;
        int childTop = childBottom;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are tagged -1 and take no space in the row.
            if (child.getVisibility() == View.GONE) {
                child.setTag(R.id.tag_flow_item_index, Integer.valueOf(-1));
                continue;
            }
            int marginStart;
            int marginEnd;
            LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginParams = (MarginLayoutParams) layoutParams;
                marginStart = marginParams.getMarginStart();
                marginEnd = marginParams.getMarginEnd();
            } else {
                marginEnd = 0;
                marginStart = 0;
            }

            int childEnd = childStart + marginStart + child.getMeasuredWidth();
            int maxRight = right - left;
            // wrap to the next row when the child no longer fits
            if (!this.singleLine && childEnd > maxRight - paddingEnd) {
                // Example: width 200, end padding 10, childStart 150 and a 60-wide child give
                // childEnd 210 > 190, so the child restarts at paddingStart on a new row.
                childEnd = paddingStart + marginStart + child.getMeasuredWidth();
                childTop = childBottom + this.lineSpacing;
                this.rowCount++;
                childStart = paddingStart;
            }
            // Row tags are zero-based, so children on the first row are tagged 0 while rowCount is
            // 1.
            child.setTag(R.id.tag_flow_item_index, Integer.valueOf(this.rowCount - 1));
            childBottom = childTop + child.getMeasuredHeight();
            if (isRtl) {
                // Mirrors start coordinates: width 200, childStart 10, no margin and width 50 give
                // childEnd 60, so the child spans 140 to 190.
                child.layout(maxRight - childEnd, childTop, maxRight - childStart - marginStart, childBottom);
            } else {
                child.layout(childStart + marginStart, childTop, childEnd, childBottom);
            }
            // The next child starts after this one's margins, its width and itemSpacing.
            childStart += marginStart + marginEnd + child.getMeasuredWidth() + this.itemSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an unspecified width the limit becomes Integer.MAX_VALUE, so no child wraps while
        // measuring.
        int maxWidth = widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY ? Integer.MAX_VALUE : width;
        int childLeft = getPaddingLeft();
        int childBottom = getPaddingTop();
        int maxRight = maxWidth - getPaddingRight();
        int childTop = childBottom;
        int maxChildRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int leftMargin;
            int rightMargin;
            LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginParams = (MarginLayoutParams) layoutParams;
                leftMargin = marginParams.leftMargin;
                rightMargin = marginParams.rightMargin;
            } else {
                leftMargin = 0;
                rightMargin = 0;
            }
            if (childLeft + leftMargin + child.getMeasuredWidth() > maxRight && !isSingleLine()) {
                childLeft = getPaddingLeft();
                childTop = this.lineSpacing + childBottom;
            }
            int childRight = childLeft + leftMargin + child.getMeasuredWidth();
            childBottom = childTop + child.getMeasuredHeight();
            if (childRight > maxChildRight) {
                maxChildRight = childRight;
            }
            childLeft += leftMargin + rightMargin + child.getMeasuredWidth() + this.itemSpacing;
            if (i == getChildCount() - 1) {
                maxChildRight += rightMargin;
            }
        }

        int finalWidth = maxChildRight + getPaddingRight();
        int finalHeight = childBottom + getPaddingBottom();
        // Adds padding to the content size and resolves each axis against its own measure mode.
        setMeasuredDimension(resolveDimension(width, widthMode, finalWidth), resolveDimension(height, heightMode, finalHeight));
    }
}
