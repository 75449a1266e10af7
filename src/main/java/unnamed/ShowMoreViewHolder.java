/*
 * Binds one feed row that shows a title and a checked or unchecked icon. On click, it hands the
 * row's id and type, with an analytics event, to the item-click handler supplied at bind time.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import io.reactivex.subjects.PublishSubject;

public class ShowMoreViewHolder extends BaseViewHolder2 {
    public final ImageView iconView;
    public final TextView titleView;

    public ShowMoreViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(ViewIds.iconView);
        this.titleView = itemView.findViewById(ViewIds.titleView);
        // Resolves the theme's selectableItemBackground; getResourceId returns 0 if the theme has
        // none, and the TypedArray is recycled only after that value is read.
        int[] attributeList = {android.R.attr.selectableItemBackground};
        TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attributeList);
        int nav_drawer_item_back = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        itemView.setBackgroundResource(nav_drawer_item_back);
    }

    private void applySelection(boolean isSelected) {
        if (isSelected) {
            iconView.setImageDrawable(ColorResources.getDrawable(itemView.getContext(), DrawableIds.checkedIcon));
            titleView.setTextColor(ColorResources.getColor(itemView.getContext(), ColorIds.colorActive));
        } else {
            iconView.setImageDrawable(ColorResources.getDrawable(itemView.getContext(), DrawableIds.uncheckedIcon));
            titleView.setTextColor(ColorResources.getColor(itemView.getContext(), ColorIds.colorInactive));
        }
    }

    @Override
    public void bind(FeedItem item, int position, boolean isSelected, PublishSubject<String> topCategories, PublishSubject<TopCategoriesHolder.SearchOption> horizontalRecyclerView, ActionHandlers actionHandlers) {
        applySelection(isSelected);
        // The cast throws ClassCastException if the item's content is not a FeedEntry.
        FeedEntry contentHolder = (FeedEntry) item.getContent();

        //Show title
        this.titleView.setText(contentHolder.getTitle());
        // Each bind replaces the previous listener, so a recycled holder acts only on the last
        // bound entry; itemClick is read at click time and may be null then.
        itemView.setOnClickListener(view -> {
            if (actionHandlers == null) return;
            ItemClickHandler itemClicked = actionHandlers.itemClick;
            if (itemClicked != null)
                itemClicked.onClick(contentHolder.getId(), contentHolder.getType(), buildShowMoreItem(contentHolder.getId()));
        });
    }

    /**
     * From the click listener, getPosition is read at click time; hardware and product are always
     * the string "false".
     */
    public final AnalyticsEvent buildShowMoreItem(String key) {
        return new InfoBuilder().setModel(key).setBuildNumber(getPosition()).setTag("HORIZONTAL SHOW MORE").setBoard("SHOW_MORE").setHardware(String.valueOf(false)).setProduct(String.valueOf(false)).build();
    }
}
