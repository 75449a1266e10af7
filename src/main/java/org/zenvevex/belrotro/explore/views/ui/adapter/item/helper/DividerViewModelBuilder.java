package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import j.a.a.j0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

/**
 * Fluent setters for a divider model. darkMode must be set before the model is added, or adding it
 * throws.
 */
public interface DividerViewModelBuilder {

    /**
     * A null value is rejected. Setting any value marks the attribute as assigned.
     */
    DividerViewModelBuilder darkMode(Boolean darkMode);

    DividerViewModelBuilder id(long id);

    DividerViewModelBuilder id(long id1, long id2);

    DividerViewModelBuilder id(CharSequence key);

    DividerViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    DividerViewModelBuilder id(CharSequence key, long id);

    DividerViewModelBuilder id(Number ...ids);

    DividerViewModelBuilder onBind(j0<DividerViewModel_, DividerView> onModelBoundListener);

    DividerViewModelBuilder onUnbind(n0<DividerViewModel_, DividerView> onModelUnboundListener);

    DividerViewModelBuilder onVisibilityChanged(o0<DividerViewModel_, DividerView> onVisibilityChanged);

    DividerViewModelBuilder onVisibilityStateChanged(p0<DividerViewModel_, DividerView> onVisibilityStateChanged);

    DividerViewModelBuilder spanSizeOverride(s_2.c spanSizeOverride);

}
