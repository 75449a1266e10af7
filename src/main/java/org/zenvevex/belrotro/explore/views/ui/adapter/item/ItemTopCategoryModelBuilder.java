package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import j.a.a.j0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

import java.util.List;

import k.a.d0.b;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.TopCategoryCallback;

/**
 * Each setter returns the builder so calls chain. Bind, unbind and visibility callbacks are typed
 * to this model and the ItemTopCategory view.
 */
public interface ItemTopCategoryModelBuilder {

    ItemTopCategoryModelBuilder id(long id);

    ItemTopCategoryModelBuilder id(long id, long id2);

    ItemTopCategoryModelBuilder id(CharSequence key);

    ItemTopCategoryModelBuilder id(CharSequence key, long id);

    ItemTopCategoryModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ItemTopCategoryModelBuilder id(Number... ids);

    ItemTopCategoryModelBuilder onBind(j0<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder onUnbind(n0<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder onVisibilityChanged(o0<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder onVisibilityStateChanged(p0<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder spanSizeOverride(s_2.c spanSizeOverride);

    /**
     * Supplies the stream of top category lists that the row shows.
     */
    ItemTopCategoryModelBuilder observeTopCategoryData(b<List<ExploreTopCategoryViewEntity>> observeTopCategoryData);

    ItemTopCategoryModelBuilder darkMode(Boolean darkMode);

    ItemTopCategoryModelBuilder topCategoryCallback(TopCategoryCallback topCategoryCallback);
}
