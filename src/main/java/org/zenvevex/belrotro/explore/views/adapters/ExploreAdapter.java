package org.zenvevex.belrotro.explore.views.adapters;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.BlockDiffCallback;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;
import org.zenvevex.belrotro.explore.views.viewHolders.ExploreViewHolder;
import org.zenvevex.belrotro.explore.views.viewHolders.ExploreViewHolderFactory;
import org.zenvevex.belrotro.explore.views.viewHolders.TopCategoryListViewHolder;

import io.reactivex.subjects.PublishSubject;

/**
 * Items are diffed with BlockDiffCallback. submitList wraps the given blocks with synthetic
 * DIVIDER, TOP_CATEGORIES_ITEM and EMPTY entries, so adapter positions do not match indices in the
 * caller's list.
 */
public class ExploreAdapter extends ListAdapter<BlockViewEntity, ExploreViewHolder> {
    private final ExploreViewHolder.ExploreViewHolderInterfacePack interfacePack;
    private final ExploreListManager exploreListManager;
    private final PublishSubject<String> revertCommentUuidSubject;
    private boolean isDark;
    // TopCategoryList related arguments
    private final PublishSubject<TopCategoryListViewHolder.Instruction> topCategoriesSubject;

    /**
     * Initialize ExploreAdapter; the revert and top categories subjects are created internally.
     *
     * @param exploreListManager: passed to ExploreViewHolderFactory when creating view holders
     * @param isDark: whether dark theme is used, passed to view holders on bind
     */
    public ExploreAdapter(ExploreListManager exploreListManager,
                          boolean isDark,
                          ExploreViewHolder.OnItemClickListener onItemClickListener,
                          ExploreViewHolder.OnImageClickListener onImageClickListener,
                          ExploreViewHolder.OnShowMoreClickListener onShowMoreClickListener,
                          ExploreViewHolder.OnAddExperienceClickListener onAddExperienceClickListener,
                          ExploreViewHolder.OnHtmlDeepLinkClickListener onHtmlDeepLinkClickListener,
                          ExploreViewHolder.OnExperienceLikeClickListener onExperienceLikeClickListener,
                          ExploreViewHolder.OnTopCategoryItemClicked topCategoryItemClickedListener,
                          ExploreViewHolder.OnTopCategoryReachEndInterface topCategoryReachEndListener,
                          ExploreViewHolder.VicinityClickInterface vicinityClickInterface) {
       this(exploreListManager, isDark, null, null, onItemClickListener, onImageClickListener,
               onShowMoreClickListener, onAddExperienceClickListener, onHtmlDeepLinkClickListener,
               onExperienceLikeClickListener, topCategoryItemClickedListener,
               topCategoryReachEndListener, vicinityClickInterface);
    }

