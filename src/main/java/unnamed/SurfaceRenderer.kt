/*
 * Draws map bitmaps and an optional speed overlay onto a surface supplied by the car host. The
 * host drives the SurfaceCallback; when a surface arrives it is stored, mapView is sized to it,
 * and a bitmap listener is registered so that each bitmap mapView produces goes through
 * renderFrame. renderFrame locks the surface canvas under this object's monitor, and drawFrame
 * scales the map into it and may add a speed badge and a speed-limit circle. Both bitmaps are
 * cached across frames and compared against renderedState. Callers feed data through setState and
 * setOverlayEnabled, and the lifecycle observer cancels the scope.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Surface
import androidx.car.app.CarContext
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class SurfaceRenderer(
    carContext: CarContext,
    lifecycle: Lifecycle,
    private val mapView: MapView2,
) {
    /**
     * Converts dp to pixels for every badge size and offset, e.g. at density 2 the 50dp limit
     * circle is 100px.
     */
    private val density = carContext.resources.displayMetrics.density
    private var overlayBitmap: Bitmap? = null
    private var surface: Surface? = null
    private var surfaceContainer: SurfaceContainer? = null
    /**
     * Despite its name this holds the stable area; drawFrame paints plain gray until one has
     * arrived.
     */
    private var lastVisibleRect: Rect? = null
    private var overlayEnabled = false
    private var surfaceReady = false
    private var userInteractionCallback: (() -> Unit)? = null
    private var surfaceReadyCallback: (() -> Unit)? = null

    /**
     * Main-thread scope with a SupervisorJob so a failing child does not cancel the others;
     * CarLifecycleObserver cancels it in onDestroy.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var state: SpeedMeterState = SpeedMeterState.empty
    /**
     * State at the last drawFrame that reached its end; getCachedBadge and createSpeedBadge
     * compare against it to decide whether cached bitmaps are stale.
     */
    private var renderedState: SpeedMeterState? = null

    // cache between frames
    private var cachedBadge: Bitmap? = null
    private var cachedIcon: Bitmap? = null

    /**
     * Kept in one field so setBitmapListener and removeBitmapListener receive the same instance.
     */
    private val bitmapListener: (Bitmap) -> Unit = ::onBitmapCreated

    private fun onBitmapCreated(bitmap: Bitmap) {
        renderFrame(bitmap)
    }

    private fun renderStatic(bitmap: Bitmap?) {
        renderFrame(bitmap)
    }

    val surfaceListener = object : SurfaceCallback {
        override fun onVisibleAreaChanged(visibleArea: Rect) {
            synchronized(this@SurfaceRenderer) { mapView.setVisibleRect(visibleArea) }
        }

        override fun onStableAreaChanged(stableArea: Rect) = synchronized(this@SurfaceRenderer) {
            lastVisibleRect = stableArea
        }

        override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
            synchronized(this@SurfaceRenderer) {
                // Any earlier surface is released before being replaced.
                surface?.release()
                this@SurfaceRenderer.surfaceContainer = surfaceContainer
                surface = surfaceContainer.surface

                mapView.setDpi(surfaceContainer.dpi)
                mapView.setSurfaceRect(Rect(0, 0, surfaceContainer.width, surfaceContainer.height))

                // Must be set before renderStatic, because renderFrame returns early while
                // surfaceReady is false; renderStatic(null) then paints the gray placeholder, and
                // the monitor is reentrant so renderFrame's own lock succeeds here.
                surfaceReady = true

                mapView.setBitmapListener(bitmapListener)
                renderStatic(null)

                // Runs while this object's lock is still held.
                surfaceReadyCallback?.invoke()
            }
        }

        override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) =
            synchronized(this@SurfaceRenderer) {
                // Clearing the flag first makes any later renderFrame return before touching the
                // surface.
                surfaceReady = false
                surface?.release()
                mapView.removeBitmapListener(bitmapListener)
                surface = null
            }

        override fun onScroll(distanceX: Float, distanceY: Float) {
            userInteractionCallback?.invoke()

            // Scrolling is anchored at the surface centre, e.g. an 800x480 surface scrolls about
            // (400, 240); zero-sized containers are ignored.
            val container = surfaceContainer ?: return
            val width = container.width
            val height = container.height
            if (width <= 0 || height <= 0) return

            mapView.scrollBy(
                centerX = width / 2f,
                centerY = height / 2f,
                distanceX = distanceX,
                distanceY = distanceY,
            )
        }

        override fun onFling(velocityX: Float, velocityY: Float) {
            userInteractionCallback?.invoke()
        }

        override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
            userInteractionCallback?.invoke()

            // Factors outside 0..2 are dropped. Otherwise zoom is log base pi/2 of the factor
            // times 0.65: 1.2 gives 0.182/0.452*0.65 ≈ 0.26, 1.0 gives 0, and factors below 1 zoom
            // out.
            val safeScaleFactor = scaleFactor.takeIf { it in 0f..2f } ?: return

            val zoomDelta = (Math.log(safeScaleFactor.toDouble()) / Math.log(Math.PI / 2)).toFloat() * 0.65f

            mapView.zoomBy(zoomDelta, focusX, focusY)
        }
    }

    init {
        // Loaded asynchronously; until it completes, drawFrame skips the whole overlay.
        scope.launch {
            overlayBitmap =
                GlideImageLoader.loadBitmapFromResSuspend(carContext, ResIds.OVERLAY_ICON)
        }
        // The observer's onCreate is what installs surfaceListener with the host.
        lifecycle.addObserver(
            CarLifecycleObserver(
                carContext,
                this
            )
        )
    }

    fun zoomIn() {
        userInteractionCallback?.invoke()
        mapView.zoomBy(1f, 0.2f)
    }

    fun zoomOut() {
        userInteractionCallback?.invoke()
        mapView.zoomBy(-1f, 0.2f)
    }

    private fun computeOverlayPosition(canvas: Canvas, bitmap: Bitmap): Pair<Float, Float> {
        val visibleRect = mapView.getVisibleRect()
        // Places the bitmap at the bottom-right of the visible rect, or 72dp in from the canvas's
        // right edge when none is set; e.g. right 1000, bottom 600 and a 200px badge give (800,
        // 400).
        val right = visibleRect?.right?.toFloat() ?: (canvas.width - 72 * density)
        val bottom = visibleRect?.bottom ?: canvas.height

        return (right - bitmap.width) to (bottom - bitmap.height).toFloat()
    }

    private fun createSpeedBadge(): Bitmap? {
        // No circle without a limit state or badge.
        val speedLimit = state.speedLimitState ?: return null
        if (speedLimit.badge == null) return null

        // reuse the icon while the speed limit is unchanged
        if (cachedIcon != null && renderedState?.speedLimitState == speedLimit) {
            return cachedIcon
        }

        val size = (50 * density).toInt()

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val center = size / 2f
        // Radius 0.45 of size plus half the 0.1 stroke reaches exactly the edge: for size 100, 45
        // + 5 = 50, so the ring is not clipped.
        val radius = center * 0.9f

        drawCircleBadge(canvas, center, radius, size, speedLimit)
        drawLabel(canvas, center, speedLimit.limit, size)

        cachedIcon = bitmap
        return bitmap
    }

    private fun drawCircleBadge(
        canvas: Canvas,
        center: Float,
        radius: Float,
        size: Int,
        speedLimit: SpeedLimitInfo,
    ) {
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = size * 0.1f
            color = if (speedLimit.badge == SpeedBadge.HIGH) Color.RED else Color.GRAY
        }

        canvas.drawCircle(center, center, radius, fillPaint)
        canvas.drawCircle(center, center, radius, strokePaint)
    }

    private fun drawLabel(
        canvas: Canvas,
        center: Float,
        limit: Int?,
        size: Int,
    ) {
        // With no limit the circle is still drawn, only unlabeled.
        if (limit == null) return

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = size * 0.35f
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically; ascent -30 and descent 8 put the baseline 11px below center.
        val textY = center - (textPaint.descent() + textPaint.ascent()) / 2

        canvas.drawText(
            PersianTextUtils.toPersianDigits(limit.toString()),
            center,
            textY,
            textPaint,
        )
    }

    companion object {
        private const val OVERLAY_SIZE_DP = 100
    }

    private fun createOverlayBadge(speedIcon: Bitmap, speedKph: Int): Bitmap {
        val size = (OVERLAY_SIZE_DP * density).toInt()

        var result = BitmapUtils2.scale(speedIcon, size, size)

        // Canvas requires a mutable bitmap, so an immutable scale result is copied before being
        // drawn on.
        if (!result.isMutable) {
            result = result.copy(Bitmap.Config.ARGB_8888, true)
        }

        val canvas = Canvas(result)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size * 0.25f
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        val centerX = size / 2f
        val centerY = size / 2f

        val textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2

        canvas.drawText(
            PersianTextUtils.toPersianDigits(speedKph.toString()),
            centerX,
            textY,
            textPaint,
        )

        return result
    }

    private fun getCachedBadge(speedIcon: Bitmap): Bitmap {
        // The badge is rebuilt only when none is cached or the speed differs from the last
        // rendered frame.
        if (cachedBadge == null || renderedState?.speedKph != state.speedKph) {
            cachedBadge = createOverlayBadge(speedIcon, state.speedKph)
        }
        return cachedBadge!!
    }

    private fun renderFrame(bitmap: Bitmap?) {
        synchronized(this@SurfaceRenderer) {
            if (!surfaceReady) return
            val surface = surface ?: return
            val container = surfaceContainer ?: return
            if (container.width <= 0 || container.height <= 0) return

            // Invalid surfaces are skipped without locking.
            if (!surface.isValid) return

            var canvas: Canvas? = null

            try {
                // Passing null locks the whole surface for redrawing.
                canvas = surface.lockCanvas(null)
                drawFrame(canvas, bitmap)
            } catch (e: Exception) {
                Timber.e(e, "Error while locking canvas")
            } finally {
                // Posting is attempted only if the lock produced a canvas.
                canvas?.let {
                    try {
                        surface.unlockCanvasAndPost(it)
                    } catch (e: Exception) {
                        Timber.e(e, "Error while unlocking canvas")

                        // A failed post tears the surface down the same way onSurfaceDestroyed
                        // does; the nested lock is reentrant.
                        synchronized(this@SurfaceRenderer) {
                            surfaceReady = false
                            this@SurfaceRenderer.surface?.release()
                            mapView.removeBitmapListener(bitmapListener)
                            this@SurfaceRenderer.surface = null
                        }
                    }
                }
            }
        }
    }

    private fun drawFrame(canvas: Canvas, bitmap: Bitmap?) {
        // Without a map bitmap or stable area the frame is plain gray.
        if (bitmap == null || lastVisibleRect == null) {
            canvas.drawColor(Color.GRAY)
            return
        }

        val scaled = BitmapUtils2.scale(bitmap, canvas.width, canvas.height)

        canvas.drawBitmap(scaled, 0f, 0f, null)

        // With the overlay off this returns before renderedState is updated, so the caches keep
        // comparing against an older state.
        if (!overlayEnabled) return

        val speedIcon = overlayBitmap
        if (speedIcon != null) {
            val badge = getCachedBadge(speedIcon)

            val (x, y) = computeOverlayPosition(canvas, badge)

            canvas.drawBitmap(badge, x, y, null)

            // The limit circle sits 8dp up and left of the badge's top-left corner.
            createSpeedBadge()?.let { speedBadge ->
                val offset = 8 * density
                canvas.drawBitmap(speedBadge, x - offset, y - offset, null)
            }
        }

        renderedState = state
    }

    fun setUserInteractionCallback(callback: (() -> Unit)?) {
        userInteractionCallback = callback
    }

    fun setSurfaceReadyCallback(callback: (() -> Unit)?) {
        surfaceReadyCallback = callback
    }

    fun setOverlayEnabled(enabled: Boolean) {
        overlayEnabled = enabled
    }

    /**
     * Only stores the state; it shows on the next frame mapView delivers.
     */
    fun setState(newState: SpeedMeterState) {
        state = newState
    }
}
