/*
 * Declares the chainable setters for an Epoxy model whose view is ItemTopCategory, each returning
 * the builder. Besides the id overloads, lifecycle listeners and span override, it carries the
 * three values ItemTopCategory accepts: the PublishSubject of category lists, the dark-mode flag
 * and the TopCategoryCallback.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.TopCategoryCallback;

public interface ItemTopCategoryModelBuilder {

    ItemTopCategoryModelBuilder id(long id);

    ItemTopCategoryModelBuilder id(long id, long id2);

    ItemTopCategoryModelBuilder id(CharSequence key);

    ItemTopCategoryModelBuilder id(CharSequence key, long id);

    ItemTopCategoryModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ItemTopCategoryModelBuilder id(Number... ids);

    ItemTopCategoryModelBuilder onBind(OnModelBoundListener<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder onUnbind(OnModelUnboundListener<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemTopCategoryModel_, ItemTopCategory> callback);

    ItemTopCategoryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * A PublishSubject replays nothing, so the view only sees lists emitted after it subscribes;
     * in ItemTopCategory each new subject replaces the previous subscription.
     */
    ItemTopCategoryModelBuilder observeTopCategoryData(PublishSubject<List<ExploreTopCategoryViewEntity>> observeTopCategoryData);

    /**
     * ItemTopCategory.setDarkMode unboxes this value, so passing null there throws
     * NullPointerException.
     */
    ItemTopCategoryModelBuilder darkMode(Boolean darkMode);

    ItemTopCategoryModelBuilder topCategoryCallback(TopCategoryCallback topCategoryCallback);
}
