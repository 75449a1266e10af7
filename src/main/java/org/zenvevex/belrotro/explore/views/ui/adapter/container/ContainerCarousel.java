/*
 * Horizontal Epoxy carousel that lays items out in reverse order and sets both its padding and its
 * item spacing from one dp value.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import android.content.Context;

import androidx.annotation.Dimension;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ContainerCarousel extends Carousel {
    public ContainerCarousel(Context context) {
        super(context);
        this.initCarousel();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Horizontal, reversed layout
        return new LinearLayoutManager(getContext(), HORIZONTAL, true);
    }

    public void initCarousel() {
        ViewUtils.setLTR(this);
    }

    public void setPaddingSideDp(@Dimension(unit = Dimension.DP) int side) {
        // -1 means the carousel's default item spacing; e.g. 8 dp at density 2 gives 16 px sides,
        // 8 px top and bottom, and 16 px spacing.
        side = dpToPx(side == -1 ? this.getDefaultSpacingBetweenItemsDp() : side);
        setPadding(side, side / 2, side, side / 2);
        setItemSpacingPx(side);

    }
}
