/*
 * Declares the chained setup calls for an ItemEmptyModel_ whose view is ItemEmpty. That view holds
 * no data, so only Epoxy's common hooks appear: ids, bind and unbind listeners, visibility
 * listeners and a span-size override. Each call returns the builder so the calls can be chained.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent builder for {@link ItemEmptyModel_}.
 */
public interface ItemEmptyModelBuilder {

    /**
     * Like other Epoxy models it needs a stable id, and the forms with several arguments merge
     * them into one.
     */
    ItemEmptyModelBuilder id(long id);

    ItemEmptyModelBuilder id(CharSequence id);

    ItemEmptyModelBuilder id(long id, long idIntegerToAdd);

    ItemEmptyModelBuilder id(CharSequence id, long idStringToAdd);

    ItemEmptyModelBuilder id(CharSequence id, CharSequence... otherIds);

    ItemEmptyModelBuilder id(Number... id);

    /**
     * The listeners receive this model and the ItemEmpty view.
     */
    ItemEmptyModelBuilder onBind(OnModelBoundListener<ItemEmptyModel_, ItemEmpty> onModelBoundListener);

    ItemEmptyModelBuilder onUnbind(OnModelUnboundListener<ItemEmptyModel_, ItemEmpty> onModelUnboundListener);

    ItemEmptyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemEmptyModel_, ItemEmpty> onModelVisibilityStateChangedListener);

    ItemEmptyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemEmptyModel_, ItemEmpty> onModelVisibilityChangedListener);

    ItemEmptyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
