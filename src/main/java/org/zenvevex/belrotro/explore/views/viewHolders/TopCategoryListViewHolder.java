/*
 * Horizontal row of top categories inside the explore list. Its content is pushed in as
 * Instruction objects: attachTopCategoriesInstructions subscribes to them on the main thread to
 * replace the list, hide the row, or smooth-scroll it. bind sets up the shared view pool, creates
 * the category adapter once, and replaces the reach-the-end scroll listener, then restores the
 * saved scroll position. detach drops the instruction subscriptions and saves the scroll position,
 * so attach, bind and detach are expected to pair up across recycling.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.OnReachTheEndListener;
import org.zenvevex.belrotro.explore.views.adapters.ExploreTopCategoryAdapter;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

public class TopCategoryListViewHolder extends ListExploreViewHolder {

    public static final long TOP_CATEGORIES_SHOW_ANIM_DURATION_MILLIS = 250;
    public static final long TOP_CATEGORIES_HIDE_ANIM_DURATION_MILLIS = 500;

    /**
     * Created lazily on the first bind and then reused, so its darkMode and click callback come
     * from that first bind.
     */
    private ExploreTopCategoryAdapter exploreTopCategoryAdapter;
    private final LinearLayoutManager categoriesLayoutManager;
    private final RecyclerView categoriesRecyclerView;

    /**
     * Holds the instruction subscriptions; clear() in detach lets the same container take new
     * subscriptions on the next attach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Kept so the previous listener can be removed before a new one is added on rebind.
     */
    private OnReachTheEndListener reachTheEndListener;

    /**
     * Base type of the messages sent to this row; the subscriber tells them apart by their
     * subclass.
     */
    public static class Instruction {

        public static class SetList extends Instruction {

            /**
             * Package-private, so the subscriber below reads it directly.
             */
            List<ExploreTopCategoryViewEntity> categories;

            public SetList(List<ExploreTopCategoryViewEntity> categories) {
                this.categories = categories;
            }
        }

        public static class Hide extends Instruction {
        }

        public static class SmoothScrollToPosition extends Instruction {
            int position;

            public SmoothScrollToPosition(int position) {
                this.position = position;
            }
        }
    }

    public TopCategoryListViewHolder(View itemView, ExploreListManager exploreListManager) {
        super(itemView, exploreListManager);

        categoriesRecyclerView = itemView.findViewById(R.id.categoriesRecyclerView);
        // The reverse-layout flag is true, so the first category sits at the end the layout starts
        // from in a reversed horizontal list.
        categoriesLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, true);
        // Prefetching 3 tiles prepares the first visible categories when this row is laid out as a
        // nested list.
        categoriesLayoutManager.setInitialPrefetchItemCount(3);
        // With false, the child views are kept, not recycled, when the RecyclerView leaves the
        // window, so they are still there on reattach.
        categoriesLayoutManager.setRecycleChildrenOnDetach(false);
        categoriesRecyclerView.setLayoutManager(categoriesLayoutManager);
    }

    @Override
    public void attachTopCategoriesInstructions(Observable<Instruction> instructionObservable) {
        // Updates are moved to the main thread because they touch views. Errors are only printed,
        // which also ends this subscription.
        compositeDisposable.add(instructionObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(instruction -> {
                    if (instruction instanceof Instruction.SetList) {
                        categoriesRecyclerView.setVisibility(View.VISIBLE);
                        // A SetList that arrives before the first bind still shows the row, but
                        // its categories are dropped because there is no adapter yet.
                        if (exploreTopCategoryAdapter != null) {
                            exploreTopCategoryAdapter.submitList(((Instruction.SetList) instruction).categories);
                        }
                    } else if (instruction instanceof Instruction.Hide) {
                        categoriesRecyclerView.setVisibility(View.GONE);
                    } else if (instruction instanceof Instruction.SmoothScrollToPosition) {
                        categoriesRecyclerView.smoothScrollToPosition(((Instruction.SmoothScrollToPosition) instruction).position);
                    }

                }, Throwable::printStackTrace
        ));
    }

    @Override
    public void bind(BlockViewEntity block,
                     int itemCount,
                     boolean darkMode,
                     io.reactivex.subjects.PublishSubject<String> onPageReachedInterface,
                     io.reactivex.subjects.PublishSubject<Instruction> instructionConsumer,
                     ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        super.bind(block, itemCount, darkMode, onPageReachedInterface, instructionConsumer, exploreViewHolderInterfacePack);

        // The pool from the parent class is set on every bind, with 14 passed as its size, so
        // category tiles can be reused across rows.
        categoriesRecyclerView.setRecycledViewPool(getRecycledViewPool(14));

        if (exploreTopCategoryAdapter == null) {
            exploreTopCategoryAdapter = new ExploreTopCategoryAdapter(darkMode, (topCategory, position) -> {
                if (exploreViewHolderInterfacePack != null &&
                        exploreViewHolderInterfacePack.onTopCategoryItemClicked != null) {
                    exploreViewHolderInterfacePack.onTopCategoryItemClicked.onClick(topCategory, position);
                }
            });
            categoriesRecyclerView.setAdapter(exploreTopCategoryAdapter);
        }

        // Removing the old listener first keeps exactly one reach-the-end listener after any
        // number of rebinds.
        if (reachTheEndListener != null) {
            categoriesRecyclerView.removeOnScrollListener(reachTheEndListener);
        }
        // The lambda reads the interface pack from this bind only when the end is reached.
        reachTheEndListener = new OnReachTheEndListener(categoriesLayoutManager, () -> exploreViewHolderInterfacePack.onTopCategoryReachEndInterface.onReachEnd());
        categoriesRecyclerView.addOnScrollListener(reachTheEndListener);

        // The position is restored after the adapter and listener are in place, so it applies to
        // the current content.
        restoreScrollPosition(categoriesRecyclerView);
    }

    @Override
    public void detach() {
        super.detach();
        // Clearing the subscriptions stops instructions from reaching a holder that no longer
        // shows this block.
        compositeDisposable.clear();
        // The scroll offset is saved at detach so the next bind's restoreScrollPosition can put
        // the row back where it was.
        saveScrollPosition(categoriesRecyclerView);
    }
}
