/*
 * Shows search results in a RecyclerView that builds its own linear layout manager, SearchAdapter
 * and divider decoration when constructed, so every other method here can assume those three
 * fields exist. Most setters only forward a flag or listener to the adapter. setItemsWithCallback
 * passes the origin to the adapter before handing it the new list, and the caller's callback runs
 * only after the adapter reports the list applied. SearchResultDecoration reads the same adapter's
 * item list to decide, per position, whether to leave room and paint a divider under an item.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.HeaderSource;
import unnamed.SearchItem;
import unnamed.SearchOrigin;
import org.zenvevex.belrotro.utils.DimensionUtils;
import unnamed.DimenIds;
import unnamed.ColorIds;
import unnamed.MediaState;
import unnamed.SearchAdapter;

public class SearchResultRecyclerView extends RecyclerView {

    /**
     * Created in setup, which the constructor calls, so it is non-null for the life of the view.
     */
    public LinearLayoutManager layoutManager;
    public SearchAdapter resultAdapter;
    public SearchResultDecoration itemDecoration;

    public SearchResultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        resultAdapter = new SearchAdapter(getContext());
        setAdapter(resultAdapter);

        itemDecoration = new SearchResultDecoration(getContext(), resultAdapter);
        // Registered after the adapter exists because the decoration keeps the adapter and reads
        // its items each time it runs.
        j(itemDecoration);
    }

    /**
     * Scans the positions from j2 through m2 and returns the first whose card type is not
     * NO_POSITION. Example: a range of 3 to 6 where position 3 reports NO_POSITION and position 4
     * does not gives 4. If no position qualifies it falls back to 3.
     */
    public int getFirstSelectablePosition() {
        int firstVisible = layoutManager.j2();
        if (firstVisible == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // Read only after the first value is known to be valid. An early NO_POSITION returns
        // before this line.
        int lastVisible = layoutManager.m2();

        for (int pos = firstVisible; pos <= lastVisible; pos++) {
            if (resultAdapter.getCardType(pos) != RecyclerView.NO_POSITION) {
                return pos;
            }
        }

        return firstVisible;
    }

    /**
     * Returns null when P gives no view for the position. Otherwise it returns the child's top
     * measured from the padded edge, so a top of 40 with top padding 16 gives 24.
     */
    public Integer getChildTopOffset(int position) {
        View child = layoutManager.P(position);

        if (child == null) {
            return null;
        }

        return child.getTop() - getPaddingTop();
    }

    public void setItems(List<SearchItem> items, SearchOrigin center) {
        setItemsWithCallback(items, center, null);
    }

    public void setItemsWithCallback(List<SearchItem> items, SearchOrigin center, Runnable onUpdated) {
        resultAdapter.setTileSource(center);
        // F0 and the caller's callback run only after the adapter signals that the submission
        // finished. A null onUpdated just skips the second step.
        resultAdapter.submitItemsWithCallback(items, () -> {
            F0();
            if (onUpdated != null) onUpdated.run();
        });
    }

    public List<SearchItem> getItems() {
        return resultAdapter.getItems();
    }

    public SearchAdapter getSearchResultAdapter() {
        return resultAdapter;
    }

    @Override
    public void onDetachedFromWindow() {
        // The adapter's banner is released while the view is still attached, before the superclass
        // detach runs.
        resultAdapter.releaseSearchBanner();
        super.onDetachedFromWindow();
    }


    public void setCsatCardAction(MediaState onClick) {
        resultAdapter.setMediaState(onClick);
    }

    public void setIsPortrait(boolean isPortrait) {
        resultAdapter.setEnabled(isPortrait);
    }

    public void setLightTheme(boolean isLightTheme) {
        resultAdapter.setHighlighted(isLightTheme);

        // Always true after construction. The decoration's paint changes colour here, then F0 is
        // called.
        if (itemDecoration != null) {
            itemDecoration.applyTheme(isLightTheme, getContext());
            F0();
        }
    }

    public void setListener(HeaderSource listener) {
        resultAdapter.setHeaderSource(listener);
    }

    public void setShowHandleIcon(boolean showHandleIcon) {
        resultAdapter.setAllowsSwipe(showHandleIcon);
    }

    /**
     * Gives every item except the last, and except those at a section edge, a bottom gap of
     * dividerGap plus dividerHeight, and paints a bar of dividerHeight inside that gap.
     */
    public static class SearchResultDecoration extends p {

        public final SearchAdapter adapter;
        public final Paint dividerPaint = new Paint();
        public final int dividerGap;
        public final int bottomSpacing;
        /**
         * Fixed at 8dp, converted to pixels once. Only the gap and bottom spacing come from
         * dimension resources.
         */
        public final int dividerHeight;

        public SearchResultDecoration(Context context, SearchAdapter adapter) {
            this.adapter = adapter;
            this.dividerGap = context.getResources().getDimensionPixelOffset(DimenIds.search_result_divider_gap);
            this.bottomSpacing = context.getResources().getDimensionPixelOffset(DimenIds.search_result_bottom_spacing);
            this.dividerHeight = DimensionUtils.dpToPx(context, 8f);
            dividerPaint.setColor(context.getResources().getColor(ColorIds.divider));
        }

        /**
         * Changes outRect only for positions the adapter's list covers. The last item gets
         * bottomSpacing instead of a divider gap, and a section-end item keeps outRect as it was
         * passed in.
         */
        @Override
        public void e(Rect outRect,
                           View view,
                           RecyclerView parent,
                           RecyclerView.c0 state) {

            int adapterPosition = parent.n0(view);
            if (adapterPosition == RecyclerView.NO_POSITION) return;

            List<SearchItem> items = adapter.getItems();
            // A view whose position is beyond the adapter's current list gets no extra space
            // instead of indexing past the end.
            if (items == null || adapterPosition >= items.size()) return;

            if (adapterPosition == items.size() - 1) {
                outRect.bottom = bottomSpacing;
                return;
            }

            // Example: for [A, B, SectionBreak], position 0 is inside a section and gets the gap,
            // while position 1 precedes a special item and gets none.
            boolean insideSection = !isSectionEnd(items, adapterPosition);

            if (insideSection) {
                outRect.bottom = dividerGap + dividerHeight;
            }
        }

        /**
         * Draws only under the children that the method above gave a divider gap, using the same
         * skip rules, so the bars sit inside the space reserved there.
         */
        @Override
        public void g(Canvas canvas,
                           RecyclerView parent,
                           RecyclerView.c0 state) {

            List<SearchItem> items = adapter.getItems();
            if (items == null) return;

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                int adapterPosition = parent.n0(child);
                if (adapterPosition == RecyclerView.NO_POSITION) continue;
                if (adapterPosition >= items.size()) continue;
                if (adapterPosition == items.size() - 1) continue;

                if (isSectionEnd(items, adapterPosition)) continue;

                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Example: a child bottom of 200 px with a gap of 4 px and an 8dp height of 24 px
                // on a 3x screen paints the bar from 204 to 228 px, inside the 28 px reserved
                // below that item.
                int top = child.getBottom() + dividerGap;
                int bottom = top + dividerHeight;

                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

        // No divider below a special item or directly above one.
        public final boolean isSectionEnd(List<SearchItem> items, int position) {
            // A null list or an out-of-range position counts as a section end, so callers add
            // neither space nor divider for it.
            if (items == null || position < 0 || position >= items.size()) return true;

            if (isSpecialItem(items.get(position))) return true;

            // Compares against the next item only when one exists. The last item is therefore a
            // section end only when it is special itself.
            return position + 1 < items.size() && isSpecialItem(items.get(position + 1));
        }

        public final boolean isSpecialItem(SearchItem item) {
            return item instanceof SearchItem.SectionBreak
                    || item instanceof SearchItem.FullWidthCard;
        }

        /**
         * The light theme uses the secondary surface colour. Any other value returns to the
         * divider colour the constructor set.
         */
        public void applyTheme(boolean isLightTheme, Context context) {
            int colorRes = isLightTheme
                    ? ColorIds.surface_secondary
                    : ColorIds.divider;
            dividerPaint.setColor(context.getResources().getColor(colorRes));
        }
    }
}
