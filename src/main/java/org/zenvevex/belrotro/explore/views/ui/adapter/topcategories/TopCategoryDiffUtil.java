/*
 * Matches top-category rows across list updates: two items are the same row only when the old one
 * has a non-null category id equal to the new one's, and unchanged content is judged by equals.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.topcategories;

import androidx.recyclerview.widget.DiffUtil;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;

public class TopCategoryDiffUtil extends DiffUtil.ItemCallback<ExploreTopCategoryViewEntity> {
    @Override
    public boolean areItemsTheSame(ExploreTopCategoryViewEntity oldItem, ExploreTopCategoryViewEntity newItem) {
        return oldItem.getCategoryId() != null && oldItem.getCategoryId().equals(newItem.getCategoryId());
    }

    @Override
    public boolean areContentsTheSame(ExploreTopCategoryViewEntity oldItem, ExploreTopCategoryViewEntity newItem) {
        return oldItem.equals(newItem);
    }
}
