/*
 * Fluent builder for the Epoxy model behind ItemNoPhoto. Each call stores one property and returns
 * the builder, so calls chain. It carries text for title, rating, distance, address and comment
 * count, a description entity, dark mode, three visibility switches, a row click listener and
 * lifecycle callbacks, matching the setters ItemNoPhoto exposes. There are no image, size or
 * image-listener properties, since that row has no picture.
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

public interface ItemNoPhotoModelBuilder {
  /**
   * These overloads produce the one id Epoxy uses to tell rows apart across list updates, whether
   * it comes from numbers, strings or a key plus number.
   */
  ItemNoPhotoModelBuilder id(long id);

  ItemNoPhotoModelBuilder id(long id1, long id2);

  ItemNoPhotoModelBuilder id(CharSequence key);

  ItemNoPhotoModelBuilder id(CharSequence key, long id);

  ItemNoPhotoModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ItemNoPhotoModelBuilder id(Number... ids);

  ItemNoPhotoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Use one form per text property. The CharSequence is shown as is. The resource forms are
   * resolved against resources when bound, and the plurals form also picks its wording from the
   * quantity, as in one comment against 5 comments.
   */
  ItemNoPhotoModelBuilder title(CharSequence title);

  ItemNoPhotoModelBuilder title(@StringRes int titleStringRes);

  ItemNoPhotoModelBuilder title(@StringRes int titleStringRes, Object... titleFormatArgs);

  ItemNoPhotoModelBuilder titleQuantityRes(@PluralsRes int titleStringRes, int titleQuantity, Object... titleFormatArgs);

  ItemNoPhotoModelBuilder rating(CharSequence rating);

  ItemNoPhotoModelBuilder rating(@StringRes int ratingStringRes);

  ItemNoPhotoModelBuilder rating(@StringRes int ratingStringRes, Object... ratingFormatArgs);

  ItemNoPhotoModelBuilder ratingQuantityRes(@PluralsRes int ratingStringRes, int ratingQuantity, Object... ratingFormatArgs);

  ItemNoPhotoModelBuilder distance(CharSequence distance);

  ItemNoPhotoModelBuilder distance(@StringRes int distanceStringRes);

  ItemNoPhotoModelBuilder distance(@StringRes int distanceStringRes, Object... distanceFormatArgs);

  ItemNoPhotoModelBuilder distanceQuantityRes(@PluralsRes int distanceStringRes, int distanceQuantity, Object... distanceFormatArgs);

  ItemNoPhotoModelBuilder address(CharSequence address);

  ItemNoPhotoModelBuilder address(@StringRes int addressStringRes);

  ItemNoPhotoModelBuilder address(@StringRes int addressStringRes, Object... addressFormatArgs);

  ItemNoPhotoModelBuilder addressQuantityRes(@PluralsRes int addressStringRes, int addressQuantity, Object... addressFormatArgs);

  ItemNoPhotoModelBuilder commentsCount(CharSequence commentsCount);

  ItemNoPhotoModelBuilder commentsCount(@StringRes int commentsCountStringRes);

  ItemNoPhotoModelBuilder commentsCount(@StringRes int commentsCountStringRes, Object... commentsCountFormatArgs);

  ItemNoPhotoModelBuilder commentsCountQuantityRes(@PluralsRes int commentsCountStringRes, int commentsCountQuantity, Object... commentsCountFormatArgs);

  /**
   * ItemNoPhoto.setDescription accepts a null description and then hides that line, overriding an
   * earlier hasDescription(true).
   */
  ItemNoPhotoModelBuilder description(DescriptionViewEntity description);

  /**
   * darkMode and the has* switches are boxed Booleans that ItemNoPhoto unboxes, so a null that
   * reaches the view throws instead of counting as false.
   */
  ItemNoPhotoModelBuilder darkMode(Boolean darkMode);

  ItemNoPhotoModelBuilder hasRating(Boolean hasRating);

  ItemNoPhotoModelBuilder hasAddress(Boolean hasAddress);

  ItemNoPhotoModelBuilder hasDescription(Boolean hasDescription);

  /**
   * The row takes its whole-row click as either a plain View listener or an Epoxy model listener
   * that also receives the model, view and position.
   */
  ItemNoPhotoModelBuilder listener(View.OnClickListener listener);

  ItemNoPhotoModelBuilder listener(OnModelClickListener<ItemNoPhotoModel_, ItemNoPhoto> listener);

  /**
   * The lifecycle callbacks receive both the model and the ItemNoPhoto instance when Epoxy binds,
   * unbinds or tracks visibility.
   */
  ItemNoPhotoModelBuilder onBind(OnModelBoundListener<ItemNoPhotoModel_, ItemNoPhoto> onModelBoundListener);

  ItemNoPhotoModelBuilder onUnbind(OnModelUnboundListener<ItemNoPhotoModel_, ItemNoPhoto> onModelUnboundListener);

  ItemNoPhotoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemNoPhotoModel_, ItemNoPhoto> onModelVisibilityStateChangedListener);

  ItemNoPhotoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemNoPhotoModel_, ItemNoPhoto> onModelVisibilityChangedListener);
}
