/*
 * Renders an HTML fragment block in a WebView, wrapped by getHTMLCode in a right-to-left,
 * justified page with an asset font and a transparent background. bind sets the bottom shadow's
 * gradient for the current mode, installs a WebViewClient that intercepts every link, loads the
 * wrapped page and toggles the shadow. Links that carry an id query parameter go to the deep-link
 * listener; all other links open outside the app.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.belrotro.utils.intent.OpenBrowserExtentionFunctionKt;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.HtmlItemViewEntity;

import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class HtmlItemViewHolder extends ExploreViewHolder {
    private static final String HTML_TYPE = "text/html", UTF_8 = "UTF-8";
    private final WebView webView ;
    private final View bottomShadowView;

    public HtmlItemViewHolder(View itemView) {
        super(itemView);
        webView = itemView.findViewById(R.id.webView);
        bottomShadowView = itemView.findViewById(R.id.bottomShadowView);
        // The WebView is forced to the full physical display width from the system resources, not
        // to the parent's width.
        webView.getLayoutParams().width = getScreenWidth();
        webView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent background lets the row's own color show through, and the view renders on
        // a software layer instead of with hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private LoggerItemClickPayload fillViewHolderLevelEventLog(HtmlItemViewEntity htmlItemViewEntity) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(htmlItemViewEntity.getId())
                .setItemIndex(getBindingAdapterPosition())
                .setBlockId(htmlItemViewEntity.getId())
                .setBlockIndex(getBindingAdapterPosition())
                .setItemType("HTML")
                .setHasPhoto(String.valueOf(false))
                .setHasDescription(String.valueOf(htmlItemViewEntity.getContent() != null))
                .build();
    }

    private String getBlockIdFromUrl(String url) {
        if (url == null || url.isEmpty()) return null;
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) return null;
        return uri.getQueryParameter("id");
    }


    /**
     * The fragment is inserted verbatim between the body tags. The CSS sets black text, a fully
     * transparent background (#0000), right-to-left direction, justified text, a font loaded from
     * the app's assets, and links without underlines. The text stays black in both modes, because
     * handleDarkMode changes only the shadow.
     */
    public static String getHTMLCode(String inputHtml) {
        return  "<html lang=\"fa\">\n" +
                "\n" +
                "   <head>\n" +
                "        <style type=\"text/css\">           @font-face {\n" +
                "                font-family: vazir;\n" +
                "                src: url('file:///android_asset/fonts/vazir_regular_fd.ttf');\n" +
                "                font-weight: normal;\n" +
                "             }          body{                color:#000;                background-color: #0000;                direction: rtl;                font-size: 0.8rem;                line-height: 1.8em;                text-align: justify;                font-family: vazir ;}          a{                text-decoration:none ;}      </style>   </head>" +
                "<body>\n" +
                inputHtml +
                "</body>" +
                "</html>";
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Only the bottom gradient differs between modes. The page's text color comes from the fixed
     * CSS.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_dark));
        } else {
            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_white));
        }
    }

    @Override
    public void bind( @org.jetbrains.annotations.NotNull BlockViewEntity viewEntity, int pos, boolean isDarkMode, @org.jetbrains.annotations.NotNull PublishSubject<String> clickCallback, @org.jetbrains.annotations.NotNull PublishSubject<TopCategoryListViewHolder.Instruction> instructionCallback, @org.jetbrains.annotations.NotNull ExploreViewHolderInterfacePack interfacePack) {

        handleDarkMode(isDarkMode);
        HtmlItemViewEntity entity = (HtmlItemViewEntity) viewEntity.getData();
        // A new client on each bind captures this bind's entity and pack, so link taps log the
        // block currently shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String blockId = getBlockIdFromUrl(url);
                if (blockId == null || blockId.isEmpty()){
                    OpenBrowserExtentionFunctionKt.openInBrowserOrToast(itemView.getContext(), Uri.parse(url));
                }
                else {
                    interfacePack.onHtmlDeepLinkClickListener.onClick(blockId, fillViewHolderLevelEventLog(entity));
                }

                // Returning true stops the WebView from navigating itself, so the rendered block
                // never leaves its content whichever branch ran.
                return true;
            }
        });
        // A null base URL loads the wrapped page as plain data with the given MIME type and
        // encoding.
        webView.loadDataWithBaseURL(null,getHTMLCode(entity.getContent()),HTML_TYPE,UTF_8,null);

        if(entity.isHasBottomShadow()){
            bottomShadowView.setVisibility(View.VISIBLE);
        }else {
            bottomShadowView.setVisibility(View.GONE);
        }
    }
}
