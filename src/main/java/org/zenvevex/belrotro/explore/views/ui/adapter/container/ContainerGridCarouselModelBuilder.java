/*
 * Declares the chainable calls that configure a ContainerGridCarouselModel_, each returning the
 * builder so calls can be strung together inside an Epoxy controller.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import com.airbnb.epoxy.Carousel;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface ContainerGridCarouselModelBuilder {
  /**
   * Each id overload sets the EpoxyModel id, which Epoxy uses to match this carousel across model
   * builds; a later call replaces an earlier one.
   */
  ContainerGridCarouselModelBuilder id(long id);

  ContainerGridCarouselModelBuilder id(long id1, long id2);

  ContainerGridCarouselModelBuilder id(CharSequence key);

  ContainerGridCarouselModelBuilder id(CharSequence key, long id);

  ContainerGridCarouselModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ContainerGridCarouselModelBuilder id(Number... ids);

  ContainerGridCarouselModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * paddingRes, paddingDp and padding are alternatives: in ContainerGridCarouselModel_ the last
   * one called wins and the other two go back to their defaults.
   */
  ContainerGridCarouselModelBuilder paddingRes(int paddingRes);

  ContainerGridCarouselModelBuilder paddingDp(int paddingDp);

  ContainerGridCarouselModelBuilder padding(Carousel.Padding padding);

  ContainerGridCarouselModelBuilder onScrollEndListener(Runnable onScrollEndListener);

  ContainerGridCarouselModelBuilder hasFixedSize(boolean hasFixedSize);

  /**
   * numViewsToShowOnScreen and initialPrefetchItemCount exclude each other the same way, and
   * setting one resets the other to zero.
   */
  ContainerGridCarouselModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  ContainerGridCarouselModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  /**
   * Required: the model rejects null here and throws when added to a controller without it.
   */
  ContainerGridCarouselModelBuilder models(List<? extends EpoxyModel<?>> models);

  /**
   * The four listener setters receive the model and the ContainerGridCarousel view; model equality
   * only notes whether each one is set.
   */
  ContainerGridCarouselModelBuilder onBind(OnModelBoundListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelBoundListener);

  ContainerGridCarouselModelBuilder onUnbind(OnModelUnboundListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelUnboundListener);

  ContainerGridCarouselModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelVisibilityStateChangedListener);

  ContainerGridCarouselModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelVisibilityChangedListener);
}
