/*
 * Declares the chained setters for a divider item, each returning the builder, so the calls can be
 * strung together before the item is added.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public interface DividerViewModelBuilder {

    /**
     * Required: DividerViewModel_ rejects null here and will not be added until this has been
     * called.
     */
    DividerViewModelBuilder darkMode(Boolean darkMode);

    /**
     * The id overloads form the item's id from a number, a pair of numbers, a key, several keys, a
     * key with a number, or a list of numbers.
     */
    DividerViewModelBuilder id(long id);

    DividerViewModelBuilder id(long id1, long id2);

    DividerViewModelBuilder id(CharSequence key);

    DividerViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    DividerViewModelBuilder id(CharSequence key, long id);

    DividerViewModelBuilder id(Number ...ids);

    DividerViewModelBuilder onBind(OnModelBoundListener<DividerViewModel_, DividerView> onModelBoundListener);

    DividerViewModelBuilder onUnbind(OnModelUnboundListener<DividerViewModel_, DividerView> onModelUnboundListener);

    DividerViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DividerViewModel_, DividerView> onVisibilityChanged);

    DividerViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DividerViewModel_, DividerView> onVisibilityStateChanged);

    DividerViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
