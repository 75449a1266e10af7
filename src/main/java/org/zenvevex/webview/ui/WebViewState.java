/*
 * Load states for the web view screen. Each variant without data is a singleton reached through
 * INSTANCE, and WebPageLoading is the only one carrying a value, its retry flag.
 */
package org.zenvevex.webview.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WebViewState {

    /**
     * Delegates to the no-arg constructor and ignores the marker, which may be null.
     */
    public WebViewState(DefaultConstructorMarker marker) {
        this();
    }

    public WebViewState() { }

    /**
     * Singleton variants do not override equals, so they compare by identity, and callers should
     * use INSTANCE rather than new objects.
     */
    public static final class IdleState extends WebViewState {
        public static final IdleState INSTANCE = new IdleState();
    }

    public static final class EmptyState extends WebViewState {
        public static final EmptyState INSTANCE = new EmptyState();
    }

    public static final class BlankState extends WebViewState {
        public static final BlankState INSTANCE = new BlankState();
    }

    public static final class WebPageLoading extends WebViewState {
        public final boolean isRetry;

        public WebPageLoading(boolean isRetry) {
            this.isRetry = isRetry;
        }

        public boolean isRetry() {
            return isRetry;
        }

        /**
         * Two loading states are equal when their isRetry values match, so WebPageLoading(true)
         * equals another WebPageLoading(true) but not WebPageLoading(false).
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof WebPageLoading)) return false;
            WebPageLoading that = (WebPageLoading) other;
            return this.isRetry == that.isRetry;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(isRetry);
        }

        @Override
        public String toString() {
            return "WebPageLoading(" +
                    "isRetry=" + isRetry + ")";
        }
    }

    public static final class LoadedState extends WebViewState {
        public static final LoadedState INSTANCE = new LoadedState();
    }

    public static final class ErrorState extends WebViewState {
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class UnavailableState extends WebViewState {
        public static final UnavailableState INSTANCE = new UnavailableState();
    }
}
