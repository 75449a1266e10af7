/*
 * Shows an HTML fragment inside a WebView inflated from a layout, wrapping the fragment in a page
 * with right-to-left, justified text in a font loaded from the app's assets. getHTMLCode builds
 * the full page, and setData feeds it to the WebView that init found, so setData relies on the
 * constructor having run init.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.zenvevex.belrotro.explore.R;

public class ItemWebView extends FrameLayout {
    private static final String HTML_TYPE = "text/html";
    private static final String UTF_8 = "UTF-8";
    private WebView webView;

    public ItemWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Only the text colour depends on night mode: black (#000) by default and white (#FFF) when
     * isNightMode is true. The background is a four-digit hex colour with zero alpha, so the page
     * stays transparent over whatever is behind the view.
     */
    public static String getHTMLCode(String content, boolean isNightMode) {
        String textColor = "#000";
        if (isNightMode) {
            textColor = "#FFF";
        }
        return "<html lang=\"fa\">\n\n" +
                "   <head>\n" +
                "        <style type=\"text/css\">" +
                "           @font-face {\n" +
                "                font-family: vazir;\n" +
                "                src: url('file:///android_asset/fonts/Vazir-FD.ttf');\n" +
                "                font-weight: normal;\n" +
                "             }" +
                "          body{" +
                "                color:" + textColor + ";" +
                "                background-color: #0000;" +
                "                direction: rtl;" +
                "                font-size: 0.8rem;" +
                "                line-height: 1.8em;" +
                "                text-align: justify;" +
                "                font-family: vazir ;" +
                "}" +
                "          a{" +
                "                text-decoration:none ;}" +

                "      </style>" +
                "   </head><body>\n" + content + "</body></html>";
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        inflate(getContext(), R.layout.item_webview, this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void setData(CharSequence data) {
        // The page is loaded with a null base URL, as text/html in UTF-8. The night-mode flag is
        // fixed at false here, so text renders black.
        webView.loadDataWithBaseURL(null, getHTMLCode(data.toString(), false), HTML_TYPE, UTF_8, null);

    }
}
