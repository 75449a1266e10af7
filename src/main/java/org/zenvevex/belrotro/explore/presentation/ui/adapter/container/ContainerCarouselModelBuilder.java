/*
 * Fluent builder for an Epoxy model whose view is ContainerCarousel, so every setter returns the
 * builder and calls can be chained. It sets the model id, recycler tuning, child models, bind and
 * visibility listeners, a span override and padding.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.container;

import com.airbnb.epoxy.Carousel;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface ContainerCarouselModelBuilder {
    ContainerCarouselModelBuilder paddingSideDp(int paddingSideDp);

    /**
     * These overloads build the model id from strings, numbers or both.
     */
    ContainerCarouselModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ContainerCarouselModelBuilder id(CharSequence key);

    ContainerCarouselModelBuilder id(CharSequence key, long secondaryKey);

    ContainerCarouselModelBuilder id(Number... ids);

    ContainerCarouselModelBuilder id(long id);

    ContainerCarouselModelBuilder id(long id1, long id2);

    ContainerCarouselModelBuilder hasFixedSize(boolean hasFixedSize);

    ContainerCarouselModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    ContainerCarouselModelBuilder models(List<? extends EpoxyModel<?>> models);

    /**
     * A float, so a fractional count can show part of the next item.
     */
    ContainerCarouselModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    /**
     * The listener types name this model class and ContainerCarousel, so handlers get the concrete
     * model and view without a cast.
     */
    ContainerCarouselModelBuilder onBind(OnModelBoundListener<ContainerCarouselModel_, ContainerCarousel> onModelBoundListener);

    ContainerCarouselModelBuilder onUnbind(OnModelUnboundListener<ContainerCarouselModel_, ContainerCarousel> onModelUnboundListener);

    ContainerCarouselModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerCarouselModel_, ContainerCarousel> onModelVisibilityStateChangedListener);

    ContainerCarouselModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerCarouselModel_, ContainerCarousel> onModelVisibilityChangedListener);

    ContainerCarouselModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * Three other ways to give the padding: a dp value, a dimension resource, or a
     * Carousel.Padding object.
     */
    ContainerCarouselModelBuilder paddingDp(int paddingDp);

    ContainerCarouselModelBuilder paddingRes(int paddingRes);

    ContainerCarouselModelBuilder padding(Carousel.Padding padding);
}
