/*
 * Declares a chainable Epoxy model builder for the spacer item, where every method returns the
 * builder. It exposes no content settings, only layout, identity and lifecycle hooks. Its callback
 * types are parameterized by HorizontalSpaceModel_ and the HorizontalSpace view.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface HorizontalSpaceModelBuilder {

    /**
     * A nullable callback that lets the item choose its own span count in a grid.
     */
    HorizontalSpaceModelBuilder spanSizeOverride(
            @Nullable
                    EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Each id overload combines numbers or strings into one id, which Epoxy uses to match the
     * spacer across list updates.
     */
    HorizontalSpaceModelBuilder id(long id);

    HorizontalSpaceModelBuilder id(long id1, long id2);

    HorizontalSpaceModelBuilder id(@Nullable CharSequence key);

    HorizontalSpaceModelBuilder id(@Nullable CharSequence key, long id);

    HorizontalSpaceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    HorizontalSpaceModelBuilder id(@Nullable Number... otherIds);

    /**
     * The bind, unbind and visibility callbacks receive the model and its HorizontalSpace view.
     */
    HorizontalSpaceModelBuilder onBind(OnModelBoundListener<HorizontalSpaceModel_, HorizontalSpace> listener);

    HorizontalSpaceModelBuilder onUnbind(OnModelUnboundListener<HorizontalSpaceModel_, HorizontalSpace> listener);

    HorizontalSpaceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HorizontalSpaceModel_, HorizontalSpace> listener);

    HorizontalSpaceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HorizontalSpaceModel_, HorizontalSpace> listener);
}
