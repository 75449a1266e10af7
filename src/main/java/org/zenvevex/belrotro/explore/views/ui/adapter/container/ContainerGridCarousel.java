/*
 * Shows items in a two-column vertical grid as an Epoxy carousel and runs a callback when
 * scrolling reaches the end. createLayoutManager builds the grid and attaches a ScrollEndListener
 * whose callback reads the stored Runnable each time, so setOnScrollEndListener works before or
 * after the grid exists.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

import org.zenvevex.belrotro.explore.views.utils.ScrollEndListener;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ContainerGridCarousel extends Carousel {

    /**
     * Span Count
     */
    public static final int SPAN_COUNT = 2;

    /**
     * On Scroll End Listener
     */
    private Runnable onScrollEndListener;

    /**
     * @param context Context
     */
    public ContainerGridCarousel(Context context) {
        super(context);
    }

    /**
     * Create Layout manager
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT, RecyclerView.VERTICAL, false);
        addOnScrollListener(new ScrollEndListener(layoutManager) {
            /**
             * On Scroll End
             */
            @Override
            public void onScrollEnd() {
                // Null until a listener is set, or after it is cleared; in that case reaching the
                // end does nothing.
                if (onScrollEndListener != null) {
                    onScrollEndListener.run();
                }
            }
        });
        return layoutManager;
    }

    /**
     * Init
     */
    @Override
    public void init() {
        // The base init runs first, so the carousel's own setup is done before ViewUtils.setLTR is
        // applied.
        super.init();
        ViewUtils.setLTR(this);
    }

    /**
     * Set On Scroll End Listener
     *
     * @param onScrollEndListener On Scroll End Listener
     */
    public void setOnScrollEndListener(Runnable onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }
}
