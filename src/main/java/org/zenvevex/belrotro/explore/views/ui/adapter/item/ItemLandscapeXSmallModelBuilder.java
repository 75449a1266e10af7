/*
 * Fluent builder for the Epoxy model behind ItemLandscapeXSmall. Each call stores one property and
 * returns the builder, so calls chain. ItemLandscapeXSmall exposes matching setters and switches
 * for these properties. Besides title, rating and distance text, the builder carries the image
 * string, dark mode, the rating switch, image width and height, two click listeners and lifecycle
 * callbacks.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public interface ItemLandscapeXSmallModelBuilder {
  /**
   * These overloads produce the single id Epoxy uses to match this row across list updates, so
   * each row in one list needs its own.
   */
  ItemLandscapeXSmallModelBuilder id(long id);

  ItemLandscapeXSmallModelBuilder id(long id1, long id2);

  ItemLandscapeXSmallModelBuilder id(CharSequence key);

  ItemLandscapeXSmallModelBuilder id(CharSequence key, long id);

  ItemLandscapeXSmallModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ItemLandscapeXSmallModelBuilder id(Number... ids);

  ItemLandscapeXSmallModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ItemLandscapeXSmallModelBuilder title(CharSequence title);

  ItemLandscapeXSmallModelBuilder title(@StringRes int titleStringRes);

  ItemLandscapeXSmallModelBuilder title(@StringRes int titleStringRes, Object... titleFormatArgs);

  ItemLandscapeXSmallModelBuilder titleQuantityRes(@PluralsRes int titleStringRes, int titleQuantity, Object... titleFormatArgs);

  /**
   * ItemLandscapeXSmall.setRating wraps the text in two spaces on each side, so callers pass the
   * bare value.
   */
  ItemLandscapeXSmallModelBuilder rating(CharSequence rating);

  ItemLandscapeXSmallModelBuilder rating(@StringRes int ratingStringRes);

  ItemLandscapeXSmallModelBuilder rating(@StringRes int ratingStringRes, Object... ratingFormatArgs);

  ItemLandscapeXSmallModelBuilder ratingQuantityRes(@PluralsRes int ratingStringRes, int ratingQuantity, Object... ratingFormatArgs);

  ItemLandscapeXSmallModelBuilder distance(CharSequence distance);

  ItemLandscapeXSmallModelBuilder distance(@StringRes int distanceStringRes);

  ItemLandscapeXSmallModelBuilder distance(@StringRes int distanceStringRes, Object... distanceFormatArgs);

  ItemLandscapeXSmallModelBuilder distanceQuantityRes(@PluralsRes int distanceStringRes, int distanceQuantity, Object... distanceFormatArgs);

  /**
   * Width and height are Integer pixel values written into the image's layout params, not the
   * row's. A null value that reaches the view throws on unboxing.
   */
  ItemLandscapeXSmallModelBuilder width(@Dimension Integer width);

  ItemLandscapeXSmallModelBuilder height(@Dimension Integer height);

  /**
   * The view stores this mode and setImage reads it, so the image load sees whichever mode was
   * applied before it.
   */
  ItemLandscapeXSmallModelBuilder darkMode(Boolean darkMode);

  ItemLandscapeXSmallModelBuilder image(CharSequence image);

  ItemLandscapeXSmallModelBuilder hasRating(Boolean hasRating);

  /**
   * imageListener is attached to the ImageView alone and listener to the whole row, so a tap on
   * the picture goes to the image listener instead of the row's.
   */
  ItemLandscapeXSmallModelBuilder imageListener(View.OnClickListener imageListener);

  ItemLandscapeXSmallModelBuilder imageListener(OnModelClickListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> imageListener);

  ItemLandscapeXSmallModelBuilder listener(View.OnClickListener listener);

  ItemLandscapeXSmallModelBuilder listener(OnModelClickListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> listener);

  /**
   * The bind, unbind and visibility callbacks get the model and the ItemLandscapeXSmall view as
   * Epoxy moves the row through its lifecycle.
   */
  ItemLandscapeXSmallModelBuilder onBind(OnModelBoundListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelBoundListener);

  ItemLandscapeXSmallModelBuilder onUnbind(OnModelUnboundListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelUnboundListener);

  ItemLandscapeXSmallModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelVisibilityStateChangedListener);

  ItemLandscapeXSmallModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelVisibilityChangedListener);
}
