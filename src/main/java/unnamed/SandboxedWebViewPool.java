package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;
import kotlin.collections.CollectionsKt;

/**
 * Pool of [SandboxedWebView]s, managing their lifecycle and ownership.
 *
 * Creates views and recycles them for reuse.
 */
public final class SandboxedWebViewPool {
    public static final Companion Companion = new Companion(null);

    public final Context context;
    public final SandboxConfig webViewConfig;
    public final String source;
    public final int maxIdle;
    public final int maxSize;
    public final long releaseDelayMs;

    public final WebViewQueue<SandboxedWebView> idleViews;
    public final Set<SandboxedWebView> inUse;
    public final LinkedHashMap<Object, SandboxedWebView> keyed;
    public final Map<Object, Runnable> pendingRelease;
    /**
     * Delayed evictions run on the main looper and touch the same unsynchronized collections. The
     * pool must therefore be used only from the main thread.
     */
    public final Handler handler;

    public boolean destroyed;

    public SandboxedWebViewPool(Context context, SandboxConfig webViewConfig, String source, int maxIdle, int maxSize, long releaseDelayMs) {
        this.context = context;
        this.webViewConfig = webViewConfig;
        this.source = source;
        this.maxIdle = maxIdle;
        this.maxSize = maxSize;
        this.releaseDelayMs = releaseDelayMs;

        idleViews = new WebViewQueue<>();
        inUse = new LinkedHashSet<>();
        keyed = new LinkedHashMap<>();
        pendingRelease = new LinkedHashMap<>();

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns a pooled [SandboxedWebView], creating one if necessary.
     */
    public SandboxedWebView acquire2() {
        // Returns null after destroy2 or when the device has no WebView.
        if (destroyed) {
            Timber.d("SandboxedWebViewPool: acquire() after destroy()");
            return null;
        }
        SandboxedWebView view = idleViews.pollFirst();
        if (view == null) {
            view = createWebView();
            if (view == null) return null; // device lacks WebView
        }
        inUse.add(view);
        return view;
    }

    public void cancelPendingRelease(Object key) {
        Runnable pending = pendingRelease.remove(key);
        if (pending != null) handler.removeCallbacks(pending);
    }

    public SandboxedWebView createWebView() {
        if (!WebViewAvailability.INSTANCE.isAvailable(context)) {
            Timber.d("SandboxedWebViewPool: no WebView implementation on this device");
            return null;
        }
        SandboxedWebView view = new SandboxedWebView(context, null, 0, 6, null);
        view.setSource(source);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        view.configure2(webViewConfig);
        return view;
    }

    /**
     * Tears down all pooled views and prevents further acquisition.
     */
    public void destroy2() {
        destroyed = true;
        // Idle and in-use views never overlap, and parked views sit in inUse, so each view is torn
        // down once.
        for (SandboxedWebView view : CollectionsKt.plus(idleViews, inUse)) {
            ViewGroup parent = null;
            ViewParent vp = view.getParent();
            if (vp instanceof ViewGroup) parent = (ViewGroup) vp;
            if (parent != null) parent.removeView(view);
            view.cancelAndClear();
        }
        for (Runnable pending : pendingRelease.values()) {
            handler.removeCallbacks(pending);
        }
        pendingRelease.clear();
        idleViews.clear();
        inUse.clear();
        keyed.clear();
    }

    /**
     * Hibernates [view] and keeps it owned by the pool until [obtain] reclaims it
     * or `evict` removes it.
     *
     * This method should be called to return a view obtained through [acquire2].
     * @param key Caller-defined identifier used to retrieve a released view.
     * @param view The view to release.
     */
    public void release(Object key, SandboxedWebView view) {
        // Only views handed out by acquire2 and not yet recycled are accepted. The view stays in
        // inUse while parked under key. A different view already parked under key is recycled.
        if (!inUse.contains(view)) {
            return;
        }
        ViewParent parent = view.getParent();
        ViewGroup group = null;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        }
        if (group != null) {
            group.removeView(view);
        }
        view.setContentEventListener(null);
        view.pause();
        SandboxedWebView existing = keyed.put(key, view);
        if (existing != null && existing != view) {
            recycle(existing);
        }
        scheduleRelease(key);
        // keyed keeps first-insertion order, so the oldest key is evicted first. Example: with
        // maxSize 3, a fourth distinct key evicts the first. With maxSize 0, the view just
        // released is evicted at once.
        while (keyed.size() > maxSize) {
            evict(CollectionsKt.first((Iterable) keyed.keySet()));
        }
    }

    /**
     * Retrieves a view previously released under [key].
     * <br>
     * Returns `null` on a cache miss, or when the cached view has no content.
     *
     * @param key Identifier provided to the corresponding [release] call.
     * @return The cached view, or `null` to indicate a cache miss.
     */
    public SandboxedWebView obtain(Object key) {
        // The timer is cancelled first so a pending evict cannot reclaim the view after it is
        // returned. The returned view stays in inUse and must be released or recycled again.
        cancelPendingRelease(key);
        SandboxedWebView view = keyed.remove(key);
        if (view == null) {
            return null;
        }
        if (!view.getHasContent()) {
            recycle(view);
            return null;
        }
        view.resume();
        return view;
    }

    public void recycle(SandboxedWebView view) {
        // Views not in inUse are ignored, so recycling twice does nothing. After destroy2, or once
        // maxIdle views are idle, the reset view is not kept.
        if (!inUse.remove(view)) {
            return;
        }
        ViewParent parent = view.getParent();
        ViewGroup group = null;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        }
        if (group != null) {
            group.removeView(view);
        }
        view.reset();
        if (destroyed) {
            return;
        }
        if (idleViews.size() < maxIdle) {
            idleViews.addLast(view);
        } else {
            view.cancelAndClear();
        }
    }

    public void evict(Object key) {
        cancelPendingRelease(key);
        SandboxedWebView view = keyed.remove(key);
        if (view != null) {
            recycle(view);
        }
    }

    public void scheduleRelease(Object key) {
        // Replaces any earlier timer for key and restarts the countdown.
        cancelPendingRelease(key);
        Runnable runnable = () -> evict(key);
        pendingRelease.put(key, runnable);
        handler.postDelayed(runnable, releaseDelayMs);
    }

    // Applies the default value for every parameter whose bit is set in defaultsMask.
    public SandboxedWebViewPool(Context context, SandboxConfig webViewConfig, String source, int maxIdle, int maxSize, long releaseDelayMs, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 8, 0x10 and 0x20 are read, giving maxIdle 3, maxSize 3 and releaseDelayMs
        // 15000. Example: defaultsMask 0x38 uses all three defaults.
        this(context, webViewConfig, source,
                (defaultsMask & 8) != 0 ? 3 : maxIdle,
                (defaultsMask & 0x10) != 0 ? 3 : maxSize,
                (defaultsMask & 0x20) != 0 ? 15000L : releaseDelayMs);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
