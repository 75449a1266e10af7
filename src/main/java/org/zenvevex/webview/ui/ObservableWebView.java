package org.zenvevex.webview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * ObservableWebView is a [WebView] to update the owner of the web view of the current state, e.g.
 * going to the top of the web view or being in any other scroll
 */
public final class ObservableWebView extends WebView {

    public boolean isAtTop = true;
    public OnScrollToTopListener scrollListener;

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.webViewStyle : defStyleAttr);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnScrollToTopListener getOnScrollToTopListener() {
        return scrollListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        boolean newValue = t == 0;
        if (newValue != isAtTop) {
            OnScrollToTopListener listener = scrollListener;
            if (listener != null) {
                listener.onScrollToTop(newValue);
            }
            isAtTop = newValue;
        }
    }

    public void setOnScrollToTopListener(OnScrollToTopListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollToTopListener {
        void onScrollToTop(boolean isAtTop);
    }
}
