/*
 * Shows a list of top categories inside one row. init inflates the layout and attaches an
 * ExploreTopCategoryAdapter and a reach-the-end scroll listener. Each list pushed through the
 * subject given to setObserveTopCategoryData is handled on the main thread by
 * topCategoryListReceived. A non-empty list expands the recycler and is submitted to the adapter,
 * and an empty list collapses and hides it. Clicks and end-of-scroll events go out through the
 * TopCategoryCallback set with topCategoryCallback, and are dropped while that callback is null.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.OnReachTheEndListener;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.TopCategoryCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.topcategories.ExploreTopCategoryAdapter;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ItemTopCategory extends ConstraintLayout {

    private ExploreTopCategoryAdapter topCategoryAdapter;
    /**
     * Holds at most one live subscription to the category stream, because it is cleared before
     * each new one is added.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RecyclerView topCategoryRecycler;
    /**
     * Still false when init builds the adapter, because init runs inside the constructor; later
     * values reach the adapter only through setDarkMode.
     */
    private boolean isDark;
    private TopCategoryCallback callback;

    // Lets the callback forwarders in this package read the current callback.
    static TopCategoryCallback getCallback(ItemTopCategory view) {
        return view.callback;
    }

    /**
     * position is not passed on; the callback only receives the item.
     */
    private void notifyTopCategoryItemClicked(ExploreTopCategoryViewEntity item, int position) {
        if (callback != null) {
            callback.onTopCategoryItemClicked(item);
        }
    }

    private void notifyReachEnd() {
        if (callback != null) {
            callback.onReachEnd();
        }
    }

    /**
     * Runs as the collapse animation's end action, so the recycler stops taking space only after
     * scaleY has reached 0.
     */
    private void hideTopCategoryRecycler() {
        topCategoryRecycler.setVisibility(GONE);
    }

    public ItemTopCategory(Context context) {
        super(context);
        init();
    }

    private void init() {
        ViewGroup.inflate(getContext(), R.layout.item_top_category, this);
        topCategoryRecycler = findViewById(R.id.categoriesRecyclerView);
        topCategoryAdapter = new ExploreTopCategoryAdapter(this::notifyTopCategoryItemClicked, isDark);
        topCategoryRecycler.setAdapter(topCategoryAdapter);
        // The cast requires item_top_category to give the recycler a LinearLayoutManager; any
        // other manager type throws ClassCastException here.
        topCategoryRecycler.addOnScrollListener(new OnReachTheEndListener((LinearLayoutManager) topCategoryRecycler.getLayoutManager(), this::notifyReachEnd));
        ViewUtils.setLTR(this);
    }

    private void topCategoryListReceived(List<ExploreTopCategoryViewEntity> data) {
        // An empty list collapses a visible recycler over 500 ms without clearing the adapter's
        // items; if the recycler is already GONE, an empty list does nothing.
        if (data.isEmpty() && topCategoryRecycler.getVisibility() == VISIBLE) {
            topCategoryRecycler.clearAnimation();
            topCategoryRecycler.animate()
                    .scaleY(0)
                    .setDuration(500)
                    .withEndAction(this::hideTopCategoryRecycler)
                    .start();

        } else if (!data.isEmpty()) {
            // Cancelling first stops a running collapse, and a cancelled animation skips its end
            // action, so the recycler is not hidden after this list arrives.
            topCategoryRecycler.animate().cancel();
            // Expands when the recycler is hidden or part-way collapsed (for example scaleY 0.4
            // after a cancelled collapse), growing to 1 over 250 ms; a fully shown recycler skips
            // the animation.
            if (topCategoryRecycler.getVisibility() == GONE || topCategoryRecycler.getScaleY() < 1) {
                topCategoryRecycler.setVisibility(VISIBLE);
                topCategoryRecycler.clearAnimation();
                topCategoryRecycler
                        .animate()
                        .scaleY(1)
                        .setDuration(250)
                        .start();
            }
            topCategoryAdapter.submitList(data);
        }
    }

    /**
     * Unboxing means a null darkMode throws NullPointerException before the adapter is told.
     */
    public void setDarkMode(Boolean darkMode) {
        isDark = darkMode;
        topCategoryAdapter.handleDarkMode(darkMode);
    }

    /**
     * Every call replaces the previous subscription in compositeDisposable. Errors are only
     * printed, so the row keeps its last state.
     */
    public void setObserveTopCategoryData(PublishSubject<List<ExploreTopCategoryViewEntity>> observeTopCategoryData) {
        compositeDisposable.clear();
        compositeDisposable
                .add(observeTopCategoryData
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::topCategoryListReceived, Throwable::printStackTrace));
    }

    /**
     * Only the field changes: adapter clicks and reach-end events read it when they fire, so a
     * later call takes effect without rebuilding the adapter.
     */
    public void topCategoryCallback(TopCategoryCallback callback) {
        this.callback = callback;
    }
}
