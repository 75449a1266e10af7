/*
 * Shows a feed item's HTML content in a WebView that fills the screen width. bind sets a left or
 * right background, installs a WebViewClient that routes link clicks, loads the body inside a
 * fixed right-to-left page template, and shows or hides the container from the content's flag. A
 * link with an id query parameter goes to the link handler together with an analytics event; any
 * other link is opened through UriLauncher.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class WebContentViewHolder extends BaseViewHolder2 {

    public final WebView webView;
    public final View container;

    public WebContentViewHolder(View itemView) {
        super(itemView);
        webView = itemView.findViewById(ViewIds.webView);
        container=itemView.findViewById(ViewIds.container);
        // The width in pixels comes from the system display metrics, not from the parent layout.
        webView.getLayoutParams().width = getScreenWidth();
        // Colour 0 is fully transparent.
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void bind(FeedItem feedItem,
                  int position,
                  boolean isLeft,
                  PublishSubject<String> textSignal,
                  PublishSubject<TopCategoriesHolder.SearchOption> optionSignal,
                  BaseViewHolder2.ActionHandlers handlers
    ) {
        applyBackground(isLeft);
        HtmlContent content = (HtmlContent) feedItem.getData();

        // A new client is installed on every bind, so it captures the current content and
        // handlers.
        BridgeInstaller.install(webView, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String id = parseId(url);
                if (id != null && !id.isEmpty()) {
                    handlers.linkClickListener.onLinkClick(id, toModel(content));
                } else {
                    UriLauncher.openUri(itemView.getContext(), Uri.parse(url));
                }
                // Returning true in both branches stops the WebView from navigating on its own.
                return true;
            }
        }, "explore-html");

        webView.loadDataWithBaseURL(null, wrapHtml(content.getHtml()), "text/html", "UTF-8", null);

        if (content.isContainerVisible()) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private void applyBackground(boolean isLeft) {
        if (isLeft) {
            container.setBackground(ContextCompat.getDrawable(itemView.getContext(), DrawableIds.leftBackground));
        } else {
            container.setBackground(ContextCompat.getDrawable(itemView.getContext(), DrawableIds.rightBackground));
        }
    }

    /**
     * The item id fills two fields and the adapter position fills two more. The board is "HTML",
     * hardware is "false", and product is "true" only when the HTML is non-null.
     */
    public final AnalyticsEvent toModel(HtmlContent content) {
        return new InfoBuilder()
                .setModel(content.getItemId())
                .setBuildNumber(getItemPosition())
                .setBrand(content.getItemId())
                .setVersionCode(getItemPosition())
                .setBoard("HTML")
                .setHardware(String.valueOf(false))
                .setProduct(String.valueOf(content.getHtml() != null))
                .build();
    }

    /**
     * The template sets lang fa, right-to-left text, justified alignment and a font loaded from
     * the app assets; the body is inserted as it is.
     */
    public static String wrapHtml(String body) {
        return "<html lang=\"fa\">\n\n" +
                "   <head>\n" +
                "        <style type=\"text/css\">" +
                "           @font-face {\n" +
                "                font-family: vazir;\n" +
                "                src: url('file:///android_asset/fonts/vazir_regular_fd.ttf');\n" +
                "                font-weight: normal;\n" +
                "             }" +
                "          body{" +
                "                color:#000;" +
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

                "<body>\n" + body + "</body></html>";
    }

    public final String parseId(String url) {
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("id");
        }
        return null;
    }

    public final int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
