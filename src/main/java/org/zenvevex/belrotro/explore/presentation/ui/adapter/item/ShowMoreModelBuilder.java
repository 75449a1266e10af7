package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import j.a.a.j0;
import j.a.a.l0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

/**
 * A builder interface to generate a model for an {@link EpoxyModel}.
 */
public interface ShowMoreModelBuilder {
    /**
     * Each setter returns a builder, so calls can be chained.
     */
    ShowMoreModelBuilder id(long id);

    ShowMoreModelBuilder id(long id1, long id2);

    ShowMoreModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s);

    ShowMoreModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                            long id);

    ShowMoreModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                            @org.jetbrains.annotations.Nullable CharSequence... charSequences);

    ShowMoreModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ShowMoreModelBuilder spanSizeOverride(@org.jetbrains.annotations.Nullable s_2.c spanSizeOverrideCallback);

    /**
     * One overload takes a listener typed on this model and its view. The other takes a plain
     * click listener, which may be null.
     */
    ShowMoreModelBuilder listener(
            l0<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder listener(@org.jetbrains.annotations.Nullable android.view.View.OnClickListener listener);

    /**
     * Takes a primitive boolean, so, unlike ItemPortLand's boxed flag, it cannot be null.
     */
    ShowMoreModelBuilder darkMode(boolean isNightMode);

    ShowMoreModelBuilder onBind(
            j0<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder onUnbind(n0<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder onVisibilityStateChanged(
            p0<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder onVisibilityChanged(
            o0<ShowMoreModel_, ShowMore> listener);
}
