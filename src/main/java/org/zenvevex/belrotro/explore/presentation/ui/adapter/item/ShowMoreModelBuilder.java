/*
 * Declares the chained setters for a ShowMore row in an Epoxy list: identity, grid span, a click
 * listener, the dark-mode flag and lifecycle callbacks. Each method returns the builder, so a
 * caller can write id(...).darkMode(true).listener(...) in one expression. The listener and
 * darkMode entries line up with ShowMore's own listener and setDarkMode methods.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * A builder interface to generate a model for an {@link EpoxyModel}.
 */
public interface ShowMoreModelBuilder {
    ShowMoreModelBuilder id(long id);

    ShowMoreModelBuilder id(long id1, long id2);

    ShowMoreModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s);

    ShowMoreModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                            long id);

    ShowMoreModelBuilder id(@org.jetbrains.annotations.Nullable CharSequence s,
                            @org.jetbrains.annotations.Nullable CharSequence... charSequences);

    ShowMoreModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ShowMoreModelBuilder spanSizeOverride(@org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * The OnModelClickListener form hands back the model and the view with the click; the
     * View.OnClickListener form receives only the clicked view and may be null.
     */
    ShowMoreModelBuilder listener(
            OnModelClickListener<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder listener(@org.jetbrains.annotations.Nullable android.view.View.OnClickListener listener);

    /**
     * The flag is a primitive boolean here, unlike the boxed flags of ItemPortLandModelBuilder, so
     * it cannot be null.
     */
    ShowMoreModelBuilder darkMode(boolean isNightMode);

    /**
     * Bind and unbind hooks fire as the model is attached to and detached from a ShowMore view,
     * and the visibility hooks report how much of it is on screen.
     */
    ShowMoreModelBuilder onBind(
            OnModelBoundListener<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder onUnbind(OnModelUnboundListener<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ShowMoreModel_, ShowMore> listener);

    ShowMoreModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ShowMoreModel_, ShowMore> listener);
}
