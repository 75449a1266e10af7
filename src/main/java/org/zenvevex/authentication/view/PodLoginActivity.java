/*
 * Runs a login page inside a WebView and hands the resulting code back to the calling activity.
 * onCreate builds the view model, then initViews binds its loading and URL LiveData to the
 * progress bar and the WebView, configures the WebView and sets the start URL, which the URL
 * observer then loads. PodWebViewClient watches navigation: a URL with a "code" query parameter
 * ends the screen with RESULT_OK and that code, while a main-frame load error ends it with
 * RESULT_CANCELED.
 */
package org.zenvevex.authentication.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import api.PodApiProvider;
import authentication.R;
import config.BaseUrlProvider;
import viewmodel.PodLoginViewModel;
import viewmodel.PodLoginViewModelFactory;

/**
 * A login screen that offers Pod login via Pod Auth
 */
public class PodLoginActivity extends AppCompatActivity {

    public PodLoginViewModel viewModel;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod_login);
        ViewModelProvider.Factory factory = new PodLoginViewModelFactory(PodApiProvider.create());
        // The factory is needed because the view model takes an API client in its constructor; the
        // provider returns the same instance for this activity across configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(PodLoginViewModel.class);
        initViews();
    }

    public final void initViews(){
        //references
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        //view model observers
        viewModel.loading().observe(this,this::showProgress);
        viewModel.url().observe(this,this::loadUrl);
        //configurations
        configureWebView();
        // The custom client is installed before the start URL is set, so it already sees the first
        // navigation.
        loadPodUrl();
    }
    public final void showProgress(Boolean show){
        progressBar.setVisibility(show?View.VISIBLE:View.GONE);
    }
    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }
    /**
     * The caller reads the value from the "code" extra of the result Intent.
     */
    public final void returnPodCode(String code) {
        // pass pod code back to the caller
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
    }

    public final void loadPodUrl() {
        // Setting the value is what loads the page: the observer from initViews passes it to
        // loadUrl.
        String url = BaseUrlProvider.getBaseUrl() + "pod/redirect-to-pod";
        viewModel.url().setValue(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport fits the page to the screen width; pinch zoom stays
        // on while the on-screen zoom buttons are hidden.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new PodWebViewClient());
    }

    public class PodWebViewClient extends WebViewClient {

        /**
         * Set after a main-frame failure so a later onPageFinished does not clear the loading
         * flag.
         */
        public boolean errorOccurred = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!errorOccurred){
                viewModel.loading().setValue(false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload fires for any failed resource, not only the main page; only a
            // main page failure cancels the login with RESULT_CANCELED.
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) {
                return;
            }
            errorOccurred = true;
            webView.stopLoading();
            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean override = false;
            Uri uri = Uri.parse(url);
            // Example: a redirect to ".../callback?code=abc" returns "abc" and yields true, so the
            // WebView never loads that URL; URLs without the parameter return false and load
            // normally.
            if (uri.getQueryParameterNames().contains("code")) {
                returnPodCode(uri.getQueryParameter("code"));
                override = true;
            }
            return override;
        }
    }
}
