/*
 * Lists the chained setters of the ShowMoreModel_ builder for the ShowMore row: id overloads,
 * listeners for bind, unbind and visibility, span size override, dark mode and click listener.
 * Every method returns the builder, so calls chain in any order on one model.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public interface ShowMoreModelBuilder {
  /**
   * The id overloads give the same choices as EpoxyModel: numbers, pairs, strings or a mix.
   */
  ShowMoreModelBuilder id(long id);

  ShowMoreModelBuilder id(long id1, long id2);

  ShowMoreModelBuilder id(CharSequence key);

  ShowMoreModelBuilder id(CharSequence key1, long key2);

  ShowMoreModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  ShowMoreModelBuilder id(Number... ids);

  ShowMoreModelBuilder onBind(OnModelBoundListener<ShowMoreModel_, ShowMore> listener);

  ShowMoreModelBuilder onUnbind(OnModelUnboundListener<ShowMoreModel_, ShowMore> listener);

  ShowMoreModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ShowMoreModel_, ShowMore> listener);

  ShowMoreModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ShowMoreModel_, ShowMore> listener);

  /**
   * Lets a row choose its own span count instead of the model's default.
   */
  ShowMoreModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the flag that picks the dark or light look of the row.
   */
  ShowMoreModelBuilder darkMode(boolean darkMode);

  /**
   * There are two listener overloads: a plain View.OnClickListener, or an OnModelClickListener typed to
   * ShowMoreModel_ and ShowMore.
   */
  ShowMoreModelBuilder listener(View.OnClickListener listener);

  ShowMoreModelBuilder listener(OnModelClickListener<ShowMoreModel_, ShowMore> listener);
}
