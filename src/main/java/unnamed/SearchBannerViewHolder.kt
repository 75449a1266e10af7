/*
 * Shows one search banner row, either as an image loaded through GlideImageLoader or as HTML or
 * URL content in a SandboxedWebView borrowed from a shared pool. bind stores the callbacks, sizes
 * the card and chooses a path by content type. A web view is reused when its creative matches,
 * taken from the pool with obtain, or acquired fresh and loaded. Height comes from the web view's
 * scrollableOverflow or the image's aspect and is reported through onHeightChanged. Each async
 * callback first checks that item is still the one it started for, so results that arrive after a
 * rebind or reset are dropped.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

class SearchBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val cardView: MaterialCardView = view.findViewById(ViewIds.bannerCard)

    private val imageView: ImageView = view.findViewById(ViewIds.bannerImage)

    private val container: FrameLayout = view.findViewById(ViewIds.bannerWebViewContainer)

    private val handler = Handler(Looper.getMainLooper())

    private var item: SearchItem? = null

    /**
     * Creative the attached web view holds. obtainWebView reuses the view only for an equal
     * creative, and releaseWebView hands the view back to the pool keyed by it. Because widthPx is
     * part of equality, a width change produces a different creative.
     */
    private var creative: HtmlCreative? = null

    private var webView: SandboxedWebView? = null

    private var webViewPool: SandboxedWebViewPool? = null

    /**
     * Pairs the listener with the view it was added to, so removeLayoutListener can unregister it
     * even after webView has been replaced.
     */
    private var layoutListenerPair: kse<SandboxedWebView, View.OnLayoutChangeListener>? = null

    /**
     * Pending runnables are kept so that rebind, reset and error paths can cancel delayed work for
     * an old item.
     */
    private var pendingHeightUpdate: Runnable? = null

    private var pendingShow: Runnable? = null

    /**
     * Feeds getContentWidthPx and the card width and gravity in applyHeight.
     */
    private var isTablet: Boolean = false

    private var onHeightChanged: ((SearchItem, Int) -> Unit)? = null

    private var onVisibilityChanged: ((SearchItem, Boolean) -> Unit)? = null

    private var onClick: ((SearchItem) -> Unit)? = null

    fun bind(
        context: Context,
        item: SearchItem,
        hidePromoLabel: Boolean,
        isNotFlexiTabletLayout: Boolean,
        webViewPool: SandboxedWebViewPool?,
        initialHeight: Int?,
        onHeightChanged: ((SearchItem, Int) -> Unit)?,
        onVisibilityChanged: ((SearchItem, Boolean) -> Unit)?,
        onClick: ((SearchItem) -> Unit)?,
    ) {
        this.onHeightChanged = onHeightChanged
        this.onVisibilityChanged = onVisibilityChanged
        this.onClick = onClick

        applyBackgroundColor(context, isDarkTheme = hidePromoLabel)
        cardView.setOnClickListener { notifyClick() }

        val previousItem = this.item
        // Captured before the update so the early return below can notice a switch between tablet
        // and phone layout.
        val wasTablet = this.isTablet
        val isTabletLayout = BannerLayout.resolveTabletLayout(isNotFlexiTabletLayout, isTabletLayout(context))
        this.isTablet = isTabletLayout

        this.item = item

        // Nothing to rebind when the item, the attached web view and the layout mode are unchanged.
        if (previousItem == item && webView === getAttachedWebView() && wasTablet == isTabletLayout) return

        cancelPendingHeight()
        cancelPendingShow()
        removeLayoutListener()

        // Without a known height, the card starts at the default aspect height for the current
        // content width.
        applyHeight(initialHeight ?: AspectRatio.defaultHeight(getContentWidthPx(context)))

        when (val content = item.banner().content()) {
            is BannerContent.HtmlContent -> loadContent(context, webViewPool) { it.loadHtml2(content.html()) }
            is BannerContent.UrlContent -> loadContent(context, webViewPool) { it.loadUrl(content.url()) }
            is BannerContent.ImageContent -> showImage(context, content)
        }
    }

    private fun showImage(context: Context, content: BannerContent.ImageContent) {
        // Any web view is released first so it goes back to the pool before the image path takes
        // over the row.
        releaseWebView()

        imageView.setImageDrawable(null)
        imageView.visibility = View.VISIBLE

        val loadedItem = item ?: return
        val visibilityCallback = onVisibilityChanged
        GlideImageLoader.createHolder()
            .load(content.imageUrl())
            .onSuccess { drawable ->
                if (item == loadedItem) {
                    // Ratio is intrinsic width over height, so a 1200x300 drawable passes 4.0 to
                    // AspectRatio.heightFor along with the content width.
                    notifyHeightChanged(AspectRatio.heightFor(getContentWidthPx(context), drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight))
                    imageView.setImageDrawable(drawable)
                    notifyVisibilityChanged(loadedItem, true)
                }
            }
            .onError {
                if (item == loadedItem) {
                    imageView.visibility = GONE
                }
                // The callback captured at load time still reports the failure for the original
                // item, even if the holder has since been rebound or reset.
                visibilityCallback?.invoke(loadedItem, false)
            }
            .onCleared { imageView.setImageDrawable(null) }
            .intoDrawable(imageView)
    }

    fun reset() {
        item = null
        onHeightChanged = null
        onVisibilityChanged = null
        onClick = null
        cardView.setOnClickListener(null)
        cancelPendingHeight()
        cancelPendingShow()
        removeLayoutListener()
        imageView.setImageDrawable(null)
        imageView.visibility = GONE
        // Returns the web view to its pool last, after listeners and pending runnables that
        // reference it are gone.
        releaseWebView()
    }

    private fun loadContent(
        context: Context,
        webViewPool: SandboxedWebViewPool?,
        loadNewWebView: (SandboxedWebView) -> Unit,
    ) {
        val loadedItem = item ?: return
        // The creative is built from the banner content and current width and decides whether the
        // attached or a pooled view can be reused.
        val creative = HtmlCreative(loadedItem.banner().content(), getContentWidthPx(context))

        val webView = obtainWebView(creative, webViewPool)

        imageView.setImageDrawable(null)
        imageView.visibility = GONE
        // Set after obtainWebView, whose release step sets GONE. INVISIBLE keeps the container in
        // layout, so the web view can be measured before it is shown.
        container.visibility = View.INVISIBLE

        if (webView != null) {
            // A reused or obtained view already holds this creative, so it is shown without
            // reloading.
            bindWebView(context, webView, loadedItem, creative)
            return
        }

        val newWebView = createWebView(context, webViewPool, creative)
        // Only a freshly acquired view is loaded. Its listener was installed first, so load events
        // reach this holder.
        if (newWebView != null) loadNewWebView(newWebView)
    }

    private fun obtainWebView(
        creative: HtmlCreative,
        webViewPool: SandboxedWebViewPool?,
    ): SandboxedWebView? {
        val attachedWebView = getAttachedWebView()
        // Reuse needs both a view still in the container and an equal creative. Otherwise the old
        // view is released and the pool is asked for one matching creative.
        if (attachedWebView != null && this.creative == creative) return attachedWebView
        releaseWebView()
        return webViewPool?.obtain(creative)?.also { attachWebView(it, webViewPool) }
    }

    private fun createWebView(
        context: Context,
        webViewPool: SandboxedWebViewPool?,
        creative: HtmlCreative,
    ): SandboxedWebView? {
        val loadedItem = item ?: return null
        return acquireFromPool(webViewPool)?.also { webView ->
            webView.contentEventListener = createListener(
                context = context,
                webView = webView,
                searchItem = loadedItem,
                htmlCreative = creative,
            )
        }
    }

    /**
     * Each listener is tied to one item and web view. Events for any other item are ignored, which
     * guards against views that are still loading after a rebind.
     */
    private fun createListener(
        context: Context,
        webView: SandboxedWebView,
        searchItem: SearchItem,
        htmlCreative: HtmlCreative?,
    ) = object : WebViewListener {

        override fun onStart() {
            notifyClick()
        }

        override fun onUri(uri: Uri) {}

        override fun onClose() {
            if (item != searchItem) return
            showIfReady(context, webView)
        }

        override fun onRetry() {
            if (item != searchItem) return
            // Recording the creative here makes a later releaseWebView return this view keyed by
            // it, so obtainWebView can reuse it for an equal creative.
            creative = htmlCreative
            if (showIfReady(context, webView)) {
                // Height is already known, so the container was shown at once and no polling is
                // needed.
                notifyVisibilityChanged(searchItem, true)
                return
            }
            webView.checkHasContent { hasContent ->
                if (item != searchItem || getAttachedWebView() !== webView) return@checkHasContent
                if (!hasContent) {
                    showError(searchItem, "Loaded with nothing visible")
                    return@checkHasContent
                }
                // The show is delayed while height polling and the layout listener try to size the
                // card first.
                scheduleShowContainer(context, webView)
                loadWebView(context, webView)
                setupLayoutListener(context, webView, searchItem)
                notifyVisibilityChanged(searchItem, true)
            }
        }

        override fun onText(message: String) {
            if (item != searchItem) return
            showError(searchItem, message)
        }
    }

    private fun acquireFromPool(webViewPool: SandboxedWebViewPool?): SandboxedWebView? {
        if (webViewPool == null) {
            gzl.a.p("Search banner has no WebView pool to draw from")
            return null
        }
        // A view acquired here is attached at once but holds no content until the caller's load
        // function runs.
        return webViewPool.acquire2()?.also { webView -> attachWebView(webView, webViewPool) }
    }

    private fun bindWebView(
        context: Context,
        webView: SandboxedWebView,
        item: SearchItem,
        creative: HtmlCreative,
    ) {
        // Stored so a later obtainWebView with an equal creative reuses this view.
        this.creative = creative

        webView.contentEventListener = createListener(
            context = context,
            webView = webView,
            searchItem = item,
            htmlCreative = creative,
        )

        container.visibility = View.VISIBLE
        loadWebView(context, webView)
        setupLayoutListener(context, webView, item)
        notifyVisibilityChanged(item, true)
    }

    private fun showError(item: SearchItem, message: String?) {
        gzl.a.p("Search banner WebView failed to load: %s", message)
        // Clearing creative makes releaseWebView recycle the view rather than release it keyed by
        // a creative that failed.
        creative = null
        cancelPendingShow()
        container.visibility = GONE
        notifyVisibilityChanged(item, false)
    }

    private fun showIfReady(context: Context, webView: SandboxedWebView): Boolean {
        val height = webView.scrollableOverflow
        // A scrollableOverflow of zero or less means the content has not been measured yet, so
        // nothing is shown.
        if (height <= 0) return false
        cancelPendingShow()
        container.visibility = View.VISIBLE
        applyAspectHeight(context, height)
        return true
    }

    private fun loadWebView(context: Context, webView: SandboxedWebView) {
        val scrollableOverflow = webView.scrollableOverflow
        // When height is already known it is applied right away. Otherwise there is a single retry
        // after 150 ms, which is dropped if item has changed or height is still not positive.
        if (scrollableOverflow > 0) {
            applyAspectHeight(context, scrollableOverflow)
            return
        }
        val loadedItem = item ?: return
        cancelPendingHeight()
        pendingHeightUpdate = Runnable {
            pendingHeightUpdate = null
            if (item == loadedItem) {
                val height = webView.scrollableOverflow
                if (height > 0) applyAspectHeight(context, height)
            }
        }
            .also { handler.postDelayed(it, 150) }
    }

    private fun applyHeight(height: Int) {
        val context = itemView.context
        with(cardView) {
            (layoutParams as FrameLayout.LayoutParams).run {
                this.height = height
                width = BannerLayout.cardWidth(getContentWidthPx(context), isTablet)
                gravity = BannerLayout.cardGravity(isTablet)
                // Reassigning layoutParams makes the card request a new layout. Width and gravity
                // are recomputed each time, so a layout mode change also takes effect.
                layoutParams = this
            }
        }
    }

    private fun applyAspectHeight(context: Context, height: Int) {
        val width = getContentWidthPx(context)
        // The ratio is content width over measured height, so a width of 1000 and a height of 250
        // passes 4.0 to AspectRatio.heightFor.
        notifyHeightChanged(AspectRatio.heightFor(width, width.toFloat() / height))
    }

    private fun scheduleShowContainer(context: Context, webView: SandboxedWebView) {
        if (container.visibility == View.VISIBLE) return
        val loadedItem = item ?: return
        // At most one show is pending at a time, and none is scheduled once the container is
        // already visible.
        if (pendingShow != null) return
        pendingShow = Runnable {
            pendingShow = null
            if (item != loadedItem) return@Runnable
            showContainer(context, webView)
        }
            .also { handler.postDelayed(it, CONTAINER_SHOW_DELAY_MS) }
    }

    private fun setupLayoutListener(context: Context, webView: SandboxedWebView, item: SearchItem) {
        removeLayoutListener()
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (webView.height <= 0) return@OnLayoutChangeListener
            removeLayoutListener()
            // Posting defers the height check until after the current layout pass, and it is
            // skipped if the item or the attached view has changed meanwhile.
            webView.post {
                if (this.item == item && getAttachedWebView() === webView) {
                    loadWebView(context, webView)
                }
            }
        }
        layoutListenerPair = jem.a(webView, listener)
        webView.addOnLayoutChangeListener(listener)
    }

    private fun attachWebView(webView: SandboxedWebView, webViewPool: SandboxedWebViewPool) {
        // The page background is made transparent so the card's background color shows through the
        // web content.
        webView.pageBackgroundColor = Color.TRANSPARENT
        this.webViewPool = webViewPool
        container.addView(webView)
        this.webView = webView
    }

    private fun releaseWebView() {
        removeLayoutListener()
        val webView = this.webView
        val webViewPool = this.webViewPool
        val creative = this.creative
        // Fields are cleared before the view is handed back, so nothing in this holder refers to a
        // view the pool may give to another row.
        this.webView = null
        this.webViewPool = null
        this.creative = null
        container.visibility = GONE
        if (webView == null) return
        container.removeView(webView)
        // The view is cancelled and cleared when there is no pool, released keyed by its creative
        // when one is known, and recycled otherwise.
        when {
            webViewPool == null -> webView.cancelAndClear()
            creative != null -> webViewPool.release(creative, webView)
            else -> webViewPool.recycle(webView)
        }
    }

    private fun removeLayoutListener() {
        layoutListenerPair?.let { it.a().removeOnLayoutChangeListener(it.b()) }
        layoutListenerPair = null
    }

    private fun cancelPendingHeight() {
        pendingHeightUpdate?.let(handler::removeCallbacks)
        pendingHeightUpdate = null
    }

    private fun cancelPendingShow() {
        pendingShow?.let(handler::removeCallbacks)
        pendingShow = null
    }

    private fun getContentWidthPx(context: Context): Int {
        val scaleFactor = DensityUtils.screenWidth(context)
        val gap = context.resources.getDimensionPixelSize(DimenIds.bannerGap)
        val padding = context.resources.getDimensionPixelSize(DimenIds.bannerPadding)
        // Width is derived from screen width, gap and padding resources, and the layout mode.
        return BannerLayout.contentWidth(scaleFactor, gap, padding, isTablet)
    }

    /**
     * Clicks are ignored until web content is visible or the image has a drawable.
     */
    private fun hasContent() = container.visibility == View.VISIBLE || imageView.drawable != null

    private fun notifyClick() {
        if (!hasContent()) return
        item?.let { onClick?.invoke(it) }
    }

    private fun notifyHeightChanged(height: Int) {
        applyHeight(height)
        val loadedItem = item ?: return
        onHeightChanged?.invoke(loadedItem, height)
    }

    private fun notifyVisibilityChanged(item: SearchItem, visible: Boolean) {
        onVisibilityChanged?.invoke(item, visible)
    }

    private fun getAttachedWebView(): SandboxedWebView? {
        val webView = this.webView
        // A view that was removed from container elsewhere counts as not attached.
        return if (webView != null && webView.parent === container) webView else null
    }

    private fun showContainer(context: Context, webView: SandboxedWebView) {
        container.visibility = View.VISIBLE
        loadWebView(context, webView)
    }

    private fun applyBackgroundColor(context: Context, isDarkTheme: Boolean) {
        val backgroundColor = hz3.c(
            context,
            if (isDarkTheme) ColorIds.bannerBackgroundDark else ColorIds.bannerBackgroundLight,
        )
        itemView.setBackgroundColor(backgroundColor)
        cardView.setCardBackgroundColor(backgroundColor)
    }

    private data class HtmlCreative(
        val content: BannerContent,
        val widthPx: Int,
    )

    private companion object {

        /**
         * Alias so the code can write GONE next to View.VISIBLE and View.INVISIBLE.
         */
        const val GONE = View.GONE

        const val CONTAINER_SHOW_DELAY_MS = 250L

        fun isTabletLayout(context: Context): Boolean {
            // Masks out the screen size bucket. A value of LARGE or above, which also covers
            // XLARGE, is treated as a tablet.
            val smallestScreenWidth = context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
            return smallestScreenWidth >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }
    }
}
