/*
 * Declares the chained setters for one list row backed by ItemWebView: identity, grid span, the
 * HTML content and lifecycle callbacks. ItemWebViewModel_ implements it and returns itself from
 * each method.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * A builder interface to generate a model for an {@link EpoxyModel}.
 */
public interface ItemWebViewModelBuilder {
    ItemWebViewModelBuilder id(long id);

    ItemWebViewModelBuilder id(long id1, long id2);

    ItemWebViewModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s);

    ItemWebViewModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                               long id);

    ItemWebViewModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                               @org.jetbrains.annotations.Nullable CharSequence... charSequences);

    ItemWebViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ItemWebViewModelBuilder spanSizeOverride(@org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * Content can be literal text, a string resource, a formatted string resource or a plural
     * resource picked by quantity. ItemWebViewModel_ requires one of these before the model is
     * added to a controller, and it throws if data(CharSequence) receives null.
     */
    ItemWebViewModelBuilder data(CharSequence data);

    ItemWebViewModelBuilder data(@androidx.annotation.StringRes int dataRes);

    ItemWebViewModelBuilder data(
            @androidx.annotation.StringRes int dataRes, Object... formatArgs);

    ItemWebViewModelBuilder dataQuantityRes(
            @androidx.annotation.PluralsRes int dataRes, int quantity, Object... formatArgs);

    /**
     * Callbacks receive the model and its ItemWebView. When ItemWebViewModel_ compares models, it
     * counts only whether each callback is set, not which listener it is.
     */
    ItemWebViewModelBuilder onBind(
            OnModelBoundListener<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onUnbind(OnModelUnboundListener<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ItemWebViewModel_, ItemWebView> listener);
}
