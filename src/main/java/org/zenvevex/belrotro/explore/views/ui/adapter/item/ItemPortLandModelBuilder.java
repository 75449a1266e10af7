package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import j.a.a.j0;
import j.a.a.l0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;

/**
 * Each setter returns the builder, so a row is configured in one chain of calls. The callback and
 * listener overloads are typed to this model and the ItemPortLand view.
 */
public interface ItemPortLandModelBuilder {

    ItemPortLandModelBuilder id(long id);

    ItemPortLandModelBuilder id(long id, long id2);

    ItemPortLandModelBuilder id(CharSequence key);

    ItemPortLandModelBuilder id(CharSequence key, long id);

    ItemPortLandModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ItemPortLandModelBuilder id(Number... ids);

    ItemPortLandModelBuilder height(Integer height);

    ItemPortLandModelBuilder width(Integer width);

    ItemPortLandModelBuilder onBind(j0<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder onUnbind(n0<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder onVisibilityChanged(o0<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder onVisibilityStateChanged(p0<ItemPortLandModel_, ItemPortLand> callback);

    ItemPortLandModelBuilder image(CharSequence image);

    ItemPortLandModelBuilder hasDivider(Boolean hasDivider);

    ItemPortLandModelBuilder rating(CharSequence rating);

    /**
     * Rating text can come as plain text, a string resource id, or a resource id with format
     * arguments.
     */
    ItemPortLandModelBuilder rating(int stringRes);

    ItemPortLandModelBuilder rating(int stringRes, Object... formatArgs);

    /**
     * The quantity chooses which plural form of the resource is used, and formatArgs fill its
     * placeholders.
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

    ItemPortLandModelBuilder listener(View.OnClickListener listener);

    /**
     * Click listeners come in two forms: a plain View.OnClickListener, or one typed to this model
     * and view.
     */
    ItemPortLandModelBuilder listener(l0<ItemPortLandModel_, ItemPortLand> listener);

    ItemPortLandModelBuilder imageListener(View.OnClickListener imageListener);

    ItemPortLandModelBuilder imageListener(l0<ItemPortLandModel_, ItemPortLand> imageListener);

    ItemPortLandModelBuilder spanSizeOverride(s_2.c spanSizeOverride);
}
