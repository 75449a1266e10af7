/*
 * Immutable snapshot of the web view screen: load state, URL and its open source, dark mode, a
 * close request, a temp captured file path and a file creation error flag. Changes are made by
 * building a new instance through copy or copy$default. equals compares all seven fields, so two
 * snapshots with the same values are equal.
 */
package org.zenvevex.webview.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewScreenUiState {

    public final WebViewState webViewState;
    public final String url;
    public final String openSource;
    public final boolean isDark;
    public final boolean shouldClose;
    public final String tempCapturedFilePath;
    public final boolean fileCreationError;

    public WebViewScreenUiState() {
        // Mask 127 sets all seven low bits (1+2+4+8+16+32+64), so every field takes its default:
        // BlankState, an empty URL and open source, false flags and a null file path.
        this(null, null, null, false, false, null, false, 127, null);
    }

    public WebViewScreenUiState(WebViewState webViewState, String url, String openSource, boolean isDark, boolean shouldClose, String tempCapturedFilePath, boolean fileCreationError) {
        this.webViewState = webViewState;
        this.url = url;
        this.openSource = openSource;
        this.isDark = isDark;
        this.shouldClose = shouldClose;
        this.tempCapturedFilePath = tempCapturedFilePath;
        this.fileCreationError = fileCreationError;
    }

    /**
     * Each mask bit stands for one parameter in declaration order, from bit 1 for webViewState up
     * to bit 64 for fileCreationError. A set bit replaces the passed argument with the default,
     * and a clear bit keeps it.
     */
    public WebViewScreenUiState(WebViewState webViewState, String url, String openSource, boolean isDark, boolean shouldClose, String tempCapturedFilePath, boolean fileCreationError, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? WebViewState.BlankState.INSTANCE : webViewState,
                (mask & 2) != 0 ? "" : url,
                (mask & 4) != 0 ? "" : openSource,
                (mask & 8) != 0 ? false : isDark,
                (mask & 16) != 0 ? false : shouldClose,
                (mask & 32) != 0 ? null : tempCapturedFilePath,
                (mask & 64) != 0 ? false : fileCreationError);
    }

    public boolean getFileCreationError() {
        return fileCreationError;
    }

    public String getOpenSource() {
        return openSource;
    }

    public boolean getShouldClose() {
        return shouldClose;
    }

    public String getTempCapturedFilePath() {
        return tempCapturedFilePath;
    }

    public String getUrl() {
        return url;
    }

    public WebViewState getWebViewState() {
        return webViewState;
    }

    public boolean isDark() {
        return isDark;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WebViewScreenUiState)) return false;
        WebViewScreenUiState that = (WebViewScreenUiState) other;
        // Compares with null-safe equality. Singleton states match by identity, and WebPageLoading
        // matches by its isRetry flag.
        if (!Intrinsics.areEqual(this.webViewState, that.webViewState)) return false;
        if (!Intrinsics.areEqual(this.url, that.url)) return false;
        if (!Intrinsics.areEqual(this.openSource, that.openSource)) return false;
        if (this.isDark != that.isDark) return false;
        if (this.shouldClose != that.shouldClose) return false;
        if (!Intrinsics.areEqual(this.tempCapturedFilePath, that.tempCapturedFilePath)) return false;
        if (this.fileCreationError != that.fileCreationError) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences webViewState, url and openSource directly, so these three must be non-null.
        // The defaults supply non-null values, and only tempCapturedFilePath is null-checked here.
        int h = webViewState.hashCode();
        h = h * 31 + url.hashCode();
        h = h * 31 + openSource.hashCode();
        h = h * 31 + Boolean.hashCode(isDark);
        h = h * 31 + Boolean.hashCode(shouldClose);
        h = h * 31 + (tempCapturedFilePath == null ? 0 : tempCapturedFilePath.hashCode());
        h = h * 31 + Boolean.hashCode(fileCreationError);
        return h;
    }

    @Override
    public String toString() {
        return "WebViewScreenUiState(" +
                "webViewState=" + webViewState + ", " +
                "url=" + url + ", " +
                "openSource=" + openSource + ", " +
                "isDark=" + isDark + ", " +
                "shouldClose=" + shouldClose + ", " +
                "tempCapturedFilePath=" + tempCapturedFilePath + ", " +
                "fileCreationError=" + fileCreationError +
                ")";
    }

    /**
     * Builds a fresh instance with every field given explicitly; the receiver itself is neither
     * used nor changed.
     */
    public WebViewScreenUiState copy(WebViewState webViewState, String url, String openSource, boolean isDark, boolean shouldClose, String tempCapturedFilePath, boolean fileCreationError) {
        return new WebViewScreenUiState(webViewState, url, openSource, isDark, shouldClose, tempCapturedFilePath, fileCreationError);
    }

    /**
     * A set mask bit keeps the current value from state and ignores the argument, and a clear bit
     * takes the argument. For example, mask 111 has every bit except 16, so copy$default(state,
     * null, null, null, false, true, null, false, 111, null) returns state with only shouldClose
     * set to true.
     */
    public static WebViewScreenUiState copy$default(WebViewScreenUiState state, WebViewState webViewState, String url, String openSource, boolean isDark, boolean shouldClose, String tempCapturedFilePath, boolean fileCreationError, int mask, Object unused) {
        if ((mask & 1) != 0) {
            webViewState = state.webViewState;
        }
        if ((mask & 2) != 0) {
            url = state.url;
        }
        if ((mask & 4) != 0) {
            openSource = state.openSource;
        }
        if ((mask & 8) != 0) {
            isDark = state.isDark;
        }
        if ((mask & 16) != 0) {
            shouldClose = state.shouldClose;
        }
        if ((mask & 32) != 0) {
            tempCapturedFilePath = state.tempCapturedFilePath;
        }
        if ((mask & 64) != 0) {
            fileCreationError = state.fileCreationError;
        }
        return state.copy(webViewState, url, openSource, isDark, shouldClose, tempCapturedFilePath, fileCreationError);
    }
}
