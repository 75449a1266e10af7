/*
 * WebViewClient that reports page completion and main-frame load errors to callbacks given at
 * construction, and routes link clicks. URLs with the belrotro scheme, and http or https URLs
 * whose target query parameter equals "external", go to callbacks whose Boolean result becomes the
 * override decision. The predicate helpers feed shouldOverrideUrlLoading.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CustomWebViewClient extends WebViewClient {
    public static final Companion Companion = new Companion(null);
    private static final String TARGET_EXTERNAL = "external";
    public final Function0<Unit> onPageFinishedCallback;
    public final Function1<Uri, Boolean> onBelrotroSchemeCallback;
    public final Function1<Uri, Boolean> onExternalTargetCallback;
    public final Function1<Integer, Unit> onErrorCallback;

    public CustomWebViewClient(Function0<Unit> function0, Function1<? super Uri, Boolean> function1, Function1<? super Uri, Boolean> function12, Function1<? super Integer, Unit> function13) {
        this.onPageFinishedCallback = function0;
        // The casts narrow the wildcard-typed parameters so the fields can be invoked directly
        // with a Uri or Integer argument.
        this.onBelrotroSchemeCallback = (Function1<Uri, Boolean>) function1;
        this.onExternalTargetCallback = (Function1<Uri, Boolean>) function12;
        this.onErrorCallback = (Function1<Integer, Unit>) function13;
    }

    public final boolean isExternalTarget(Uri uri) {
        // Exact, case-sensitive match, so ?target=External is not external; a missing target
        // parameter yields null and so false.
        return Intrinsics.areEqual(uri.getQueryParameter("target"), TARGET_EXTERNAL);
    }

    public final boolean isBelrotroScheme(Uri uri) {
        return Intrinsics.areEqual(uri.getScheme(), "belrotro");
    }

    public final boolean isHttpScheme(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        // Case-insensitive, so HTTPS or Http also count; a scheme-less relative URI stops at the
        // null check and returns false.
        return StringsKt.equals(scheme, "http", true) || StringsKt.equals(scheme, "https", true);
    }

    public final boolean isExternalHttpTarget(Uri uri) {
        // Both must hold: a mailto link with target=external is not matched.
        return isExternalTarget(uri) && isHttpScheme(uri);
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The callback receives neither the view nor the URL, so listeners learn only that some
        // page finished.
        this.onPageFinishedCallback.invoke();
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures are reported, so a broken image or script inside a page does
        // not reach the error callback.
        if (request != null && request.isForMainFrame()) {
            // Passes the platform error code, or null when no error object was supplied.
            this.onErrorCallback.invoke(error != null ? Integer.valueOf(error.getErrorCode()) : null);
        }
    }

    /**
     * A null request or URL returns false, so the WebView loads the page itself. For a
     * belrotro-scheme URL, onBelrotroSchemeCallback decides. For an external http target,
     * onExternalTargetCallback gets the URL without its "target" parameter. Everything else loads
     * normally.
     */
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url;
        return (request == null || (url = request.getUrl()) == null) ? false : isBelrotroScheme(url) ? this.onBelrotroSchemeCallback.invoke(url).booleanValue() : isExternalHttpTarget(url) ? this.onExternalTargetCallback.invoke(UriUtils.removeQueryParam(url, "target")).booleanValue() : false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
