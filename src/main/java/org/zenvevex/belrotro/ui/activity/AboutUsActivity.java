/*
 * Shows the about-us web page in a toolbar screen with its own back button. initViews sets up the
 * layout, edge-to-edge padding and an action bar with no title. It then installs a WebViewClient
 * through BridgeInstaller that keeps about-us links in the WebView and sends others to
 * UriLauncher, and loads the page. While the activity exists it stays registered on the default
 * EventBus, and a MessageEvent with command 50 closes it.
 */
package org.zenvevex.belrotro.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.BridgeInstaller;
import unnamed.ColorIds3;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeUtils;
import unnamed.LayoutIds9;
import unnamed.UriLauncher;
import unnamed.ViewIds;

public final class AboutUsActivity extends BaseActivity {
    private WebView webView;
    private ContentLoadingProgressBar progressBar;
    private Toolbar toolbar;
    private ImageView backButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        setContentView(LayoutIds9.activityAboutUs);

        final View toolbarTitle = findViewById(ViewIds.toolbarTitle);
        EdgeToEdgeUtils.applyContentPadding(this, toolbarTitle);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds3.statusBar));

        toolbar = findViewById(ViewIds.toolbar);
        webView = findViewById(ViewIds.webView);
        backButton = findViewById(ViewIds.backButton);
        progressBar = findViewById(ViewIds.progressBar);

        setSupportActionBar(toolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        // Back goes through the dispatcher, so any registered back callbacks still run.
        backButton.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        BridgeInstaller.install(webView, new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden once a page finishes, and nothing here shows it
                // again.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The prefix match is case-sensitive and covers both schemes. Returning false lets
                // the WebView load the page itself.
                if (StringsKt.startsWith(url, "https://www.mapapp.example/about-us", false) ||
                        StringsKt.startsWith(url, "http://www.mapapp.example/about-us", false)) {
                    return false;
                }
                // Other links open outside the app, and returning true stops the WebView from
                // loading them.
                UriLauncher.openUri(AboutUsActivity.this, Uri.parse(url));
                return true;
            }

        }, "about-us");

        webView.loadUrl("https://www.mapapp.example/about-us");
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so finish runs there even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(@NonNull final MessageEvent event) {
        // Only command 50 finishes this screen, and other commands are ignored.
        if (event.getCommand() == 50) {
            finish();
        }
    }
}
