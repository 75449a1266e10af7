package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;

import com.airbnb.epoxy.Carousel;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * Builder for {@link ContainerCarouselModel_}.
 * <p>
 *  A carousel of epoxy models
 */
public interface ContainerCarouselModelBuilder {

  /**
   * These overloads only forward to the base id setters and return this model so calls can chain.
   */
  ContainerCarouselModelBuilder id(long id);

  ContainerCarouselModelBuilder id(long id1, long id2);

  ContainerCarouselModelBuilder id(CharSequence key);

  ContainerCarouselModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ContainerCarouselModelBuilder id(CharSequence key, long id);

  ContainerCarouselModelBuilder id(Number... ids);

  /**
   * Forwarded to the base model; this model's own getSpanSize always returns the full span count.
   */
  ContainerCarouselModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * @param intDimen Padding to apply to each side, in dp.
   */
  ContainerCarouselModelBuilder paddingSideDp(@Dimension(unit = Dimension.DP) int intDimen);

  /**
   * @param dimenRes  Padding resource to apply to each side.
   */
  ContainerCarouselModelBuilder paddingRes(@DimenRes int dimenRes);

  /**
   * @param dp Padding to apply to each side, in dp.
   */
  ContainerCarouselModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int dp);

  /**
   * @param padding Padding to apply to each side.
   */
  ContainerCarouselModelBuilder padding(Carousel.Padding padding);

  /**
   * @param hasFixedSize If true the carousel can make some optimizations if it knows the width
   *     and height will not change after each item is added.
   */
  ContainerCarouselModelBuilder hasFixedSize(boolean hasFixedSize);

  /**
   * @param numViewsToShowOnScreen The number of models that are displayed, at once, on screen. Used
   *     to decide how many items to prefetch.
   * @see Carousel#setInitialPrefetchItemCount(int)
   */
  ContainerCarouselModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  /**
   * @param initialPrefetchItemCount The number of views to try to prefetch on scroll. If this is
   *     set to 0 no prefetching will be done. Prefer setting the {@link
   *     #numViewsToShowOnScreen(float)} instead so that this value is set to the int ceiling
   *     of that value.
   * @see Carousel#setInitialPrefetchItemCount(int)
   * @see #numViewsToShowOnScreen(float)
   */
  ContainerCarouselModelBuilder initialPrefetchItemCount(@IntRange(from = 0) int initialPrefetchItemCount);

  /**
   * @param models List of models to display in the carousel
   * @see Carousel#setModels(List)
   */
  ContainerCarouselModelBuilder models(List<? extends EpoxyModel<?>> models);

  /**
   * Runs after bind; changing the model inside it fails the state check that follows.
   */
  ContainerCarouselModelBuilder onBind(OnModelBoundListener<ContainerCarouselModel_, ContainerCarousel> listener);

  /**
   * Runs after the base unbind, while the carousel still holds its models, before they are
   * cleared.
   */
  ContainerCarouselModelBuilder onUnbind(OnModelUnboundListener<ContainerCarouselModel_, ContainerCarousel> listener);

  /**
   * For all four listeners only null versus non-null enters equals and hashCode, so replacing one
   * listener with another does not count as a change.
   */
  ContainerCarouselModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerCarouselModel_, ContainerCarousel> listener);

  ContainerCarouselModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerCarouselModel_, ContainerCarousel> listener);

}
