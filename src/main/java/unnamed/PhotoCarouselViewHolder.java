/*
 * Row holder for a medal category. It shows the title, tints the row when the category is a top
 * achievement, and feeds the category's medals to a three-column grid adapter. The constructor
 * takes the recycler's and the more view's live layout params from the inflated layout, adjusts
 * their margins and keeps a copy for the recycler. expandRecycler and restoreRecycler switch the
 * recycler between that copy and its original params, and setHeaderExpanded sets the more view's
 * top margin.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.contribution.domain.model.MedalCategory;
import org.zenvevex.belrotro.contribution.presentation.medal.main.MedalCallback;
import org.zenvevex.belrotro.utils.DimensionUtils;

public class PhotoCarouselViewHolder extends RecyclerView.ViewHolder {

    private static final int COLUMN_NUM = 3;
    /**
     * Computed once per process from the system display width; for example, with widthPixels 1080
     * and dp(89) returning 267, (1080 - 3*267)/3 = 93. Integer division drops any remainder, and
     * later width changes such as rotation are not picked up.
     */
    public static final int COLUMN_WIDTH = (Resources.getSystem().getDisplayMetrics().widthPixels - DimensionUtils.dp(89) * COLUMN_NUM) / COLUMN_NUM;
    public static final int MARGIN_LARGE = DimensionUtils.dp(24);
    public static final int MARGIN_SMALL = DimensionUtils.dp(8);
    public static final int MARGIN_MEDIUM = DimensionUtils.dp(16);

    public final int SELECTED_COLOR = Color.parseColor("#FFFFEFC7");
    public final int TRANSPARENT_COLOR = Color.parseColor("#00FFFFFF");

    public final PhotoCarouselAdapter adapter;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final View moreView;
    public final LinearLayout.LayoutParams recyclerParams;
    public final LinearLayout.LayoutParams headerParams;
    public final LinearLayout.LayoutParams compactParams;
    public final LinearLayout.LayoutParams expandedHeaderParams;

    public PhotoCarouselViewHolder(View itemView, MedalCallback callbacks) {
        super(itemView);
        adapter = new PhotoCarouselAdapter(callbacks);
        titleView = itemView.findViewById(ItemViewIds.title);
        recyclerView = itemView.findViewById(ItemViewIds.recyclerView);
        moreView = itemView.findViewById(ItemViewIds.more);

        // recyclerParams is the object the recycler already uses, so clearing its bottom margin
        // changes the live layout; compactParams is a new object with only width and height, then
        // given a MARGIN_LARGE bottom margin. Both casts need the views to sit in a LinearLayout.
        recyclerParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        compactParams = new LinearLayout.LayoutParams(recyclerParams.width, recyclerParams.height);
        recyclerParams.bottomMargin = 0;
        compactParams.bottomMargin = MARGIN_LARGE;

        headerParams = (LinearLayout.LayoutParams) moreView.getLayoutParams();
        expandedHeaderParams = new LinearLayout.LayoutParams(headerParams.width, headerParams.height);
        expandedHeaderParams.setMargins(MARGIN_LARGE, MARGIN_LARGE, MARGIN_LARGE, MARGIN_LARGE);

        headerParams.topMargin = MARGIN_SMALL;
        headerParams.leftMargin = MARGIN_LARGE;
        headerParams.rightMargin = MARGIN_LARGE;

        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(COLUMN_NUM, COLUMN_WIDTH, false));
        recyclerView.setAdapter(adapter);
    }

    public void bind(MedalCategory achievement) {
        // Every bind sets the background, so a recycled row never keeps the tint from an earlier
        // category.
        itemView.setBackgroundColor(achievement.displayType == MedalCategory.DisplayType.TOP_ACHIEVEMENT ? SELECTED_COLOR : TRANSPARENT_COLOR);
        titleView.setText(achievement.title);
        adapter.setData(achievement.medals, achievement.title);
    }

    public void setHeaderExpanded(boolean isExpanded) {

        LinearLayout.LayoutParams current;
        // Expanded gives MARGIN_SMALL and collapsed gives MARGIN_MEDIUM; the params are set on the
        // view again so the next layout pass picks up the new margin.
        if (isExpanded) {
            current = headerParams;
            current.topMargin = MARGIN_SMALL;
        } else {
            current = headerParams;
            current.topMargin = MARGIN_MEDIUM;
        }
        moreView.setLayoutParams(current);
    }

    public void expandRecycler() {
        recyclerView.setLayoutParams(compactParams);
    }

    public void restoreRecycler() {
        recyclerView.setLayoutParams(recyclerParams);
    }
}
