/*
 * Shows a web page named by the launching intent in a WebView, with a back button and a toolbar
 * title that follows the page's own title. init caches the views that loadUi and load use, so both
 * depend on it having run first. loadUi enables JavaScript and installs the client, and load
 * builds the URL and starts loading. Only http and https links stay in the WebView; links with
 * other schemes are sent to other apps.
 */
package org.zenvevex.belrotro.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.belrotro.utils.Tools;

import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class PromotionActivity extends BaseActivity {
    public WebView webView;
    public TextView titleTextView;
    public ProgressBar progressBar;

    public void back() {
        onBackPressed();
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_promotion);
        findViewById(R.id.vContent);
        webView = findViewById(R.id.wvContent);
        titleTextView = findViewById(R.id.tvActionBarTitle);
        progressBar = findViewById(R.id.center_progress_bar);
        findViewById(R.id.backImageView).setOnClickListener(v -> back());

    }

    @Override
    public void load() {
        // Without the intentUrl extra nothing is loaded and the WebView stays blank. The extra's
        // value is followed by ?namtab= and the Android ID returned by Tools.
        if (getIntent().hasExtra("intentUrl")) {
            String url = getIntent().getStringExtra("intentUrl")+"?namtab="+Tools.getAndroidId(this);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    // Null or empty titles are ignored, so the toolbar keeps its last text.
                    if (s != null && s.length() > 0)
                        titleTextView.setText(s);
                }
            });
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadUi() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PromotionWebViewClient());
    }

    @Override
    public void listener() {

    }

    public class PromotionWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is reached through the static accessor on the outer activity. Every finished
            // page hides it, later navigations included, and nothing here shows it again.
            PromotionActivity.getProgressBar(PromotionActivity.this).setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // isNetworkUrl is true only for http and https URLs; returning false lets the WebView
            // load them itself.
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }else{
                // Non-network schemes are handed to other apps
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // True stops the WebView from loading the URL, even when no app could open it and the
            // exception was only logged. A tel: link, for example, is never rendered in the page.
            return true;
        }
    }

    public static ProgressBar getProgressBar(PromotionActivity promotionActivity) {
        return promotionActivity.progressBar;
    }



}
