/*
 * Epoxy carousel that sets left-to-right direction at construction and builds its layout manager
 * here. One dp value sets both the side padding and the item spacing.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.container;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

import org.zenvevex.belrotro.explore.presentation.utils.ViewUtils;

public class ContainerCarousel extends Carousel {

    public ContainerCarousel(Context context) {
        super(context);
        initCarousel();
    }

    // Horizontal list laid out in reverse order
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true);
    }


    public void initCarousel() {
        ViewUtils.setLTR(this);
    }


    // -1 falls back to the default spacing between items
    public void setPaddingSideDp(int SideDp) {
        // For example, with dpToPx(16) = 32 px, the sides and spacing become 32 px and the top and
        // bottom 16 px. Integer division rounds an odd pixel count down.
        int padding = dpToPx(SideDp == -1 ? getDefaultSpacingBetweenItemsDp() : SideDp);
        int v = padding / 2;
        setPadding(padding, v, padding, v);
        setItemSpacingPx(padding);
    }
}
