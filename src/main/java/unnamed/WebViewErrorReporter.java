/*
 * Sends WebView failures to Sentry as error-level exceptions. Each exception's message names the
 * error type, the source and an optional code, and tags and a fingerprint let repeated failures
 * group together.
 */
package unnamed;

import io.sentry.IScope;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class WebViewErrorReporter implements ErrorReporter {
    public static final Companion Companion = new Companion(null);

    @Override
    public void reportError(WebViewError error) {
        final InitializationException exception = new InitializationException(describeError(error));
        // The details are applied inside the scope callback, so they attach only to this captured
        // event.
        Sentry.captureException(exception, event -> applyErrorDetails(error, event));
    }

    public static void applyErrorDetails(WebViewError error, IScope event) {
        event.setLevel(SentryLevel.ERROR);
        event.setTag("webview.source", error.getSource());
        event.setTag("webview.error_type", error.getErrorType().name());
        // Sentry tags hold strings, so the boolean is converted with String.valueOf; the optional
        // code, host and content tags are added only when present.
        event.setTag("webview.main_frame", String.valueOf(error.isMainFrame()));
        Number errorCode = error.getErrorCode();
        if (errorCode != null) {
            event.setTag("webview.error_code", String.valueOf(errorCode.intValue()));
        }
        String urlHost = error.getUrlHost();
        if (urlHost != null) {
            event.setTag("webview.url_host", urlHost);
        }
        String content = error.getContent();
        if (content != null) {
            event.setTag("webview.content", content);
        }
        String description = error.getDescription();
        if (description != null) {
            // The description is stored as an extra rather than a tag.
            event.setExtra("webview.description", description);
        }
        String source = error.getSource();
        String errorType = error.getErrorType().name();
        Integer code = error.getErrorCode();
        // Events are grouped by "webview-error", source, type and code. listOfNotNull drops a
        // missing code, so coded and uncoded errors of the same kind fall into separate groups.
        event.setFingerprint(CollectionsKt.listOfNotNull(new String[]{"webview-error", source, errorType, code != null ? String.valueOf(code.intValue()) : null}));
    }

    public final String describeError(WebViewError error) {
        Number errorCode = error.getErrorCode();
        // With code 404 the suffix is " (code 404)", giving a message of the form "WebView TYPE
        // error in 'SOURCE' (code 404)"; without a code the suffix is empty.
        String codeSuffix = errorCode != null ? " (code " + errorCode.intValue() + ")" : "";
        return "WebView " + error.getErrorType().name() + " error in '" + error.getSource() + "'" + codeSuffix;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
