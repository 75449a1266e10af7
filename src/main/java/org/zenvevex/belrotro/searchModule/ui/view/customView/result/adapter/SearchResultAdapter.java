/*
 * Feeds a RecyclerView with search result rows, handing each SearchResultViewHolder the row's Item
 * along with adapter-wide display state: orientation, night theme, current location, the
 * handle-icon flag and the click listener. The setters only store that state. setPortraitMode and
 * updateData rebind every row, setShouldShowHandleIcon rebinds only the first row, and the theme
 * and location take effect on the next bind. Stable ids come from each Item's unique id.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.viewHolder.SearchResultViewHolder;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Item;

import resources.Layouts;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {

    private List<Item> items = new ArrayList<>();
    private boolean isNight = false;
    private boolean isPortraitMode = true;
    private boolean shouldShowHandleIcon = false;
    private MapPos currentLocation;
    private OnResultClickListener onResultClickListener;
    private Context context;

    /**
     * With stable ids, RecyclerView matches rows across notifyDataSetChanged by each Item's unique
     * id, so those ids must differ between items in one list.
     */
    public SearchResultAdapter(Context context) {
        this.context = context;
        setHasStableIds(true);
    }

    /***
     * Returns the total number of items in the data set
     */
    @Override
    public int getItemCount() {
        // updateData may store null; the count is then 0, so no row is ever bound.
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return items != null ? items.get(position).getUniqueId() : -1;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setClickListener(OnResultClickListener onResultClickListener) {
        this.onResultClickListener = onResultClickListener;
    }

    public void setCurrentLocation(MapPos currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setPortraitMode(boolean isPortraitMode) {
        this.isPortraitMode = isPortraitMode;
        notifyDataSetChanged();
    }

    public void setShouldShowHandleIcon(boolean shouldShowHandleIcon) {
        this.shouldShowHandleIcon = shouldShowHandleIcon;
        // Only row 0 can show the handle icon, so only that row is rebound; with an empty list
        // there is nothing to refresh.
        if (items != null && !items.isEmpty())
            notifyItemChanged(0);
    }

    public void setTheme(boolean isNight) {
        this.isNight = isNight;
    }

    public void updateData(List<Item> items) {
        // The list is kept by reference, and getItems returns this same list.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        // The fourth argument marks the last row: with 3 items, only position 2 gets true. The
        // fifth argument is true only for position 0, and only while the handle-icon flag is set.
        holder.bind(
                context,
                position,
                isPortraitMode,
                position == (getItems().size() - 1),
                shouldShowHandleIcon && position == 0,
                getItems().get(position),
                currentLocation,
                isNight,
                onResultClickListener
        );

    }

    /**
     * Called when RecyclerView needs a new {@link SearchResultViewHolder} of the given type to represent an item.
     */
    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(Layouts.itemSearchResult, parent, false));
    }
}
