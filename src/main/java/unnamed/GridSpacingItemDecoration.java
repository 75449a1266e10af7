/*
 * Adds grid spacing in a RecyclerView by splitting each gap between the right share of one cell
 * and the left share of the next, so the two shares sum to spacing. Vertical gaps are set by row.
 * With includeEdge, the outer left, right, top and bottom edges also get full spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is the adapter position modulo spanCount, which assumes every item fills
        // exactly one column.
        int column = position % spanCount;

        if (includeEdge) {
            // Example: with spanCount 3 and spacing 30, columns 0 to 2 get left/right 30/10, 20/20
            // and 10/30, so each inner gap is 10+20 = 30 and the outer edges get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0: inner gaps stay 30, outer
            // edges 0, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