    /**
     *
     * @param exploreListManager: passed to ExploreViewHolderFactory when creating view holders
     * @param isDark: whether dark theme is used, passed to view holders on bind
     * @param revertCommentUuidSubject: used to notify view holders to revert a clicked experience like.
     *                                a new one is created when null
     * @param topCategoriesSubject: used to set, scroll and hide the TopCategoryListViewHolder.
     *                            a new one is created when null
     */
    public ExploreAdapter(ExploreListManager exploreListManager,
                          boolean isDark,
                          PublishSubject<String> revertCommentUuidSubject,
                          PublishSubject<TopCategoryListViewHolder.Instruction> topCategoriesSubject,
                          ExploreViewHolder.OnItemClickListener onItemClickListener,
                          ExploreViewHolder.OnImageClickListener onImageClickListener,
                          ExploreViewHolder.OnShowMoreClickListener onShowMoreClickListener,
                          ExploreViewHolder.OnAddExperienceClickListener onAddExperienceClickListener,
                          ExploreViewHolder.OnHtmlDeepLinkClickListener onHtmlDeepLinkClickListener,
                          ExploreViewHolder.OnExperienceLikeClickListener onExperienceLikeClickListener,
                          ExploreViewHolder.OnTopCategoryItemClicked onTopCategoryItemClickListener,
                          ExploreViewHolder.OnTopCategoryReachEndInterface topCategoryReachEndListener,
                          ExploreViewHolder.VicinityClickInterface vicinityClickInterface
    ) {
        super(new BlockDiffCallback());
        this.isDark = isDark;
        this.exploreListManager = exploreListManager;
        interfacePack = new ExploreViewHolder.ExploreViewHolderInterfacePack(onItemClickListener,
                onImageClickListener, onShowMoreClickListener, onAddExperienceClickListener,
                onHtmlDeepLinkClickListener, onExperienceLikeClickListener,
                onTopCategoryItemClickListener, topCategoryReachEndListener, vicinityClickInterface);

        // Both subjects are always non-null after construction, and every bound holder receives
        // these same instances.
        if (revertCommentUuidSubject == null)
            this.revertCommentUuidSubject = PublishSubject.create();
        else
            this.revertCommentUuidSubject = revertCommentUuidSubject;

        if (topCategoriesSubject == null) {
            this.topCategoriesSubject = PublishSubject.create();
        } else {
            this.topCategoriesSubject = topCategoriesSubject;
        }
    }


    /**
     * Whether a divider goes before an item depends on that next item's type, and no divider
     * follows the last item. Example: [A, B, C] becomes [A, DIVIDER, B, DIVIDER, C]. [A,
     * PAGINATION_LOADING] stays [A, PAGINATION_LOADING].
     */
    private List<BlockViewEntity> addDividerItemsToList(List<BlockViewEntity> viewEntities) {
        if (viewEntities == null)
            return null;

        List<BlockViewEntity> newList = new ArrayList<>();
        for (int i = 0; i < viewEntities.size(); i++) {
            newList.add(viewEntities.get(i));
            if (i != viewEntities.size() - 1) {
                BlockViewEntity next = viewEntities.get(i + 1);
                if (next.getType() != null &&
                        !next.getType().equals("PAGINATION_LOADING") &&
                        !next.getType().equals("VERTICAL_SHOW_MORE")
                ) {
                    newList.add(new BlockViewEntity("DIVIDER", null));
                }
            }
        }

        return newList;
    }

    /**
     * Example: [A, B] becomes [EMPTY, A, B, EMPTY]. An empty list becomes [EMPTY, EMPTY], but null
     * stays null.
     */
    private List<BlockViewEntity> addEmptyItems(List<BlockViewEntity> viewEntities) {
        if (viewEntities == null) {
            return null;
        }

        List<BlockViewEntity> newList = new ArrayList<>();
        newList.add(new BlockViewEntity("EMPTY", null));
        newList.addAll(viewEntities);
        newList.add(new BlockViewEntity("EMPTY", null));

        return newList;
    }

    /**
     * Prepends the top categories block to the list, or returns a list with only that block when the list is null.
     *
     * @param viewEntities List of BlockViewEntity
     * @return generated list which includes the top categories block.
     */
    private List<BlockViewEntity> addTopCategoriesItem(List<BlockViewEntity> viewEntities) {
        if (viewEntities == null) {
            List<BlockViewEntity> newList = new ArrayList<>();
            newList.add(new BlockViewEntity("TOP_CATEGORIES_ITEM", "TOP_CATEGORIES_ITEM", null));
            return newList;
        }
        List<BlockViewEntity> newList = new ArrayList<>(viewEntities);
        newList.add(0, new BlockViewEntity("TOP_CATEGORIES_ITEM", "TOP_CATEGORIES_ITEM", null));
        return newList;
    }

    @Override
    public int getItemViewType(int position) {
        // Synthetic entries go through the same entity-to-type mapping, so the factory must know
        // DIVIDER, EMPTY and TOP_CATEGORIES_ITEM.
        return ExploreViewHolderFactory.getViewTypeWithEntity(getItem(position));
    }

