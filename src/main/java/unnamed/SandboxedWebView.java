/*
 * FrameLayout that owns at most one WebView, reports load events to a ContentEventListener, and
 * tears the WebView down on timeout, renderer loss or reset. configure2 must run before loadUrl or
 * loadHtml2. Both load methods go through prepareForLoad, which bumps loadGeneration, cancels any
 * armed timeout, reuses or creates the WebView and arms a new timeout on mainHandler. A posted
 * failure check compares the generation it captured with the current one, so a check left over
 * from an older load does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SandboxedWebView extends FrameLayout {

    public static final Companion companion = new Companion(null);
    public SandboxConfig config;
    public ContentEventListener contentEventListener;
    /**
     * Incremented by prepareForLoad, reset and handleRenderProcessGone; failIfStillLoading
     * compares against it so a check posted before any of those calls has no effect.
     */
    public int loadGeneration;
    public String lastLoadedUrl;
    public Integer pageBackgroundColor;
    public UrlAllowlist policy;
    /**
     * The runnable posted by startTimeoutTimer, kept so cancelTimeout can remove it; null when no
     * timeout is armed.
     */
    public Runnable pendingTimeout;
    public WebView webView;
    /**
     * Bound to the main looper, so timeouts and failure checks run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to BridgeInstaller only when a WebView is created, so setSource affects WebViews
     * created after the call.
     */
    public String source = "sandboxed-webview";

    public SandboxedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument constructor: mask bit 2 drops attrs, mask bit 4 uses style 0.
    public SandboxedWebView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    /**
     * Unlike reset, this keeps the listener and leaves loadGeneration unchanged.
     */
    public void cancelAndClear() {
    		this.cancelTimeout();
    		this.destroyWebView();
	}
    
    public void cancelTimeout() {
    		if (this.pendingTimeout != null) this.mainHandler.removeCallbacks(this.pendingTimeout);
		this.pendingTimeout = null;
	}

    /**
     * With no WebView the callback gets false without running any script. Otherwise the script
     * returns true if the body has non-blank text or any element with a nonzero box.
     */
    public void checkHasContent(ResultCallback<? super Boolean, UnitResult> callback) {
    	 WebView wbv = this.webView;
        if (wbv == null) {
            callback.invoke(false);
        } else {
        	String js = "(function(){var b=document.body;if(!b)return false;"
        			+ "if(b.innerText.trim())return true;var all=b.getElementsByTagName('*');"
        			+ "for(var i=0;i<all.length;i++){var r=all[i].getBoundingClientRect();if(r.width>0&&r.height>0)return true;}return false;})()";
        	
        	// notifyHasContent treats anything but the exact string "false" as content: "true"
        	// gives true, "false" gives false, and a null result also gives true.
        	ValueCallback<String> resultCallback =
                    results -> notifyHasContent(callback, results);
        		wbv.evaluateJavascript(js, resultCallback);
        }
        
    }

	/**
	 * Sets both config and an allowlist built from it; loadUrl and loadHtml2 refuse to load until
	 * both are non-null.
	 */
	public void configure2(SandboxConfig workSheetConfig) {
		this.config = workSheetConfig;
    this.policy = new UrlAllowlist(workSheetConfig);
	}

	
	/**
	 * Builds a full-size WebView with scrollbars off, applies any stored background colour and
	 * wires client callbacks back to this view, then adds it as the child.
	 */
	public void createWebView(final SandboxConfig sandboxConfig, final UrlAllowlist allowlist) {
    WebView wbv = new WebView(this.getContext());
    
    // -1 is MATCH_PARENT for both width and height.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		wbv.setLayoutParams(params);

		// 2 is View.OVER_SCROLL_NEVER.
		wbv.setOverScrollMode(2);

		boolean verticalScrollbar =false;
		wbv.setVerticalScrollBarEnabled(verticalScrollbar);
		
		boolean horizontalScrollbar= false;
		wbv.setHorizontalScrollBarEnabled(horizontalScrollbar);
		
		if (this.pageBackgroundColor != null) {
			wbv.setBackgroundColor(this.pageBackgroundColor);
		}
		
		WebViewConfigurator.configure(wbv, sandboxConfig);
		
		
		// The client's lambdas route navigations to onUriNavigated and the other events to
		// scheduleLoadTimeout, notifyLoadFinished, notifyLoadStarted and handleRenderProcessGone.
		// It also gets a live supplier of loadGeneration.
		BridgeInstaller.install(wbv, 
				new SandboxedWebViewClient(
						allowlist, 
						sandboxConfig,
						uri -> {
							this.onUriNavigated(uri);
							return UnitResult.VALUE;
						},
						() -> {
							this.scheduleLoadTimeout();
							return UnitResult.VALUE;
						},
						() -> {
							this.notifyLoadFinished();
							return UnitResult.VALUE;
						},
						() -> {
							this.notifyLoadStarted();
							return UnitResult.VALUE;
						},
						() -> this.loadGeneration,
						() -> {
							this.handleRenderProcessGone();
							return UnitResult.VALUE;
						}
				), this.source, () -> this.lastLoadedUrl);
		
		wbv.setWebChromeClient(new ChromeClient());
		
		
		 // Taps are observed but not consumed: both listeners return false, so the WebView still
		 // handles every touch itself.
		 GestureDetector detector = new GestureDetector(wbv.getContext(), 
					new GestureDetector.SimpleOnGestureListener() {

			 @Override
			 public boolean onSingleTapUp(MotionEvent e) {
				 ContentEventListener listener = getContentEventListener();
				 if (listener != null) listener.onTap();
			        return false;
			 }
			 
		 });
		
		wbv.setOnTouchListener((v, event) -> {
			detector.onTouchEvent(event);
	      return false;
		});

		this.webView = wbv;
		addView(wbv);
		
	}

	
	private static void notifyHasContent(ResultCallback<? super Boolean, UnitResult> callback, String results) {
        callback.invoke(!Intrinsics.areEqual(results, "false"));
        
    }

	private void onUriNavigated(Uri uri) {
		ContentEventListener listener = this.contentEventListener;
		if (listener != null) listener.onNavigation(uri);
	}

	
	/**
	 * Bumps the generation so pending checks go stale, then removes and destroys the dead WebView
	 * without the stop, blank and cache clearing done by destroyWebView. The next load creates a
	 * new one.
	 */
	public void handleRenderProcessGone() {
		this.loadGeneration++;
		this.cancelTimeout();
		WebView goneView = this.webView;
		this.webView = null;
		
		  if (goneView != null) {
	            this.removeView(goneView);
	            goneView.destroy();
	        }

		ContentEventListener listener = this.contentEventListener;
        if (listener != null) listener.onText("Render process gone");
	}
	 
	/**
	 * An allowed URL has its wrapped form stored in lastLoadedUrl before prepareForLoad makes sure
	 * a WebView exists. A rejected URL or missing configuration only sends a text message to the
	 * listener.
	 */
	public void loadUrl( String url) {
		SandboxConfig sConfig = this.config;
        UrlAllowlist pol = this.policy;
        if (sConfig != null && pol != null) {
            if (!pol.isAllowedUrl(url)) {
                Timber.i("SandboxedWebView: URL rejected by policy: " + url);
                ContentEventListener listener = this.contentEventListener;
                if (listener != null) listener.onText("URL not in allowlist");
            } else {
                this.lastLoadedUrl = ContentWrapper.INSTANCE.wrapUrl(url);
                this.prepareForLoad(sConfig, pol);
                WebView webView2 = this.webView;
                if (webView2 != null) webView2.loadUrl(url);
            }
        } else {
            Timber.w("SandboxedWebView: configure() must be called before loadContent()");
            ContentEventListener listener = this.contentEventListener;
            if (listener != null) listener.onText("Policy not configured");

        }
		
	}

	/**
	 * Same flow as loadUrl, but the HTML gets no allowlist check. It is loaded as UTF-8 text/html
	 * with no base URL.
	 */
	public void loadHtml2( String html) {
		SandboxConfig sandboxConfig = this.config;
		UrlAllowlist allowlist = this.policy;
		if (sandboxConfig != null && allowlist != null) {
			this.lastLoadedUrl = ContentWrapper.INSTANCE.wrapHtml(html);
			this.prepareForLoad(sandboxConfig, allowlist);
			WebView webView = this.webView;
			if (webView != null) {
				webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			}
		} else {
			Timber.w("SandboxedWebView: configure() must be called before loadHtml()");
			ContentEventListener listener = this.contentEventListener;
			if (listener != null) listener.onText("Policy not configured");
		}
	}

	/**
	 * Once a start is reported the armed timeout is cancelled, so that load can no longer time out
	 * through startTimeoutTimer.
	 */
	public void notifyLoadStarted() {
		this.cancelTimeout();
		ContentEventListener listener = this.contentEventListener;
        if (listener != null) listener.onStart();
		
	}


	/**
	 * Finishing also cancels the timeout, then the listener's onRetry is invoked.
	 */
	public void notifyLoadFinished() {
		this.cancelTimeout();
		ContentEventListener listener = this.contentEventListener;
        if(listener != null) listener.onRetry();
		
	}


	/**
	 * Runs when the delay from startTimeoutTimer passes. It logs, then defers the actual failure
	 * to scheduleLoadTimeout's generation check.
	 */
	private  void onLoadTimedOut(SandboxConfig sandboxConfig, SandboxedWebView sandboxedWebView) {
		Timber.i("SandboxedWebView: load timed out after " + sandboxConfig.timeoutMillis() + "ms");
		sandboxedWebView.scheduleLoadTimeout();
		
	}

	public final void pause() {
		WebView webView = this.webView;
		if (webView != null) {
			webView.onPause();
		}
	}
	
	/**
	 * Order matters. The generation is bumped first so checks from the previous load go stale, and
	 * the old timer is cancelled. The WebView is then created or reused after stopping it and
	 * clearing its history, and only after that is a new timer armed.
	 */
	public void prepareForLoad(SandboxConfig sandboxConfig, UrlAllowlist allowlist) {
		this.loadGeneration++;
		this.cancelTimeout();
		if (webView == null) {
			createWebView(sandboxConfig, allowlist);
		} else {
			webView.stopLoading();
			webView.clearHistory();
		}
		this.startTimeoutTimer(sandboxConfig);
		
	}
	/**
	 * Clears the listener so nothing more is reported, and bumps the generation so already-posted
	 * checks do nothing.
	 */
	public  void reset() {
		this.loadGeneration++;
		this.cancelTimeout();
		this.contentEventListener = null;
		this.destroyWebView();
	}
	
	public final void resume() {
		WebView webView = this.webView;
		if (webView != null) {
			webView.onResume();
		}
	}

	/**
	 * Captures loadGeneration now and checks it later on the main looper. For example, with 3
	 * captured, a prepareForLoad that raises it to 4 makes the posted check see 3 != 4 and skip.
	 */
	public void scheduleLoadTimeout() {
		int gen = this.loadGeneration;
		this.mainHandler.post(() -> SandboxedWebView.failIfStillLoading(this, gen));
	}

	private static void failIfStillLoading(SandboxedWebView view, int generation) {
		// A report that belongs to an earlier load is ignored.
		if (view.webView != null && generation == view.loadGeneration) {
			view.cancelTimeout();
			view.destroyWebView();
			ContentEventListener listener = view.contentEventListener;
			if (listener != null) listener.onText("Load error or timeout");
		}
	}

	/**
	 * Overwrites pendingTimeout; prepareForLoad cancels the previous timer first, so only one
	 * timeout is armed from that path.
	 */
	public void startTimeoutTimer(final SandboxConfig sandboxConfig) {
		Runnable runnable = () -> this.onLoadTimedOut(sandboxConfig, this);
		this.pendingTimeout = runnable;
		this.mainHandler.postDelayed(runnable, sandboxConfig.timeoutMillis());
	}
	
	public final ContentEventListener getContentEventListener() {
		return this.contentEventListener;
	}
	
	/**
	 * True whenever a WebView exists, whatever it shows; checkHasContent inspects the page itself.
	 */
	public final boolean getHasContent() {
		return this.webView != null;
	}
	public final Integer getPageBackgroundColor() {
		return this.pageBackgroundColor;
	}
	
	public final String getSource() {
		return this.source;
	}

	/**
	 * Converts the view height from pixels to dp to compare with getContentHeight. It returns 0 if
	 * the content fits, otherwise the whole content height in pixels. Example at density 2 with an
	 * 800px view (400dp): 300dp content gives 0, and 600dp gives 1200.
	 */
	public final int getScrollableOverflow() {
		WebView wvb = this.webView;
		if (wvb == null) {
			return 0;
		}
		 DisplayMetrics metrics = getResources().getDisplayMetrics();
		int viewportHeight = Numbers.roundToInt((float) wvb.getHeight() / metrics.density);
		if (wvb.getContentHeight() <= viewportHeight) {
			return 0;
		}
		return Numbers.roundToInt((float) wvb.getContentHeight() * metrics.density);
	}

	public final void setContentEventListener(ContentEventListener workContentListener) {
		this.contentEventListener = workContentListener;
	}

	/**
	 * The stored colour is also applied to WebViews created later; null leaves the current
	 * WebView's colour unchanged.
	 */
	public final void setPageBackgroundColor(Integer background) {
		this.pageBackgroundColor = background;
		if (background != null) {
			int bgColor = background.intValue();
			WebView ewv = this.webView;
			if (ewv != null) {
				ewv.setBackgroundColor(bgColor);
			}
		}
	}
	 
	 public final void setSource(String str) {
	        this.source = str;
	 }
	 
	 /**
	  * Detaches the view first, then stops it, blanks it and clears its history and cache before
	  * destroy. With no WebView, it only ensures the field is null.
	  */
	 public void destroyWebView() {
		WebView webView = this.webView;
		if (webView != null) {
			this.removeView(webView);
			webView.stopLoading();
			webView.loadUrl("about:blank");
			webView.clearHistory();
			webView.clearCache(true);
			webView.destroy();
		}
		this.webView = null;
	}
	
	 /**
	  * Holds no state; the marker constructor just delegates.
	  */
	 public static final class Companion {
	        public Companion() {
	       }

	        public Companion(DefaultConstructorMarker marker) {
	            this();
	        }
	    }
}
