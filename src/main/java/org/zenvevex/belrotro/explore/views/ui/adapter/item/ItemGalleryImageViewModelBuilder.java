/*
 * Fluent builder interface for an ItemGalleryImageView model, where every method returns the
 * builder so calls can be chained. It covers ids, the image value, the dark-mode flag, two kinds
 * of click listener for the image and for the whole row, bind, unbind and visibility listeners,
 * and a span-size override. The lifecycle listener types are tied to ItemGalleryImageViewModel_
 * and ItemGalleryImageView, so callbacks receive the concrete model and view without casts.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ItemGalleryImageViewModelBuilder {
    /**
     * The key is marked nullable; the other id overloads build an id from numbers, from several
     * keys, or from a key combined with a number.
     */
    ItemGalleryImageViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ItemGalleryImageViewModelBuilder image(CharSequence v);

    /**
     * Plain View listener form; the overload below takes an OnModelClickListener, whose callbacks
     * are typed to this model and view.
     */
    ItemGalleryImageViewModelBuilder imageListener(@androidx.annotation.Nullable View.OnClickListener listener);

    ItemGalleryImageViewModelBuilder imageListener(OnModelClickListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener);

    ItemGalleryImageViewModelBuilder darkMode(boolean v);

    ItemGalleryImageViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    ItemGalleryImageViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    /**
     * Row-level click listener, separate from imageListener, which is limited to the image.
     */
    ItemGalleryImageViewModelBuilder listener(@androidx.annotation.Nullable View.OnClickListener listener);

    ItemGalleryImageViewModelBuilder listener(OnModelClickListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener);

    ItemGalleryImageViewModelBuilder id(long id);

    ItemGalleryImageViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Builds the id from two long values instead of one.
     */
    ItemGalleryImageViewModelBuilder id(long id, long id2);

    /**
     * Called after the model is bound to a view; the unbind and visibility setters below follow
     * the same typed pattern.
     */
    ItemGalleryImageViewModelBuilder onBind(OnModelBoundListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener
    );

    ItemGalleryImageViewModelBuilder onUnbind(OnModelUnboundListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener
    );

    ItemGalleryImageViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener
    );

    ItemGalleryImageViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener
    );

    /**
     * The callback is nullable and lets the item's span in a grid differ from the model's default.
     */
    ItemGalleryImageViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup);
}
