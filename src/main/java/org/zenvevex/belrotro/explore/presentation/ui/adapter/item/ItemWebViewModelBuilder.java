package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import j.a.a.j0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

/**
 * A builder interface to generate a model for an {@link EpoxyModel}.
 */
public interface ItemWebViewModelBuilder {
    /**
     * Each setter returns a builder, so calls can be chained.
     */
    ItemWebViewModelBuilder id(long id);

    ItemWebViewModelBuilder id(long id1, long id2);

    ItemWebViewModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s);

    ItemWebViewModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                               long id);

    ItemWebViewModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                               @org.jetbrains.annotations.Nullable CharSequence... charSequences);

    ItemWebViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ItemWebViewModelBuilder spanSizeOverride(@org.jetbrains.annotations.Nullable s_2.c spanSizeOverrideCallback);

    /**
     * One of the data overloads must be called before the model is added, or addTo throws
     * IllegalStateException.
     */
    ItemWebViewModelBuilder data(CharSequence data);

    ItemWebViewModelBuilder data(@androidx.annotation.StringRes int dataRes);

    ItemWebViewModelBuilder data(
            @androidx.annotation.StringRes int dataRes, Object... formatArgs);

    /**
     * Quantity selects the plural form of the resource, and formatArgs fill its placeholders.
     */
    ItemWebViewModelBuilder dataQuantityRes(
            @androidx.annotation.PluralsRes int dataRes, int quantity, Object... formatArgs);

    /**
     * These hooks receive this model type together with the ItemWebView view.
     */
    ItemWebViewModelBuilder onBind(
            j0<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onUnbind(n0<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onVisibilityStateChanged(
            p0<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onVisibilityChanged(
            o0<ItemWebViewModel_, ItemWebView> listener);
}
