/*
 * Shows one web page full-screen inside a WebView that is built in code and added to a container
 * from the layout. onCreate sets the layout and bar styling, reads the "url" extra, creates the
 * WebView and installs its client through BridgeInstaller, and only then loads the URL. The static
 * createIntent builds the intent that carries the URL under the same "url" key that readUrlExtra
 * reads.
 */
package org.belrotro.infobox.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BridgeInstaller;
import unnamed.ColorIds;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.Ids;
import unnamed.LayoutIds8;

public class InternalWebViewActivity extends AppCompatActivity {

    public WebView webView;
    public ViewGroup container;
    public String url;

    public static Intent createIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, InternalWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    private void readUrlExtra() {
        Bundle bundle = getIntent().getExtras();
        // A missing "url" key gives the empty default, which onCreate treats as nothing to load.
        url = bundle.getString("url", "");
    }

    private void initWebView() {
        container = findViewById(Ids.webview_container);

        // If creating the WebView throws, the trace is printed and webView stays null, so onCreate
        // skips loading.
        try {
            webView = new WebView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            webView.setLayoutParams(params);
            container.addView(webView);
            setupWebViewClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupWebViewClient() {
        // The loaded page closes this screen by navigating to the exit URL
        BridgeInstaller.install(webView, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String bridgeUrl) {
                // Returning false lets the WebView load every other URL itself; the exit URL is
                // consumed by returning true after finish(), so it is never loaded.
                if (!"infobox:exit_webview".equals(bridgeUrl)) {
                    return false;
                }

                finish();
                return true;
            }
        }, "infobox-internal");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds8.activity_internal_web_view);

        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this,false, ContextCompat.getColor(this, ColorIds.status_bar));

        readUrlExtra();
        initWebView();

        // Loads only when the WebView was created and a non-empty URL was passed.
        if (webView != null && url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

}
