package org.zenvevex.belrotro.searchModule.ui.view.adapter.Result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.rallevia.core.MapPos;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListenerWithSubItem;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.Result.ViewHolder.ViewHolder;

import app.search.module.core.R;

/**
 * A RecyclerView custom adapter that contains search results data.
 * Items can be identified by their "id" field.
 */
public class SearchAdapter extends ListAdapter<SearchResponse.Item, ViewHolder> {
    /**
     * Activity Context.
     */
    private Context context;

    /**
     * Search response data that is replaced and notified by {@link #updateData updateData} method.
     */
    private List<SearchResponse.Item> resultList;

    /**
     * ClickListener interface.
     */
    private OnRecyclerViewItemClickListenerWithSubItem clickListener;

    /**
     * Update this data only by {@link #setGpsLocation setGpsLocation} method.
     */
    private MapPos gpsLocation;

    /**
     * Icon images base url for all icons that updated by {@link #updateData updateData}.
     */
    private String baseUlrIcon = "";

    /**
     * Theme technical value set by {@link #setNight setNight} method.
     */
    private boolean isNight = false;

    /**
     * Sub Item capability visibility that set by {@link #setEnableSubItems setEnableSubItems} method.
     */
    private boolean isEnableSubItems = false;


    /**
     * Element recyclerView items comparator that compare elements equally.
     */
    private static final DiffUtil.ItemCallback<SearchResponse.Item> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<SearchResponse.Item>() {
                /*
                 * Detect items visually
                 */
                @Override
                public boolean areContentsTheSame(
                        @NonNull SearchResponse.Item oldItem, @NonNull SearchResponse.Item newItem) {
                    // Only title, subtitle and category count as visible content. A change in
                    // distance, rating, warning or any other field does not make this callback
                    // report the item as changed.
                    return compare(oldItem, newItem);
                }

                /*
                 * Detect items by their id
                 */
                @Override
                public boolean areItemsTheSame(
                        @NonNull SearchResponse.Item item1, @NonNull SearchResponse.Item item2) {
                    // Identity is the id alone, so every item must carry a non-null id. Two
                    // results with equal ids are treated as the same row.
                    return item1.getId().equals(item2.getId());
                }

                /**
                 * compare elements by title, subtitle and category.
                 * @param oldItem element previous data.
                 * @param newItem element new data.
                 * @return
                 * <code>true</code> if both elements are present and their title, subtitle and category are equal,
                 * <code>false</code> otherwise.
                 */
                private boolean compare(@NonNull SearchResponse.Item oldItem, @NonNull SearchResponse.Item newItem) {
                    // The null checks cover only the items themselves. The title, subtitle and
                    // category of the old item must be non-null, because equals is called on them.
                    return oldItem != null && newItem != null
                            && oldItem.getTitle().equals(newItem.getTitle())
                            && oldItem.getSubtitle().equals(newItem.getSubtitle())
                            && oldItem.getCategory().equals(newItem.getCategory());
                }
            };

    /**
     * A constructor method to initialize attributes.
     *
     * @param context    Activity Context.
     * @param resultList Search response data that is replaced by updateData method.
     */
    public SearchAdapter(Context context, List<SearchResponse.Item> resultList) {
        super(DIFF_CALLBACK);
        this.context = context;
        // The list is kept by reference, not copied. updateData clears and refills this same
        // object, so it must be mutable, and the caller sees its contents change.
        this.resultList = resultList;
    }


    /**
     * Method to get items qty.
     *
     * @return item qty.
     */
    @Override
    public int getItemCount() {
        // The count and every bind read resultList, not the list that ListAdapter keeps, so rows
        // show only what updateData has put there.
        return resultList.size();
    }

    /**
     * Method to set OnRecyclerViewItemClickListenerWithSubItem listener to this class property.
     *
     * @param clickListener ClickListener notified when an item or one of its sub items is clicked.
     */
    public void setClickListener(@NonNull OnRecyclerViewItemClickListenerWithSubItem clickListener) {
        // This takes effect only for rows bound afterwards. Rows already on screen keep the
        // previous listener until they are rebound.
        this.clickListener = clickListener;
    }

    /**
     * Method to set bool variable to this class property.
     *
     * @param enableSubItems to identify supporting subitems in this level or not .
     */
    public void setEnableSubItems(boolean enableSubItems) {
        // No rebind is triggered, so visible rows change only when they are next bound.
        isEnableSubItems = enableSubItems;
    }

    /**
     * Method to set gpsLocation latitude and longitude to this class property.
     *
     * @param gpsPos gpsLocation latitude and longitude.
     */
    public void setGpsLocation(@Nullable MapPos gpsPos) {
        // Null is allowed. Rows then fall back to a distance of 0 unless the item has route info.
        this.gpsLocation = gpsPos;
    }

    /**
     * Method to set bool variable to this class property.
     *
     * @param night to identify night mode or not.
     */
    public void setNight(boolean night) {
        // No rebind is triggered, so visible rows keep the old theme until they are next bound.
        isNight = night;
    }

    /**
     * Method to update recyclerview data from outside of this class.
     *
     * @param newData new data from response.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(SearchResponse newData) {
        // The base url is stored before the rows are rebound, so every icon of the new items is
        // resolved against the new base.
        baseUlrIcon = newData.getIconBaseUrl();
        // Clearing first means an empty item list leaves the adapter empty rather than keeping old
        // results.
        resultList.clear();
        resultList.addAll(newData.getItems());
        // This is a full refresh with no diffing, so every row rebinds and no move or change
        // animations run.
        notifyDataSetChanged();
    }


    /**
     * It is an Override method inherited by Adapter class to show elements data on recyclerview.
     *
     * @param holder   Build RecyclerView.ViewHolder class object.
     * @param position recyclerview element position.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This position is forwarded to the sub item adapter as the parent index reported on sub
        // item clicks.
        holder.bind(
                context,
                position,
                resultList.get(position),
                gpsLocation,
                isNight,
                isEnableSubItems,
                clickListener,
                baseUlrIcon
        );
    }

    /**
     * It is an Override method inherited by Adapter class to inflate every single element layout on RecyclerViewHolder.
     *
     * @param parent   parent view group.
     * @param viewType element view type.
     * @return new holder for the inflated element.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false);
        return new ViewHolder(view);
    }

    /**
     * It is an Override method inherited by Adapter class that uses the item position as its id.
     *
     * @param position recyclerview element position.
     * @return item id.
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever an item moves and does not follow the
        // item's own id.
        return position;
    }
}
