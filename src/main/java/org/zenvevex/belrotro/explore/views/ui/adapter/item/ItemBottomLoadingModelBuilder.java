/*
 * Declares the chainable setters of the bottom-loading row's model: six id overloads that give the
 * row its identity, four listener setters typed to ItemBottomLoadingModel_ and ItemBottomLoading,
 * and a span-size override. Every method returns the builder, so calls can be chained in any
 * order.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemBottomLoadingModelBuilder {
  ItemBottomLoadingModelBuilder id(long id);

  ItemBottomLoadingModelBuilder id(long id1, long id2);

  ItemBottomLoadingModelBuilder id(CharSequence key);

  ItemBottomLoadingModelBuilder id(CharSequence key1, CharSequence... key2s);

  ItemBottomLoadingModelBuilder id(CharSequence key, long id);

  ItemBottomLoadingModelBuilder id(Number... ids);

  ItemBottomLoadingModelBuilder onBind(
      OnModelBoundListener<ItemBottomLoadingModel_, ItemBottomLoading> listener);

  ItemBottomLoadingModelBuilder onUnbind(
      OnModelUnboundListener<ItemBottomLoadingModel_, ItemBottomLoading> listener);

  ItemBottomLoadingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemBottomLoadingModel_, ItemBottomLoading> listener);

  ItemBottomLoadingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemBottomLoadingModel_, ItemBottomLoading> listener);

  /**
   * Lets a callback decide how many grid spans the row takes, in place of the model's own span
   * size.
   */
  ItemBottomLoadingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
