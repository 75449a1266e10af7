/*
 * Declares the chained setup calls for an ItemCommentedPhotoModel_, each returning the builder,
 * with ItemCommentedPhoto named as the view in every listener type. Besides Epoxy's id, bind,
 * visibility and span-size hooks, it has one call per piece of item data, named after
 * ItemCommentedPhoto's public setters, such as hasShowMore for setHasShowMore. Text fields take a
 * CharSequence, a string resource id, a resource with format arguments or a plural resource with a
 * quantity, while image fields take only a CharSequence.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ActionCallback;

/**
 * Fluent builder for {@link ItemCommentedPhotoModel_}.
 */
public interface ItemCommentedPhotoModelBuilder {

    /**
     * Epoxy needs a stable id for each model in a list; the forms with several arguments build one
     * id from them.
     */
    ItemCommentedPhotoModelBuilder id(long id);

    ItemCommentedPhotoModelBuilder id(CharSequence id);

    ItemCommentedPhotoModelBuilder id(long id, long idIntegerToAdd);

    ItemCommentedPhotoModelBuilder id(CharSequence id, long idStringToAdd);

    ItemCommentedPhotoModelBuilder id(CharSequence id, CharSequence... otherIds);

    ItemCommentedPhotoModelBuilder id(Number... id);

    /**
     * These listeners receive the model and the ItemCommentedPhoto it is attached to.
     */
    ItemCommentedPhotoModelBuilder onBind(OnModelBoundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelBoundListener);

    ItemCommentedPhotoModelBuilder onUnbind(OnModelUnboundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelUnboundListener);

    ItemCommentedPhotoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelVisibilityStateChangedListener);

    ItemCommentedPhotoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> onModelVisibilityChangedListener);

    /**
     * The int forms take a string resource id, optionally with format arguments, and the
     * QuantityRes form also takes a quantity for a plural resource; the other text fields below
     * follow the same pattern.
     */
    ItemCommentedPhotoModelBuilder userBadgeTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder userBadgeTextView(int stringRes);

    ItemCommentedPhotoModelBuilder userBadgeTextView(int stringRes,
                                                     Object... formatArgs);

    ItemCommentedPhotoModelBuilder userBadgeTextViewQuantityRes(int stringRes,
                                                                int quantity,
                                                                Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiNameTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder poiNameTextView(int stringRes);

    ItemCommentedPhotoModelBuilder poiNameTextView(int stringRes,
                                                   Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiNameTextViewQuantityRes(int stringRes,
                                                              int quantity,
                                                              Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiDescriptionTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder poiDescriptionTextView(int stringRes);

    ItemCommentedPhotoModelBuilder poiDescriptionTextView(int stringRes,
                                                          Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiDescriptionTextViewQuantityRes(int stringRes,
                                                                     int quantity,
                                                                     Object... formatArgs);

    /**
     * A plain String: on the view, empty keeps the normal item and non-empty becomes the show-more
     * label that takes over card clicks; null is not accepted.
     */
    ItemCommentedPhotoModelBuilder hasShowMore(String value);

    ItemCommentedPhotoModelBuilder poiTypeTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder poiTypeTextView(int stringRes);

    ItemCommentedPhotoModelBuilder poiTypeTextView(int stringRes,
                                                   Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiTypeTextViewQuantityRes(int stringRes,
                                                              int quantity,
                                                              Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiDistanceTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder poiDistanceTextView(int stringRes);

    ItemCommentedPhotoModelBuilder poiDistanceTextView(int stringRes,
                                                       Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiDistanceTextViewQuantityRes(int stringRes,
                                                                  int quantity,
                                                                  Object... formatArgs);

    /**
     * The view unboxes this, so null is not accepted.
     */
    ItemCommentedPhotoModelBuilder hasRating(Boolean value);

    ItemCommentedPhotoModelBuilder poiRateTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder poiRateTextView(int stringRes);

    ItemCommentedPhotoModelBuilder poiRateTextView(int stringRes,
                                                   Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiRateTextViewQuantityRes(int stringRes,
                                                              int quantity,
                                                              Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiVoteTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder poiVoteTextView(int stringRes);

    ItemCommentedPhotoModelBuilder poiVoteTextView(int stringRes,
                                                   Object... formatArgs);

    ItemCommentedPhotoModelBuilder poiVoteTextViewQuantityRes(int stringRes,
                                                              int quantity,
                                                              Object... formatArgs);

    ItemCommentedPhotoModelBuilder prettyDateTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder prettyDateTextView(int stringRes);

    ItemCommentedPhotoModelBuilder prettyDateTextView(int stringRes,
                                                      Object... formatArgs);

    ItemCommentedPhotoModelBuilder prettyDateTextViewQuantityRes(int stringRes,
                                                                 int quantity,
                                                                 Object... formatArgs);

    /**
     * The image fields take only a CharSequence, which the view passes to ImageLoader with its
     * current dark flag.
     */
    ItemCommentedPhotoModelBuilder poiPhotoImageView(CharSequence value);

    ItemCommentedPhotoModelBuilder userBadgeImageView(CharSequence value);

    ItemCommentedPhotoModelBuilder userAvatarImageView(CharSequence value);

    ItemCommentedPhotoModelBuilder userNameTextView(CharSequence value);

    ItemCommentedPhotoModelBuilder userNameTextView(int stringRes);

    ItemCommentedPhotoModelBuilder userNameTextView(int stringRes,
                                                    Object... formatArgs);

    ItemCommentedPhotoModelBuilder userNameTextViewQuantityRes(int stringRes,
                                                               int quantity,
                                                               Object... formatArgs);

    /**
     * On the view, each new subject replaces the earlier subscription, and a reverted uuid applies
     * only if it equals commentId.
     */
    ItemCommentedPhotoModelBuilder observeCommentLikeRevert(PublishSubject<String> value);

    /**
     * A uuid key into Explore.knownCommentLikes; the entry must exist, and on the view
     * setCommentEntity must run before setDarkMode, which reads it.
     */
    ItemCommentedPhotoModelBuilder commentEntity(String value);

    /**
     * Only this uuid decides which revert events the view applies.
     */
    ItemCommentedPhotoModelBuilder commentId(String value);

    /**
     * On the view this also resets the like icon, so the comment entity must already be set.
     */
    ItemCommentedPhotoModelBuilder darkMode(Boolean value);

    /**
     * Receives the header, photo, place, comment, bookmark, like and show-more clicks from the
     * view.
     */
    ItemCommentedPhotoModelBuilder actionListener(ActionCallback value);

    /**
     * On the view this listener is kept and put back by setHasShowMore whenever it is given an
     * empty string.
     */
    ItemCommentedPhotoModelBuilder listener(View.OnClickListener clickListener);

    /**
     * This form takes an Epoxy click listener typed to this model and ItemCommentedPhoto.
     */
    ItemCommentedPhotoModelBuilder listener(
            OnModelClickListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> clickListener);

    /**
     * Lets the item report its own span size when shown in a grid.
     */
    ItemCommentedPhotoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
