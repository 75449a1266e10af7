/*
 * Chainable setup contract for a LoadingViewModel_ row: every call returns the builder, so the id,
 * the bind, unbind and visibility listeners and a span size override can be chained before the
 * model goes to a controller.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public interface LoadingViewModelBuilder {
  LoadingViewModelBuilder id(long id);

  LoadingViewModelBuilder id(long id1, long id2);

  LoadingViewModelBuilder id(CharSequence key);

  LoadingViewModelBuilder id(CharSequence key, long id);

  LoadingViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Accepts any count of numbers for the id; the overloads above cover longs, a key, a key plus a
   * long, and a key plus more keys.
   */
  LoadingViewModelBuilder id(Number... ids);

  LoadingViewModelBuilder onBind(OnModelBoundListener<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder onUnbind(OnModelUnboundListener<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
