/*
 * Lays out carousel items in a vertical grid instead of a single scrolling row, by supplying a
 * grid layout manager when the carousel builds its layout.
 */
package org.zenvevex.belrotro.explore.presentation.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

public class GridCarousel extends Carousel {
    public static final int SPAN_COUNT = 2;

    public GridCarousel(Context context) {
        super(context);
    }

    public GridCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // With SPAN_COUNT 2, items 0 and 1 share the first row and items 2 and 3 the next; false
        // keeps top-to-bottom order.
        return new GridLayoutManager(getContext(), SPAN_COUNT, RecyclerView.VERTICAL, false);
    }

}
