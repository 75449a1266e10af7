/*
 * Shows top-category rows with a ListAdapter. Each submitted list is copied and then diffed with
 * TopCategoryDiffUtil, and TopCategoryViewHolder binds each row. The adapter holds the dark-mode
 * flag and the optional click callback. It passes both into every bind, along with the item count
 * the holder needs to pick edge margins.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.topcategories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ExploreTopCategoryCallback;

public class ExploreTopCategoryAdapter extends ListAdapter<ExploreTopCategoryViewEntity, TopCategoryViewHolder> {

    private final ExploreTopCategoryCallback clickCallback;
    private boolean isDark;

    public ExploreTopCategoryAdapter(@Nullable ExploreTopCategoryCallback clickCallback, boolean isDark) {
        super(new TopCategoryDiffUtil());
        this.clickCallback = clickCallback;
        this.isDark = isDark;
    }

    /**
     * Rebinds every row, because a theme change leaves the items equal and a diff would find
     * nothing to update.
     */
    public void handleDarkMode(boolean isDark) {
        this.isDark = isDark;
        notifyDataSetChanged();
    }

    @Override
    public void submitList(List<ExploreTopCategoryViewEntity> list) {
        // Copying means a caller that changes and resubmits the same list object still gets a
        // diff, since ListAdapter ignores a list identical to its current one; the argument must
        // not be null.
        super.submitList(new ArrayList<>(list));
    }

    @Override
    public void onBindViewHolder(@NonNull TopCategoryViewHolder holder, int position) {
        holder.bind(getItem(position), isDark, clickCallback, getItemCount());
    }

    @NonNull
    @Override
    public TopCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_top_category, parent, false));
    }
}
