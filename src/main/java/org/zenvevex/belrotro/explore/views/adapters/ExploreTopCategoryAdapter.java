/*
 * Backs a RecyclerView of top-category entries, diffing them with TopCategoryDiffUtil and binding
 * each row through TopCategoryItemViewHolder. Every row is bound with the adapter's shared dark
 * flag and click callback. Changing the dark flag through handleDarkMode rebinds all rows. A new
 * callback only reaches rows bound after it is set. submitList copies the incoming list, so each
 * submission is a distinct list instance for ListAdapter to diff.
 */
package org.zenvevex.belrotro.explore.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.ui.adapter.topcategories.TopCategoryDiffUtil;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.interfaces.ExploreTopCategoryCallback;
import org.zenvevex.belrotro.explore.views.viewHolders.TopCategoryItemViewHolder;

public class ExploreTopCategoryAdapter extends ListAdapter<ExploreTopCategoryViewEntity, TopCategoryItemViewHolder> {

    private boolean isDark;
    private ExploreTopCategoryCallback clickCallback;

    public ExploreTopCategoryAdapter(boolean isDark, ExploreTopCategoryCallback clickCallback) {
        super(new TopCategoryDiffUtil());
        this.isDark = isDark;
        this.clickCallback = clickCallback;
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise notifyDataSetChanged rebinds every row,
     * because the item diff would see no change in the data.
     */
    public void handleDarkMode(boolean isDark) {
        if (this.isDark != isDark) {
            this.isDark = isDark;
            notifyDataSetChanged();
        }
    }

    /**
     * Only rows bound after this call get the new callback, since onBindViewHolder hands the
     * callback over at bind time.
     */
    public void setClickCallback(ExploreTopCategoryCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void submitList(List<ExploreTopCategoryViewEntity> list) {
        // ListAdapter skips a submission of the same list reference, so the copy lets a mutated
        // caller list still be diffed. A null list throws NullPointerException here.
        super.submitList(new ArrayList<>(list));
    }

    @Override
    public void onBindViewHolder(@NonNull TopCategoryItemViewHolder holder, int position) {
        holder.bind(getItem(position), isDark, clickCallback);
    }

    @NonNull
    @Override
    public TopCategoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new TopCategoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_top_category, parent, false));
    }
}
