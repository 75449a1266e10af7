/*
 * Hosts a WebView, inflated from a layout, that shows HTML text inside a styled right-to-left page
 * and intercepts every link tap. A tapped URL whose query carries a non-empty category id goes to
 * the deep-link listener. Any other URL is handed to an outside activity through ACTION_VIEW, and
 * the WebView itself never navigates away.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.Constants;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.OnItemClickListener;

public class ItemWebView extends FrameLayout {

    private static final String UTF_8 = "UTF-8";
    private static final String HTML_TYPE = "text/html";
    private WebView webView;
    private OnItemClickListener<String> onDeeplinkClicked;

    public ItemWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Returns null for a null or empty url and for non-hierarchical URIs such as mailto links,
     * whose query cannot be read. Otherwise it returns the value of the query parameter named by
     * Constants.ID, or null when that parameter is absent.
     */
    private String getCategoryIdFromUrl(String url) {
        if (url == null || url.isEmpty())
            return null;
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() ? uri.getQueryParameter(Constants.ID) : null;
    }

    /**
     * Wraps the body fragment in a page whose text is white in dark mode and black otherwise. The
     * four-digit #0000 background has zero alpha, so the page is transparent.
     */
    public static String getHTMLCode(String data, boolean darkMode) {
        return "<html lang=\"fa\">\n\n" +
                "   <head>\n" +
                "        <style type=\"text/css\">" +
                "           @font-face {\n" +
                "                font-family: vazir;\n" +
                "                src: url('file:///android_asset/fonts/Vazir-FD.ttf');\n" +
                "                font-weight: normal;\n" +
                "             }" +
                "          body{" +
                "                color:" + (darkMode ? "#FFF" : "#000") + ";" +
                "                background-color: #0000;" +
                "                direction: rtl;" +
                "                font-size: 0.8rem;" +
                "                line-height: 1.8em;" +
                "                text-align: justify;" +
                "                font-family: vazir ;}" +
                "          a{" +
                "                text-decoration:none ;}" +
                "      </style>" +
                "   </head>" +
                "<body>\n" + data + "</body></html>";
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // inflate attaches the layout to this FrameLayout, which is why findViewById can then find
        // the WebView inside it.
        inflate(getContext(), R.layout.item_webview, this);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String categoryId = getCategoryIdFromUrl(url);
                if (categoryId == null || categoryId.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the activity start from a context that may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        webView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else {
                    if (onDeeplinkClicked != null)
                        onDeeplinkClicked.onClick(categoryId);
                }
                // Returning true in both branches keeps the WebView from loading the URL itself.
                return true;
            }
        });
    }

    public void deepLinkListener(OnItemClickListener<String> onDeeplinkClicked) {
        this.onDeeplinkClicked = onDeeplinkClicked;
    }

    public void setData(CharSequence data) {
        // data must be non-null because toString is called on it. The text always gets the light
        // style with black text, and the base URL is null.
        webView.loadDataWithBaseURL(null, getHTMLCode(data.toString(), false), HTML_TYPE, UTF_8, null);
    }

}
