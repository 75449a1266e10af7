/*
 * WebViewClient that confines a WebView to allowed URLs. A top-level navigation passes only if its
 * scheme is in config.allowedSchemes, urlPolicy allows the URI and the redirect limit is not
 * exceeded. Subresources can also be filtered, with blocked ones answered by an empty body. Page
 * events are tied to a generation number read from generationSource at construction and at each
 * page start. onFailure, onFinished and onVisible fire only while that number is unchanged, so
 * events from a superseded load are ignored. navigationBlocked, set on any main-frame failure and
 * cleared at the next page start, also holds back the visible and finished callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * WebViewClient that checks navigations and subresource requests
 * against a URL allowlist.
 */
public final class SandboxedWebViewClient extends WebViewClient {

    public final UrlAllowlist urlPolicy;
    public final SandboxConfig config;
    public final Function1<Uri, Unit> onBlockedUrl;
    public final Function0<Unit> onFailure;
    public final Function0<Unit> onFinished;
    public final Function0<Unit> onVisible;
    public final Function0<Integer> generationSource;
    public final Function0<Unit> onRenderGone;
    /**
     * Set by reportBlocked, cleared in onPageStarted; while true, onVisible and onFinished are not
     * called.
     */
    public boolean navigationBlocked;
    /**
     * Counts every navigation that passes the scheme and policy checks since the last
     * onPageFinished of the current generation, not only server redirects.
     */
    public int redirectCount;

    /**
     * Generation snapshot compared by hasGenerationChanged; refreshed in onPageStarted.
     */
    public int lastGeneration;

    public SandboxedWebViewClient(UrlAllowlist urlPolicy,
                                   SandboxConfig config,
                                   Function1<? super Uri, Unit> onBlockedUrl,
                                   Function0<Unit> onFailure,
                                   Function0<Unit> onFinished,
                                   Function0<Unit> onVisible,
                                   Function0<Integer> generationSource,
                                   Function0<Unit> onRenderGone) {
        this.urlPolicy = urlPolicy;
        this.config = config;
        this.onBlockedUrl = (Function1<Uri, Unit>) onBlockedUrl;
        this.onFailure = onFailure;
        this.onFinished = onFinished;
        this.onVisible = onVisible;
        this.generationSource = generationSource;
        this.onRenderGone = onRenderGone;
        // Snapshot taken here so events arriving before the first onPageStarted are checked
        // against the initial generation.
        lastGeneration = generationSource.d().intValue();
    }

    // Default-argument constructor: bits 0x20, 0x40 and 0x80 select the defaults
    // for onVisible, generationSource and onRenderGone.
    public SandboxedWebViewClient(UrlAllowlist urlPolicy,
                                   SandboxConfig config,
                                   Function1 onBlockedUrl,
                                   Function0 onFailure,
                                   Function0 onFinished,
                                   Function0 onVisible,
                                   Function0 generationSource,
                                   Function0 onRenderGone,
                                   int defaultsMask,
                                   DefaultsMarker marker) {
        // The default generationSource always returns 0, so with bit 0x40 set hasGenerationChanged
        // stays false; e.g. mask 0xA0 replaces only onVisible and onRenderGone.
        this(urlPolicy, config, onBlockedUrl, onFailure, onFinished,
                (defaultsMask & 0x20) != 0 ? (Function0<Unit>) () -> Unit.INSTANCE : onVisible,
                (defaultsMask & 0x40) != 0 ? (Function0<Integer>) () -> 0 : generationSource,
                (defaultsMask & 0x80) != 0 ? (Function0<Unit>) () -> Unit.INSTANCE : onRenderGone);
    }

    public final boolean hasGenerationChanged() {
        return lastGeneration != generationSource.d().intValue();
    }

