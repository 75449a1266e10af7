package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ActionCallback;

/**
 * Builds the list model for ItemCommentedPhoto. Each value set here is handed to the matching
 * setter of the same name on the view. Ids must be unique and stable within one list, because
 * Epoxy uses them to match models across updates. The overloads that take several keys or numbers
 * fold them into one long id, so different inputs can in rare cases collide. The string-resource
 * overloads are resolved with the item's context, with formatArgs applied. The QuantityRes
 * variants pick the plural form by quantity, e.g. 1 and 5 may choose different wording. The image
 * values (avatar, badge, photo) accept only a CharSequence URL, with no resource variants.
 * hasRating and darkMode take a Boolean that the view unboxes, so null fails when applied. The
 * View.OnClickListener overload goes straight to the view. The OnModelClickListener overload also
 * gives the model and its position. onBind, onUnbind and the visibility callbacks receive the
 * model together with its ItemCommentedPhoto view.
 */
public interface ItemCommentedPhotoModelBuilder {

    /**
     * Set an id from a CharSequence
     *
     * @param key   key used to generate the id
     * @param other more keys if needed to generate a unique id
     */
    ItemCommentedPhotoModelBuilder id(CharSequence key, CharSequence... other);

    /**
     * Set a two element id, typically from a CharSequence key and a number
     *
     * @param key    key used to generate the id
     * @param number a number used to generate the id
     */
    ItemCommentedPhotoModelBuilder id(CharSequence key, long number);

    /**
     * Set a two element id from two numbers
     *
     * @param id1 first number used to generate the id
     * @param id2 second number used to generate the id
     */
    ItemCommentedPhotoModelBuilder id(long id1, long id2);

    /**
     * Set a single element id
     *
     * @param id a number used to generate the id
     */
    ItemCommentedPhotoModelBuilder id(long id);

    /**
     * Set a single element id, typically from a CharSequence key
     *
     * @param key a key used to generate the id
     */
    ItemCommentedPhotoModelBuilder id(CharSequence key);

    /**
     * Set an id from one or more numbers
     *
     * @param ids2 numbers used to generate the id
     */
    ItemCommentedPhotoModelBuilder id(Number... ids2);

    /**
     * Register a listener for when this model is bound to a view
     */
    ItemCommentedPhotoModelBuilder onBind(OnModelBoundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener);

    /**
     * Register a listener for when this model is unbound from a view
     */
    ItemCommentedPhotoModelBuilder onUnbind(OnModelUnboundListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener);

    /**
     * Register a listener for when the visibility state of this model's view changes
     * @see #onVisibilityChanged(OnModelVisibilityChangedListener)
     */
    ItemCommentedPhotoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener);

    /**
     * Register a listener for when the visibility of this model's view changes
     * This can be implemented to detect when the view for this model is attached or detached
     */
    ItemCommentedPhotoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener);

    /**
     * Set a value for {@link ItemCommentedPhoto#hasRating(Boolean)}
     */
    ItemCommentedPhotoModelBuilder hasRating(Boolean hasRating);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiTypeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiTypeTextView(CharSequence poiTypeTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiTypeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiTypeTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiTypeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiTypeTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiTypeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiTypeTextViewQuantityRes(int stringRes, int quantity, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPrettyDateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder prettyDateTextView(CharSequence prettyDateTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPrettyDateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder prettyDateTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPrettyDateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder prettyDateTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPrettyDateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder prettyDateTextViewQuantityRes(int stringRes, int quantity, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiVoteTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiVoteTextView(CharSequence poiVoteTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiVoteTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiVoteTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiVoteTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiVoteTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiVoteTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiVoteTextViewQuantityRes(int stringRes, int quantity, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserBadgeImageView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userBadgeImageView(CharSequence userBadgeImageView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDescriptionTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDescriptionTextView(CharSequence poiDescriptionTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDescriptionTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDescriptionTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDescriptionTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDescriptionTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDescriptionTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDescriptionTextViewQuantityRes(int stringRes, int quantity,
            Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserBadgeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userBadgeTextView(CharSequence userBadgeTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserBadgeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userBadgeTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserBadgeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userBadgeTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserBadgeTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userBadgeTextViewQuantityRes(int stringRes, int quantity,
            Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiRateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiRateTextView(CharSequence poiRateTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiRateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiRateTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiRateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiRateTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiRateTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiRateTextViewQuantityRes(int stringRes, int quantity,
            Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userNameTextView(CharSequence userNameTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userNameTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userNameTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userNameTextViewQuantityRes(int stringRes, int quantity,
            Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiNameTextView(CharSequence poiNameTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiNameTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiNameTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiNameTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiNameTextViewQuantityRes(int stringRes, int quantity,
            Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiPhotoImageView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiPhotoImageView(CharSequence poiPhotoImageView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDistanceTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDistanceTextView(CharSequence poiDistanceTextView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDistanceTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDistanceTextView(int stringRes, Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDistanceTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDistanceTextView(int stringRes);

    /**
     * Set a value for {@link ItemCommentedPhoto#setPoiDistanceTextView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder poiDistanceTextViewQuantityRes(int stringRes, int quantity,
            Object... formatArgs);

    /**
     * Set a value for {@link ItemCommentedPhoto#setUserAvatarImageView(CharSequence)}
     */
    ItemCommentedPhotoModelBuilder userAvatarImageView(CharSequence userAvatarImageView);

    /**
     * Set a value for {@link ItemCommentedPhoto#setDarkMode(Boolean)}
     */
    ItemCommentedPhotoModelBuilder darkMode(Boolean darkMode);

    /**
     * Set a value for {@link ItemCommentedPhoto#listener(View.OnClickListener)}
     */
    ItemCommentedPhotoModelBuilder listener(View.OnClickListener listener);

    /**
     * Set a value for {@link ItemCommentedPhoto#listener(View.OnClickListener)}
     */
    ItemCommentedPhotoModelBuilder listener(OnModelClickListener<ItemCommentedPhotoModel_, ItemCommentedPhoto> listener);

    /**
     * Set a value for {@link ItemCommentedPhoto#actionListener(ActionCallback)}
     */
    ItemCommentedPhotoModelBuilder actionListener(ActionCallback listener);

    /**
     * Allow for customizing spans for different model sizes in a GridLayoutManager
     *
     */
    ItemCommentedPhotoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
