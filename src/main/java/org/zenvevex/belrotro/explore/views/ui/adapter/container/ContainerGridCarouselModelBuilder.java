package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import com.airbnb.epoxy.Carousel;

import j.a.a.j0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

import java.util.List;

/**
 * Chained setup of a grid carousel model. Every method returns the builder.
 */
public interface ContainerGridCarouselModelBuilder {
  ContainerGridCarouselModelBuilder id(long id);

  ContainerGridCarouselModelBuilder id(long id1, long id2);

  ContainerGridCarouselModelBuilder id(CharSequence key);

  ContainerGridCarouselModelBuilder id(CharSequence key, long id);

  ContainerGridCarouselModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ContainerGridCarouselModelBuilder id(Number... ids);

  ContainerGridCarouselModelBuilder spanSizeOverride(s_2.c spanSizeOverride);

  ContainerGridCarouselModelBuilder paddingRes(int paddingRes);

  ContainerGridCarouselModelBuilder paddingDp(int paddingDp);

  /**
   * paddingRes, paddingDp and padding replace each other. Only the last one called applies.
   */
  ContainerGridCarouselModelBuilder padding(Carousel.b padding);

  ContainerGridCarouselModelBuilder onScrollEndListener(Runnable onScrollEndListener);

  ContainerGridCarouselModelBuilder hasFixedSize(boolean hasFixedSize);

  ContainerGridCarouselModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  /**
   * Replaces numViewsToShowOnScreen, and the reverse also holds.
   */
  ContainerGridCarouselModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  /**
   * Required before the model is added. Null throws IllegalArgumentException.
   */
  ContainerGridCarouselModelBuilder models(List<? extends s_2<?>> models);

  /**
   * Only whether a listener is present affects model equality.
   */
  ContainerGridCarouselModelBuilder onBind(j0<ContainerGridCarouselModel_, ContainerGridCarousel> onModelBoundListener);

  ContainerGridCarouselModelBuilder onUnbind(n0<ContainerGridCarouselModel_, ContainerGridCarousel> onModelUnboundListener);

  ContainerGridCarouselModelBuilder onVisibilityStateChanged(p0<ContainerGridCarouselModel_, ContainerGridCarousel> onModelVisibilityStateChangedListener);

  ContainerGridCarouselModelBuilder onVisibilityChanged(o0<ContainerGridCarouselModel_, ContainerGridCarousel> onModelVisibilityChangedListener);
}
