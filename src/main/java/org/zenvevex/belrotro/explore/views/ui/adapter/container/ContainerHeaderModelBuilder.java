/*
 * Declares a chainable Epoxy model builder for a header list item: every method returns the
 * builder. Its settings mirror ContainerHeader's setters: title, load-more flag, dark mode and
 * click listener. Its callback types are parameterized by ContainerHeaderModel_ and the
 * ContainerHeader view.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ContainerHeaderModelBuilder {

    ContainerHeaderModelBuilder hasLoadMore(boolean hasLoadMore);

    ContainerHeaderModelBuilder darkMode(boolean darkMode);

    /**
     * The title can come from a string resource id, a resource with format arguments, a direct
     * CharSequence, or a plural resource.
     */
    ContainerHeaderModelBuilder title(int titleId);

    ContainerHeaderModelBuilder title(int titleId, Object... formatArgs);

    ContainerHeaderModelBuilder title(CharSequence title);

    /**
     * quantity selects the plural form, so 1 and 5 may pick different strings, and formatArgs fill
     * that form's placeholders.
     */
    ContainerHeaderModelBuilder titleQuantityRes(int pluralRes, int quantity,
            Object... formatArgs);

    /**
     * This nullable listener is a plain View click listener.
     */
    ContainerHeaderModelBuilder listener(
            @Nullable
                    View.OnClickListener listener);

    /**
     * This nullable form receives the model and view along with the click.
     */
    ContainerHeaderModelBuilder listener(
            @Nullable
                    OnModelClickListener<ContainerHeaderModel_, ContainerHeader> listener);

    ContainerHeaderModelBuilder spanSizeOverride(
            @Nullable
                    EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Each id overload folds numbers or strings into the model's id. Epoxy uses these ids to tell
     * models apart across list updates.
     */
    ContainerHeaderModelBuilder id(long id);

    ContainerHeaderModelBuilder id(long id1, long id2);

    ContainerHeaderModelBuilder id(@Nullable CharSequence key);

    ContainerHeaderModelBuilder id(@Nullable CharSequence key, long id);

    ContainerHeaderModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ContainerHeaderModelBuilder id(@Nullable Number... otherIds);

    /**
     * The bind and unbind callbacks receive the model and its ContainerHeader view.
     */
    ContainerHeaderModelBuilder onBind(OnModelBoundListener<ContainerHeaderModel_, ContainerHeader> listener);

    ContainerHeaderModelBuilder onUnbind(OnModelUnboundListener<ContainerHeaderModel_, ContainerHeader> listener);

    ContainerHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerHeaderModel_, ContainerHeader> listener);

    ContainerHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerHeaderModel_, ContainerHeader> listener);
}