    /**
     * Send hide instruction to TopCategoryListViewHolder.
     */
    public void hideTopCategories() {
        if (topCategoriesSubject == null)
            return;
        topCategoriesSubject.onNext(new TopCategoryListViewHolder.Instruction.Hide());
    }

    /**
     * Send the uuid of the experience whose like should be reverted.
     *
     * @param experienceUuid: revert experience uuid
     */
    public void revertExperienceLike(String experienceUuid) {
        if (revertCommentUuidSubject == null)
            return;
        revertCommentUuidSubject.onNext(experienceUuid);
    }

    /**
     * Send scroll instruction to TopCategoryListViewHolder.
     *
     * @param position position to smoothly scroll to
     */
    public void scrollTopCategoriesToPosition(int position) {
        if (topCategoriesSubject == null)
            return;
        topCategoriesSubject.onNext(new TopCategoryListViewHolder.Instruction.SmoothScrollToPosition(position));
    }

    /**
     * This is an heavy process and you should call it rarely.
     *
     * @param isDark which show we are using dark theme or not
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDark(boolean isDark) {
        this.isDark = isDark;
        notifyDataSetChanged();
    }

    /**
     * Optionally adds dividers and the top categories item, then wraps the list in EMPTY items and submits it.
     * A divider is not added before loading, vertical show more or untyped items.
     *
     * @param addDivider should add dividers between items
     * @param withTopCategories should appending Top categories item.
     *                          generated list will include Top category item.
     */
    public void submitList(@Nullable List<BlockViewEntity> list, boolean addDivider, boolean withTopCategories) {
        // The order matters. Dividers are added before the top categories item is prepended, so no
        // divider ever sits between it and the first block. EMPTY wrapping comes last, so the top
        // categories item ends up at position 1.
        List<BlockViewEntity> newListWithDivider = list;

        if (addDivider) {
            newListWithDivider = addDividerItemsToList(list);
        }

        if (withTopCategories) {
            newListWithDivider = addTopCategoriesItem(newListWithDivider);
        }

        // With no top categories, a null list stays null here, and submitting null clears the
        // adapter. With top categories, a null list still shows [EMPTY, TOP_CATEGORIES_ITEM,
        // EMPTY].
        newListWithDivider = addEmptyItems(newListWithDivider);

        super.submitList(newListWithDivider);
    }

    /**
     * Send SetList instruction to TopCategoryListViewHolder.
     *
     * @param list list of ExploreTopCategoryViewEntity which used by TopCategoryListViewHolder
     */
    public void submitTopCategoriesList(List<ExploreTopCategoryViewEntity> list) {
        if (topCategoriesSubject == null)
            return;
        topCategoriesSubject.onNext(new TopCategoryListViewHolder.Instruction.SetList(list));
    }

    @Override
    public void onBindViewHolder(@NonNull ExploreViewHolder holder, int position) {
        holder.bind(getItem(position), getItemCount(), isDark,
                revertCommentUuidSubject, topCategoriesSubject, interfacePack);
    }

    @NonNull
    @Override
    public ExploreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // exploreListManager goes only to newly created holders. Replacing it later would not
        // reach holders that already exist.
        return ExploreViewHolderFactory.create(viewType, parent, exploreListManager);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ExploreViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Holders get the subjects again on every attach, not only on bind, so a holder reattached
        // from the cache stays connected.
        holder.attachRevertExperienceLike(revertCommentUuidSubject);
        holder.attachTopCategoriesInstructions(topCategoriesSubject);
    }

    @Override
    public void onViewRecycled(@NonNull ExploreViewHolder holder) {
        // detach() runs before the superclass call on every recycle. Attach and recycle need to
        // stay paired so recycled holders stop reacting to subject instructions.
        holder.detach();
        super.onViewRecycled(holder);
    }
}
