/*
 * Result of resolving a WebView URL: Loading, Failure or Success. Loading and Failure carry no
 * data and each has a single INSTANCE; equality is not overridden for them, so they compare by
 * identity. Success carries a URL and a header map and is compared by value.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public interface WebViewUrlResult {
    public static final class Loading implements WebViewUrlResult {
        @NonNull
        public static final Loading INSTANCE =  new Loading();

    }

    public static final class Failure implements WebViewUrlResult {
        @NonNull
        public static final Failure INSTANCE =  new Failure();

    }

    public static final class Success implements WebViewUrlResult {
        @NonNull
        public final String webViewUrl;
        @NonNull
        public final Map<String, String> webViewHeaders;

        @NonNull
        public final String getWebViewUrl() {
            return this.webViewUrl;
        }

        @NonNull
        public final Map<String, String> getWebViewHeaders() {
            return this.webViewHeaders;
        }

        public Success(@NonNull String webViewUrl, @NonNull Map<String, String> webViewHeaders) {
            super();
            this.webViewUrl = webViewUrl;
            this.webViewHeaders = webViewHeaders;
        }

        @NonNull
        public String toString() {
            return "Success(webViewUrl=" + this.webViewUrl + ", webViewHeaders=" + this.webViewHeaders + ")";
        }
        public int hashCode() {
            int result = this.webViewUrl.hashCode();
            // url hash * 31 + header hash. An empty map hashes to 0, so the result is then the
            // URL's hash times 31.
            return result * 31 + this.webViewHeaders.hashCode();
        }
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Success)) {
                return false;
            } else {
                WebViewUrlResult.Success success = (WebViewUrlResult.Success)other;
                if (!Intrinsics.areEqual(this.webViewUrl, success.webViewUrl)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.webViewHeaders, success.webViewHeaders)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }
}
