/*
 * Chainable setup contract for a HandleViewModel_ row: each call returns the builder, so an id, up
 * to four lifecycle or visibility listeners and a span size override can all be set in one
 * expression before the model is handed to a controller.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public interface HandleViewModelBuilder {
  HandleViewModelBuilder id(long id);

  HandleViewModelBuilder id(long id1, long id2);

  HandleViewModelBuilder id(CharSequence key);

  HandleViewModelBuilder id(CharSequence key, long id);

  HandleViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Builds the id from any number of numbers; the overloads above take one or two longs, a key, a
   * key with a long, or a key with further keys.
   */
  HandleViewModelBuilder id(Number... ids);

  HandleViewModelBuilder onBind(OnModelBoundListener<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder onUnbind(OnModelUnboundListener<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
