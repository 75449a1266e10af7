/*
 * Declares the chained setters a caller uses to describe one ItemPortLand row for an Epoxy list:
 * its identity, grid span, dark-mode and display flags, image and size, several text fields, a
 * description entity, click handlers and lifecycle callbacks. Each method returns the builder
 * itself, so calls can be strung together in any order before the model is added to a controller.
 * The text fields title, commentsCount, rating and distance share one pattern of four overloads: a
 * literal CharSequence, a string resource, a string resource with format arguments, or a plural
 * resource chosen by quantity.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import org.zenvevex.belrotro.explore.presentation.models.DescriptionViewEntity;

/**
 * A builder interface to generate a model for an {@link EpoxyModel}.
 */
public interface ItemPortLandModelBuilder {
    /**
     * The id overloads give Epoxy a stable identity for diffing. The id can come from a long, two
     * longs, a key, a key plus a long, several keys or several numbers, so a row keyed by a
     * section name and a number can use id("section", 42).
     */
    ItemPortLandModelBuilder id(long id);

    ItemPortLandModelBuilder id(long id1, long id2);

    ItemPortLandModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s);

    ItemPortLandModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                                long id);

    ItemPortLandModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                                @org.jetbrains.annotations.Nullable CharSequence... charSequences);

    ItemPortLandModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ItemPortLandModelBuilder spanSizeOverride(@org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    ItemPortLandModelBuilder darkMode(Boolean darkMode);

    /**
     * Each click hook has two forms. The OnModelClickListener form hands back the model and the
     * view along with the click, while the plain View.OnClickListener form receives only the
     * clicked view and may be null.
     */
    ItemPortLandModelBuilder imageListener(
            OnModelClickListener<ItemPortLandModel_, ItemPortLand> listener);

    ItemPortLandModelBuilder imageListener(@org.jetbrains.annotations.Nullable android.view.View.OnClickListener listener);

    ItemPortLandModelBuilder listener(
            OnModelClickListener<ItemPortLandModel_, ItemPortLand> listener);

    ItemPortLandModelBuilder listener(@org.jetbrains.annotations.Nullable android.view.View.OnClickListener listener);

    ItemPortLandModelBuilder hasDescription(Boolean hasDescription);

    ItemPortLandModelBuilder width(Integer width);

    ItemPortLandModelBuilder height(Integer height);

    ItemPortLandModelBuilder image(CharSequence image);

    ItemPortLandModelBuilder hasRating(Boolean hasRating);

    ItemPortLandModelBuilder title(CharSequence title);

    ItemPortLandModelBuilder title(@androidx.annotation.StringRes int titleRes);

    ItemPortLandModelBuilder title(
            @androidx.annotation.StringRes int titleRes, Object... formatArgs);

    /**
     * The quantity picks the plural form of the resource, and formatArgs fill its placeholders;
     * for example, titleQuantityRes(res, 3, 3) selects the form for three and inserts 3.
     */
    ItemPortLandModelBuilder titleQuantityRes(
            @androidx.annotation.PluralsRes int titleRes, int quantity, Object... formatArgs);

    ItemPortLandModelBuilder commentsCount(CharSequence commentsCount);

    ItemPortLandModelBuilder commentsCount(@androidx.annotation.StringRes int commentsCountRes);

    ItemPortLandModelBuilder commentsCount(
            @androidx.annotation.StringRes int commentsCountRes, Object... formatArgs);

    ItemPortLandModelBuilder commentsCountQuantityRes(
            @androidx.annotation.PluralsRes int commentsCountRes, int quantity,
            Object... formatArgs);

    ItemPortLandModelBuilder rating(CharSequence rating);

    ItemPortLandModelBuilder rating(@androidx.annotation.StringRes int ratingRes);

    ItemPortLandModelBuilder rating(
            @androidx.annotation.StringRes int ratingRes, Object... formatArgs);

    ItemPortLandModelBuilder ratingQuantityRes(
            @androidx.annotation.PluralsRes int ratingRes, int quantity, Object... formatArgs);

    ItemPortLandModelBuilder hasDivider(Boolean hasDivider);

    ItemPortLandModelBuilder distance(CharSequence distance);

    ItemPortLandModelBuilder distance(@androidx.annotation.StringRes int distanceRes);

    ItemPortLandModelBuilder distance(
            @androidx.annotation.StringRes int distanceRes, Object... formatArgs);

    ItemPortLandModelBuilder distanceQuantityRes(
            @androidx.annotation.PluralsRes int distanceRes, int quantity, Object... formatArgs);

    ItemPortLandModelBuilder description(
            DescriptionViewEntity description);

    /**
     * onBind and onUnbind fire as the model is attached to and detached from an ItemPortLand view.
     * The two visibility hooks report changes in how much of that view is on screen.
     */
    ItemPortLandModelBuilder onBind(
            OnModelBoundListener<ItemPortLandModel_, ItemPortLand> listener);

    ItemPortLandModelBuilder onUnbind(OnModelUnboundListener<ItemPortLandModel_, ItemPortLand> listener);

    ItemPortLandModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemPortLandModel_, ItemPortLand> listener);

    ItemPortLandModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ItemPortLandModel_, ItemPortLand> listener);
}
