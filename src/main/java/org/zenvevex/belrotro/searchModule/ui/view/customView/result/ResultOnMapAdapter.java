/*
 * Shows search results as cards in a RecyclerView. Callers push in the results list, current
 * location, orientation, theme and click listener through setters. onBindViewHolder hands all of
 * that state, plus the row position, to ResultOnMapViewHolder.bind, so each row is drawn from the
 * adapter's latest values. Stable ids from each item's unique id let RecyclerView keep rows
 * matched to items across full refreshes.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.itemOnMap.ResultOnMapViewHolder;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Item;

import resources.LayoutIds;

public class ResultOnMapAdapter extends RecyclerView.Adapter<ResultOnMapViewHolder> {

    /**
     * Starts empty rather than null. updateData stores the caller's list itself, not a copy, so
     * the caller and the adapter share one list.
     */
    private List<Item> items = new ArrayList<>();
    private OnResultClickListener onResultClickListener;
    private MapPos currentLocation;
    private Context context;
    private boolean isNight = false;
    private boolean isPortraitMode = true;


    public ResultOnMapAdapter(Context context) {
        this.context = context;
        // Must be set before an observer is attached. With it, notifyDataSetChanged can match
        // views to items by getItemId instead of discarding every view.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // A null list, possible after updateData(null), gives -1. Otherwise unique ids must be
        // distinct across items for stable ids to hold.
        if (items != null)
            return items.get(position).getUniqueId();
        return -1;
    }

    public List<Item> getItems() {
        // Returns the live list, not a copy.
        return items;
    }

    public void setClickListener(OnResultClickListener onResultClickListener) {
        this.onResultClickListener = onResultClickListener;
    }

    public void setCurrentLocation(MapPos currentLocation) {
        this.currentLocation = currentLocation;
        notifyDataSetChanged();
    }

    public void setPortraitMode(boolean portraitMode) {
        isPortraitMode = portraitMode;
        notifyDataSetChanged();
    }

    public void setTheme(boolean isNight) {
        // There is no notify here, so the new theme reaches rows only on their next bind, for
        // example after setCurrentLocation, setPortraitMode or updateData.
        this.isNight = isNight;
    }

    public void updateData(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ResultOnMapViewHolder holder, int position) {
        holder.bind(context, items.get(position), currentLocation, isNight, position, onResultClickListener, isPortraitMode);
    }

    @NonNull
    @Override
    public ResultOnMapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultOnMapViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemResultOnMap, parent, false));
    }
}
