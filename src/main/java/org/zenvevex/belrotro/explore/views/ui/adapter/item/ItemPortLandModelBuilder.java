/*
 * Declares the chainable setters for an Epoxy list-row model whose view is ItemPortLand. Every
 * method returns the builder, so a caller can set the ids, size, texts, flags, description entity,
 * and the click and lifecycle listeners in one expression. Rating, comments count, title and
 * distance each come in four forms: literal text, string resource, formatted string resource, and
 * plural resource with a quantity. Both click listeners accept either a plain View.OnClickListener
 * or a model-aware OnModelClickListener.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;

public interface ItemPortLandModelBuilder {

    /**
     * The id overloads give the model its identity for list diffing; the multi-part forms fold
     * several numbers or keys into one id, so a shared key plus a numeric id can tell rows of the
     * same kind apart.
     */
    ItemPortLandModelBuilder id(long id);

    ItemPortLandModelBuilder id(long id, long id2);

    ItemPortLandModelBuilder id(CharSequence key);

    ItemPortLandModelBuilder id(CharSequence key, long id);

    ItemPortLandModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ItemPortLandModelBuilder id(Number... ids);

    ItemPortLandModelBuilder height(Integer height);

    ItemPortLandModelBuilder width(Integer width);

    ItemPortLandModelBuilder onBind(OnModelBoundListener<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder onUnbind(OnModelUnboundListener<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder image(CharSequence image);

    ItemPortLandModelBuilder hasDivider(Boolean hasDivider);

    ItemPortLandModelBuilder rating(CharSequence rating);

    /**
     * These int overloads take a string resource id instead of literal text, and the varargs form
     * adds arguments for the resource's format placeholders.
     */
    ItemPortLandModelBuilder rating(int stringRes);

    ItemPortLandModelBuilder rating(int stringRes, Object... formatArgs);

    /**
     * The quantity picks the plural form and formatArgs fill its placeholders, so quantity 1 and
     * quantity 3 can give different wording from the same pluralRes.
     */
    ItemPortLandModelBuilder ratingQuantityRes(int pluralRes, int quantity, Object... formatArgs);

    ItemPortLandModelBuilder commentsCount(CharSequence commentsCount);

    ItemPortLandModelBuilder commentsCount(int stringRes);

    ItemPortLandModelBuilder commentsCount(int stringRes, Object... formatArgs);

    ItemPortLandModelBuilder commentsCountQuantityRes(int pluralRes, int quantity, Object... formatArgs);

    ItemPortLandModelBuilder title(CharSequence title);

    ItemPortLandModelBuilder title(int stringRes);

    ItemPortLandModelBuilder title(int stringRes, Object... formatArgs);

    ItemPortLandModelBuilder titleQuantityRes(int pluralRes, int quantity, Object... formatArgs);

    ItemPortLandModelBuilder distance(CharSequence distance);

    ItemPortLandModelBuilder distance(int stringRes);

    ItemPortLandModelBuilder distance(int stringRes, Object... formatArgs);

    ItemPortLandModelBuilder distanceQuantityRes(int pluralRes, int quantity, Object... formatArgs);

    ItemPortLandModelBuilder description(DescriptionViewEntity description);

    ItemPortLandModelBuilder hasRating(Boolean hasRating);
    ItemPortLandModelBuilder hasDescription(Boolean hasDescription);

    ItemPortLandModelBuilder darkMode(Boolean darkMode);

    /**
     * The row click handler can be given as a plain View.OnClickListener or as an
     * OnModelClickListener that also receives the model and view; imageListener offers the same
     * pair.
     */
    ItemPortLandModelBuilder listener(View.OnClickListener listener);

    ItemPortLandModelBuilder listener(OnModelClickListener<ItemPortLandModel_, ItemPortLand> listener);

    ItemPortLandModelBuilder imageListener(View.OnClickListener imageListener);

    ItemPortLandModelBuilder imageListener(OnModelClickListener<ItemPortLandModel_, ItemPortLand> imageListener);

    /**
     * Lets the row report its own span count when the list is laid out as a grid.
     */
    ItemPortLandModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
