/*
 * Fluent builder for the Epoxy model that shows an ItemLandscapeFit row. Each setter stores one
 * property and returns the same builder, so calls chain. Text properties each come in four forms:
 * a literal CharSequence, a string resource, a format resource with arguments, and a plurals
 * resource with a quantity. The builder also carries a description entity, dark-mode and
 * visibility flags, an image string, two click listeners and lifecycle callbacks.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;

public interface ItemLandscapeFitModelBuilder {
  /**
   * Epoxy needs a stable id on each model so its diffing can match a row between builds. These
   * overloads derive that one id from longs, strings or a mix, and two models in the same list
   * should not end up with equal ids.
   */
  ItemLandscapeFitModelBuilder id(long id);

  ItemLandscapeFitModelBuilder id(long id1, long id2);

  ItemLandscapeFitModelBuilder id(CharSequence key);

  ItemLandscapeFitModelBuilder id(CharSequence key, long id);

  ItemLandscapeFitModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ItemLandscapeFitModelBuilder id(Number... ids);

  /**
   * With a null callback the layout keeps its default span size. Otherwise the callback is asked
   * how many spans the row takes in a grid, given the total span count, the position and the item
   * count.
   */
  ItemLandscapeFitModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Pick one form per property. The CharSequence is used as is, while the resource forms are
   * resolved against resources when the row is bound. The plural form chooses its wording by
   * quantity: titleQuantityRes(res, 3, 3) picks the English "other" form and fills it with 3.
   */
  ItemLandscapeFitModelBuilder title(CharSequence title);

  ItemLandscapeFitModelBuilder title(@StringRes int titleStringRes);

  ItemLandscapeFitModelBuilder title(@StringRes int titleStringRes, Object... titleFormatArgs);

  ItemLandscapeFitModelBuilder titleQuantityRes(@PluralsRes int titleStringRes, int titleQuantity, Object... titleFormatArgs);

  ItemLandscapeFitModelBuilder rating(CharSequence rating);

  ItemLandscapeFitModelBuilder rating(@StringRes int ratingStringRes);

  ItemLandscapeFitModelBuilder rating(@StringRes int ratingStringRes, Object... ratingFormatArgs);

  ItemLandscapeFitModelBuilder ratingQuantityRes(@PluralsRes int ratingStringRes, int ratingQuantity, Object... ratingFormatArgs);

  ItemLandscapeFitModelBuilder distance(CharSequence distance);

  ItemLandscapeFitModelBuilder distance(@StringRes int distanceStringRes);

  ItemLandscapeFitModelBuilder distance(@StringRes int distanceStringRes, Object... distanceFormatArgs);

  ItemLandscapeFitModelBuilder distanceQuantityRes(@PluralsRes int distanceStringRes, int distanceQuantity, Object... distanceFormatArgs);

  ItemLandscapeFitModelBuilder address(CharSequence address);

  ItemLandscapeFitModelBuilder address(@StringRes int addressStringRes);

  ItemLandscapeFitModelBuilder address(@StringRes int addressStringRes, Object... addressFormatArgs);

  ItemLandscapeFitModelBuilder addressQuantityRes(@PluralsRes int addressStringRes, int addressQuantity, Object... addressFormatArgs);

  ItemLandscapeFitModelBuilder commentsCount(CharSequence commentsCount);

  ItemLandscapeFitModelBuilder commentsCount(@StringRes int commentsCountStringRes);

  ItemLandscapeFitModelBuilder commentsCount(@StringRes int commentsCountStringRes, Object... commentsCountFormatArgs);

  ItemLandscapeFitModelBuilder commentsCountQuantityRes(@PluralsRes int commentsCountStringRes, int commentsCountQuantity, Object... commentsCountFormatArgs);

  /**
   * The description is passed as the entity itself rather than as text, so its HTML flag travels
   * with it.
   */
  ItemLandscapeFitModelBuilder description(DescriptionViewEntity description);

  ItemLandscapeFitModelBuilder darkMode(Boolean darkMode);

  ItemLandscapeFitModelBuilder image(CharSequence image);

  ItemLandscapeFitModelBuilder hasRating(Boolean hasRating);

  ItemLandscapeFitModelBuilder hasAddress(Boolean hasAddress);

  ItemLandscapeFitModelBuilder hasDescription(Boolean hasDescription);

  /**
   * Each listener comes in two forms: a plain View.OnClickListener, or an OnModelClickListener
   * that also receives the model, the view and the adapter position.
   */
  ItemLandscapeFitModelBuilder imageListener(View.OnClickListener imageListener);

  ItemLandscapeFitModelBuilder imageListener(OnModelClickListener<ItemLandscapeFitModel_, ItemLandscapeFit> imageListener);

  ItemLandscapeFitModelBuilder listener(View.OnClickListener listener);

  ItemLandscapeFitModelBuilder listener(OnModelClickListener<ItemLandscapeFitModel_, ItemLandscapeFit> listener);

  /**
   * These callbacks run when Epoxy binds or unbinds this model's view. The two visibility
   * callbacks only fire when a visibility tracker is attached to the RecyclerView.
   */
  ItemLandscapeFitModelBuilder onBind(OnModelBoundListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelBoundListener);

  ItemLandscapeFitModelBuilder onUnbind(OnModelUnboundListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelUnboundListener);

  ItemLandscapeFitModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelVisibilityStateChangedListener);

  ItemLandscapeFitModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelVisibilityChangedListener);
}
