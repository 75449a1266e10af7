package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;

/**
 * A builder interface to generate {@link ItemGalleryModel_} instances for Epoxy.
 */
public interface ItemGalleryModelBuilder {
  /**
   * Every method returns the builder so calls can be chained. The id overloads each derive the
   * model id from a different key shape: one or two longs, numbers, one or more strings, or a
   * string with a long.
   */
  ItemGalleryModelBuilder id(long id);

  ItemGalleryModelBuilder id(long id1, long id2);

  ItemGalleryModelBuilder id(CharSequence key);

  ItemGalleryModelBuilder id(Number... ids);

  ItemGalleryModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  ItemGalleryModelBuilder id(CharSequence key, long id);

  /**
   * onBind, onUnbind and the two visibility callbacks each store a single handler. A later call
   * replaces the earlier one.
   */
  ItemGalleryModelBuilder onBind(OnModelBoundListener<ItemGalleryModel_, ItemGallery> onModelBoundListener);

  ItemGalleryModelBuilder onUnbind(OnModelUnboundListener<ItemGalleryModel_, ItemGallery> onModelUnboundListener);

  ItemGalleryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemGalleryModel_, ItemGallery> onModelVisibilityStateChangedListener);

  ItemGalleryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemGalleryModel_, ItemGallery> onModelVisibilityChangedListener);

  /**
   * The text attributes below each come in four forms: a CharSequence, a string resource, a
   * resource with format args, and a quantity resource with a quantity and format args. darkMode
   * and the has* flags take a boxed Boolean.
   */
  ItemGalleryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0);

  /**
   * @param address Belongs to address element
   */
  ItemGalleryModelBuilder address(CharSequence address);

  /**
   * @param addressRes Belongs to address element
   */
  ItemGalleryModelBuilder address(int addressRes);

  /**
   * @param addressRes Belongs to address element
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder address(int addressRes, Object... formatArgs);

  /**
   * @param addressQuantityRes Belongs to address element
   * @param quantity The quantity to look up the string with
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder addressQuantityRes(int addressQuantityRes, int quantity,
      Object... formatArgs);

  /**
   * @param commentsCount Belongs to commentsCount element
   */
  ItemGalleryModelBuilder commentsCount(CharSequence commentsCount);

  /**
   * @param commentsCountRes Belongs to commentsCount element
   */
  ItemGalleryModelBuilder commentsCount(int commentsCountRes);

  /**
   * @param commentsCountRes Belongs to commentsCount element
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder commentsCount(int commentsCountRes, Object... formatArgs);

  /**
   * @param commentsCountQuantityRes Belongs to commentsCount element
   * @param quantity The quantity to look up the string with
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder commentsCountQuantityRes(int commentsCountQuantityRes, int quantity,
      Object... formatArgs);

  /**
   * @param darkMode Belongs to darkMode element
   */
  ItemGalleryModelBuilder darkMode(Boolean darkMode);

  /**
   * @param description Belongs to description element
   */
  ItemGalleryModelBuilder description(DescriptionViewEntity description);

  /**
   * @param distance Belongs to distance element
   */
  ItemGalleryModelBuilder distance(CharSequence distance);

  /**
   * @param distanceRes Belongs to distance element
   */
  ItemGalleryModelBuilder distance(int distanceRes);

  /**
   * @param distanceRes Belongs to distance element
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder distance(int distanceRes, Object... formatArgs);

  /**
   * @param distanceQuantityRes Belongs to distance element
   * @param quantity The quantity to look up the string with
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder distanceQuantityRes(int distanceQuantityRes, int quantity,
      Object... formatArgs);

  /**
   * @param hasAddress Belongs to hasAddress element
   */
  ItemGalleryModelBuilder hasAddress(Boolean hasAddress);

  /**
   * @param hasDescription Belongs to hasDescription element
   */
  ItemGalleryModelBuilder hasDescription(Boolean hasDescription);

  /**
   * @param hasRating Belongs to hasRating element
   */
  ItemGalleryModelBuilder hasRating(Boolean hasRating);

  /**
   * @param listener Belongs to listener element
   */
  ItemGalleryModelBuilder listener(OnModelClickListener<ItemGalleryModel_, ItemGallery> listener);

  /**
   * @param listener Belongs to listener element
   */
  ItemGalleryModelBuilder listener(View.OnClickListener listener);

  /**
   * @param rating Belongs to rating element
   */
  ItemGalleryModelBuilder rating(CharSequence rating);

  /**
   * @param ratingRes Belongs to rating element
   */
  ItemGalleryModelBuilder rating(int ratingRes);

  /**
   * @param ratingRes Belongs to rating element
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder rating(int ratingRes, Object... formatArgs);

  /**
   * @param ratingQuantityRes Belongs to rating element
   * @param quantity The quantity to look up the string with
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder ratingQuantityRes(int ratingQuantityRes, int quantity,
      Object... formatArgs);

  /**
   * @param title Belongs to title element
   */
  ItemGalleryModelBuilder title(CharSequence title);

  /**
   * @param titleRes Belongs to title element
   */
  ItemGalleryModelBuilder title(int titleRes);

  /**
   * @param titleRes Belongs to title element
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder title(int titleRes, Object... formatArgs);

  /**
   * @param titleQuantityRes Belongs to title element
   * @param quantity The quantity to look up the string with
   * @param formatArgs The format args to replace in the string resource
   */
  ItemGalleryModelBuilder titleQuantityRes(int titleQuantityRes, int quantity,
      Object... formatArgs);

  /**
   * The wildcard accepts a list whose elements are any subtype of EpoxyModel.
   */
  ItemGalleryModelBuilder models(List<? extends EpoxyModel<?>> models);
}
