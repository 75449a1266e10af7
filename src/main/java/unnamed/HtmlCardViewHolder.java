package unnamed;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.zenvevex.belrotro.utils.StringUtils;

/**
 * Shows an HTML card's body in a WebView. With an action, a tapped link hands the card to the
 * renderer instead of loading the link in the card.
 */
public class HtmlCardViewHolder extends BaseAdapterViewHolder {

    public final WebView webView;

    public HtmlCardViewHolder(View itemView) {
        super(itemView);
        webView = itemView.findViewById(ViewIds.webView);
        // Transparent, so the card's background shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void bind(MessageModel model, AdapterViewRenderer renderer) {
        super.bind(model, renderer);
        // A new client on every bind, so a recycled holder reports taps for its current model.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils.hasText(model.action)) {
                    renderer.bindView(container, model);
                }
                // The card never navigates away from its own HTML.
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, model.body == null ? "" : model.body, "text/html", "UTF-8", null);
    }
}