    public final void reportBlocked() {
        // A failure from an older generation is dropped, so it cannot mark the current page
        // blocked.
        if (!hasGenerationChanged()) { 
            navigationBlocked = true; 
            onFailure.d(); 
        }
    }
    /**
     * Returns true when the URI has no scheme or its lower-cased scheme is absent from
     * config.allowedSchemes, so true means the scheme is to be blocked; "HTTPS" is looked up as
     * "https".
     */
    public final boolean isAllowedScheme(Uri uri) {
        String s = uri.getScheme();
        String lower = s != null ? s.toLowerCase(Locale.ROOT) : null;
        return lower == null || !config.allowedSchemes().contains(lower);
    }
    public final boolean shouldBlockNavigation(Uri uri) {
        // A bad scheme or a disallowed URL blocks silently apart from logging; only the redirect
        // limit below also calls reportBlocked.
        if (isAllowedScheme(uri)) {
            Timber.w("Sandboxed WebView tried to open blocked scheme: " + uri + " \u2014 BLOCKED");
            return true;
        }
        if (!urlPolicy.isAllowedUri(uri)) {
            Timber.w("Sandboxed WebView tried to navigate to unauthorized URL: " + uri + " \u2014 BLOCKED");
            return true;
        }
        redirectCount++;
        // With maxRedirects 3, the fourth allowed navigation before a matching onPageFinished is
        // blocked and reported.
        if (redirectCount > config.maxRedirects()) {
            Timber.w("Sandboxed WebView exceeded max redirects (" + redirectCount + ") \u2014 BLOCKED");
            reportBlocked();
            return true;
        }
        return false;
    }
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Skipped for a stale generation or after a failure, so onVisible reflects only a clean
        // current load.
        if (hasGenerationChanged() || navigationBlocked) {
            return;
        }
        onVisible.d();
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each load starts unblocked and takes a fresh generation, making events of earlier loads
        // stale; redirectCount is not reset here.
        navigationBlocked = false; 
        lastGeneration = generationSource.d().intValue(); 
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (uri == null) {
            // Returning true cancels a navigation that has no URL.
            return true;
        }
        // A user-initiated link to a scheme outside the list goes to onBlockedUrl and is
        // cancelled; without a gesture the same URI is blocked below only with a log line.
        if (request.hasGesture() && !isAllowedScheme(uri)) {
            this.onBlockedUrl.a(uri);
            return true;
        }
        return shouldBlockNavigation(uri);
    }
    @Override
    @DeprecatedApi
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri;
        // A missing URL is cancelled; otherwise the same checks as the request-based overload
        // apply, with no gesture handling.
        return (url == null || (uri = Uri.parse(url)) == null) ? true : shouldBlockNavigation(uri);
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri reqUrl;
        // Returning null lets the WebView load normally, so with filtering off, or with no request
        // or URL, nothing is intercepted.
        if (request == null || (reqUrl = request.getUrl()) == null || !config.filterSubresources()) {
            return null;
        }
        String scheme = reqUrl.getScheme();
        String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
        if (lowerScheme != null) {
            // blob, data and about URLs are let through without the allowlist check.
            switch (lowerScheme) {
                case "blob":
                case "data":
                case "about":
                    return null;
            }
        }
        if (!this.urlPolicy.isAllowedUri(reqUrl)) {
            Timber.w("SandboxedWebViewClient: Blocked subresource request: " + String.valueOf(reqUrl));
            // The blocked resource is replaced by an empty text/plain body instead of being
            // fetched.
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
        return null;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the current generation resets the counter and reports completion; a blocked page
        // resets the count but does not call onFinished.
        if (!hasGenerationChanged()) { 
            redirectCount = 0;
            if (!navigationBlocked) onFinished.d();
        }
    }

    @Override
    @DeprecatedApi
    public void onReceivedError(WebView view, int errorCode,
                                 String description, String url) {
        // This older overload gives no frame information, so every error it reports is treated as
        // a main-frame failure.
        reportBlocked();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Subresource failures are ignored; only main-frame errors mark the page blocked.
        if (request != null && request.isForMainFrame()) reportBlocked();
    }

    @Override
    public void onReceivedHttpError(WebView view,
                                     WebResourceRequest request,
                                     WebResourceResponse errorResponse) {
        if (request != null && request.isForMainFrame()) reportBlocked();
    }

    @Override
    public void onReceivedSslError(WebView view,
                                    SslErrorHandler handler,
                                    SslError error) {
        // Cancelling stops the load on the certificate error; the log holds only the primary error
        // code, or null when no error object is given.
        if (handler != null) handler.cancel();
        Timber.e("SSL error in sandboxed WebView: " + (error != null ? Integer.valueOf(error.getPrimaryError()) : null));
        reportBlocked();
    }

    /**
     * Reports the lost render process and returns true to mark it as handled.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        onRenderGone.d();
        return true;
    }

}
