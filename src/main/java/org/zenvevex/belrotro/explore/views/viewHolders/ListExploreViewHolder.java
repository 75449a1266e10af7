/*
 * Base for explore holders that host a RecyclerView. It remembers the last bound block so the
 * list's scroll state can be saved and restored through the shared ExploreListManager, keyed by
 * the block's id. Callers must bind before restoreScrollPosition or saveScrollPosition, because
 * both do nothing while no block has been bound.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;

import io.reactivex.subjects.PublishSubject;

public abstract class ListExploreViewHolder extends ExploreViewHolder {
    private final ExploreListManager exploreListManager;
    /**
     * Replaced on each bind and null before the first one; it supplies the key for the scroll
     * state.
     */
    private BlockViewEntity blockViewEntity;

    public ListExploreViewHolder(View itemView, ExploreListManager exploreListManager) {
        super(itemView);
        this.exploreListManager = exploreListManager;
    }

    @Override
    public void bind(BlockViewEntity blockViewEntity, int index, boolean isDark,
                     PublishSubject<String> textClickConsumer, PublishSubject<TopCategoryListViewHolder.Instruction> loginRequestConsumer, ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        // The base bind runs first, then the block is kept for the scroll helpers.
        super.bind(blockViewEntity, index, isDark, textClickConsumer, loginRequestConsumer, exploreViewHolderInterfacePack);
        this.blockViewEntity = blockViewEntity;
    }

    public ExploreListManager getExploreListProvider() {
        return exploreListManager;
    }

    /**
     * Delegates the pool lookup to the manager, chosen by bannerType.
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool(int bannerType) {
        return exploreListManager.getRecycledViewPool(bannerType);
    }

    public void restoreScrollPosition(RecyclerView listView) {
        if (blockViewEntity != null) {
            exploreListManager.restoreScrollState(blockViewEntity.getId(), listView);
        }
    }

    /**
     * The manager stores the state under the block id, so restoreScrollPosition on a later bind of
     * the same block reads it back.
     */
    public void saveScrollPosition(RecyclerView listView) {
        if (blockViewEntity != null) {
            exploreListManager.saveScrollState(blockViewEntity.getId(), listView);
        }
    }


}
