package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.zenvevex.belrotro.explore.views.ui.adapter.callback.OnItemClickListener;

/**
 * Declares the chainable setters of a model for ItemWebView, each returning the builder so calls
 * can be strung together. It covers several id overloads, the deep-link listener, the body text
 * and the bind, unbind and visibility listeners typed to ItemWebViewModel_ and ItemWebView.
 */
public interface ItemWebViewModelBuilder {
    ItemWebViewModelBuilder id(long id);

    ItemWebViewModelBuilder id(long id1, long id2);

    ItemWebViewModelBuilder id(CharSequence key);

    ItemWebViewModelBuilder id(CharSequence key1, long id2);

    ItemWebViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ItemWebViewModelBuilder id(Number... ids);

    /**
     * Matches ItemWebView.deepLinkListener, whose listener receives the category id taken from a
     * tapped link.
     */
    ItemWebViewModelBuilder deepLinkListener(OnItemClickListener<String> onDeeplinkClicked);

    /**
     * Matches ItemWebView.setData, which calls toString on the text and wraps it in the styled
     * HTML page.
     */
    ItemWebViewModelBuilder data(CharSequence data);

    ItemWebViewModelBuilder onBind(OnModelBoundListener<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onUnbind(OnModelUnboundListener<ItemWebViewModel_, ItemWebView> listener);

    ItemWebViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemWebViewModel_, ItemWebView> listener
    );

    ItemWebViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ItemWebViewModel_, ItemWebView> listener
    );

    ItemWebViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ItemWebViewModelBuilder data(int value);

    ItemWebViewModelBuilder data(int value, Object... formatArgs);

    ItemWebViewModelBuilder dataQuantityRes(
            int value,
            int quantity,
            Object... formatArgs
    );
}
