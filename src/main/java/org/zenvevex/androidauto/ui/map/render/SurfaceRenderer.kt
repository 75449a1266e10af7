/*
 * Draws map frames from CarMapView onto the Android Auto car surface and turns car gestures into
 * map moves. The map's frame listener calls drawFrame, which locks the surface canvas, stretches
 * the frame over it and can stamp a zoom badge near the bottom-right of the visible area.
 * RendererSurfaceCallback is registered with AppManager in the lifecycle's onCreate and cleared in
 * onDestroy. It keeps the surface, the visible and stable rects and the map's DPI current. Both
 * paths share that state under a lock on the renderer, and each gesture handler invokes the
 * optional gesture callback before changing the map.
 */
package org.zenvevex.androidauto.ui.map.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Surface

import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import androidx.core.graphics.scale

import com.rallevia.core.MapVec
import com.rallevia.core.ScreenPos

import kotlin.math.PI

import mapview.CarMapView

import res.Drawables

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SurfaceRenderer(
    carContext: CarContext,
    lifecycle: Lifecycle,
    private val map: CarMapView
) {

    private val density = carContext.resources.displayMetrics.density

    private var surface: Surface? = null
    private var surfaceContainer: SurfaceContainer? = null
    private var surfaceRect: Rect? = null

    private var zoom: Int = 0
    private var overlayEnabled: Boolean = false
    /**
     * Badge cache keyed by the zoom it was drawn with; setZoom leaves it alone, and getZoomBadge
     * redraws only when zoom no longer matches cachedZoom.
     */
    private var cachedZoom: Int? = null
    private var cachedOverlay: Bitmap? = null
    /**
     * Badge background loaded asynchronously; it stays null until the load finishes, and drawFrame
     * skips the badge until then.
     */
    private var pendingBitmap: Bitmap? = null
    
    // Invoked on any map interaction.
    private var gestureCallback: (() -> Unit)? = null

    private var stopListener: (() -> Unit)? = null

    init {
        // Main-thread scope for the bitmap load, cancelled in onDestroy so the load does not
        // outlive the lifecycle.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        val callback = RendererSurfaceCallback()

        // Load pending image.
        scope.launch {
            pendingBitmap = BitmapLoader.load(carContext, Drawables.zoomBadge)
        }

        // Set up map rendered
        map.setFrameListener {
            drawFrame(it)
        }

        // Set up map surfaces callback
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    carContext.getCarService(AppManager::class.java).setSurfaceCallback(callback)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    carContext.getCarService(AppManager::class.java).setSurfaceCallback(null)
                    scope.cancel()
                }
            }
        )
    }

    private fun renderZoomBadge(bitmap: Bitmap, zoomLevel: Int): Bitmap {
        // Side of the square badge is 100 dp, so density 2 gives 200 px and a text size of 50 px.
        val size = (100 * density).toInt()

        var result = bitmap.scale(size, size)
        // Canvas needs a mutable bitmap, and scale may return an immutable one.
        if (!result.isMutable) {
            result = result.copy(Bitmap.Config.ARGB_8888, true)
        }

        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.color = Color.WHITE
        paint.textSize = 0.25f * size
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val x = size / 2f
        // Ascent is negative and descent positive, so subtracting their half-sum puts the baseline
        // where the glyphs centre on size / 2.
        val y = size / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(zoomLevel.toString(), x, y, paint)
        return result
    }

    private fun getZoomBadge(bitmap: Bitmap): Bitmap {
        val cached = cachedOverlay
        if (cached != null && cachedZoom == zoom) {
            return cached
        }
        val rendered = renderZoomBadge(bitmap, zoom)
        cachedOverlay = rendered
        cachedZoom = zoom
        return rendered
    }

    private fun drawFrame(bitmap: Bitmap?) {
        // Same monitor as the surface callbacks, so the surface cannot be released mid-draw; while
        // surface is null the early return drops the frame.
        synchronized(this) {
            // Wait until surface is allocated. I.e., now ignore early rendered frames
            var canvas = surface?.lockCanvas(null) ?: return

            // Scale to fill the surface
            if ((bitmap != null) && (surfaceRect != null)) {
                // Stretches to the canvas size without keeping aspect ratio; surfaceRect only
                // gates drawing, its bounds are unused.
                val scaled = bitmap.scale(canvas.width, canvas.height)
                canvas.drawBitmap(scaled, 0f, 0f, null)
                if (overlayEnabled && pendingBitmap != null) {
                    val image = getZoomBadge(pendingBitmap!!)
                    // Aligns the badge to the visible area's bottom-right, else to the canvas
                    // edges with 72 dp kept clear on the right: width 1000, density 2 and a 200 px
                    // badge give x = 1000 − 144 − 200 = 656.
                    canvas.drawBitmap(
                        image,
                        (map.newMapVisibleRect?.right?.toFloat() ?: (canvas.width - 72 * density)) - image.width,
                        (map.newMapVisibleRect?.bottom ?: canvas.height).toFloat() - image.height,
                        null
                    )
                }
            } else {
                // Gray placeholder when there is no frame or no stable area yet, as with the
                // drawFrame(null) from onSurfaceAvailable.
                canvas.drawColor(Color.GRAY)
            }

            surface?.unlockCanvasAndPost(canvas)
        }
    }

    private fun onGesture() {
        gestureCallback?.invoke()
    }

    fun setGestureCallback(callback: () -> Unit) {
        gestureCallback = callback
    }

    /** Called each time the renderer is disabled. */
    fun setOnStopListener(listener: () -> Unit) {
        stopListener = listener
    }

    /** Disabling the renderer (the navigation stopped) calls the stop listener. */
    fun setEnabled(enabled: Boolean) {
        // Passing true has no effect.
        if (!enabled) {
            stopListener?.invoke()
        }
    }

    fun setOverlayEnabled(enabled: Boolean) {
        overlayEnabled = enabled
    }

    fun setZoom(zoomValue: Int) {
        zoom = zoomValue
    }

    fun zoomIn() {
        onGesture()
        // Steps one level from the map's own zoom, not from the zoom field that feeds the badge.
        map.zoomTo(map.zoom + 1f, 0.2f)
    }

    fun zoomOut() {
        onGesture()
        map.zoomTo(map.zoom - 1f, 0.2f)
    }

    private inner class RendererSurfaceCallback : SurfaceCallback {
        override fun onVisibleAreaChanged(visibleArea: Rect) {
            synchronized(this@SurfaceRenderer) {
                map.newMapVisibleRect = visibleArea
            }
        }

        override fun onStableAreaChanged(r: Rect) {
            synchronized(this@SurfaceRenderer) {
                surfaceRect = r
            }
        }

        /**
         * Releases any previous surface before taking the new one, then sizes the map to the
         * container and paints the placeholder; the nested lock in drawFrame is reentrant.
         */
        override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
            synchronized(this@SurfaceRenderer) {
                surface?.release()
                this@SurfaceRenderer.surfaceContainer = surfaceContainer
                surface = surfaceContainer.surface
                map.options.setDPI(surfaceContainer.dpi.toFloat())
                map.surfaceAvailableRect = Rect(0, 0, surfaceContainer.width, surfaceContainer.height)
                drawFrame(null)
            }
        }

        override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
            synchronized(this@SurfaceRenderer) {
                // Nulling the surface makes later frames hit drawFrame's early return.
                surface?.release()
                surface = null
            }
        }

        override fun onFling(distanceX: Float, distanceY: Float) {
            onGesture()
        }

        override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
            onGesture()
            // Scale factors outside 0 to 2 are ignored.
            if (scaleFactor !in 0.0..2.0) return
            // dz = ln(scale) / ln(π/2) × 0.65, so scale π/2 gives +0.65, scale 1 gives 0, and
            // scale 0.5 gives about −1.0, zoomed about the focus point.
            val dz = (Math.log(scaleFactor.toDouble()) / Math.log(PI / 2.0)).toFloat() * 0.65f
            map.zoomBy(
                dz,
                map.screenToMap(ScreenPos(focusX, focusY)),
                0.0f
            )
        }

        override fun onScroll(distanceX: Float, distanceY: Float) {
            onGesture()
            // No surface or an empty one means no pan.
            val container = surfaceContainer ?: return
            val w = container.width
            val h = container.height
            if (w <= 0 || h <= 0) return
            val cx = w / 2f; val cy = h / 2f
            val center = map.screenToMap(ScreenPos(cx, cy))
            // Maps the drag to a map-space delta by projecting the centre and the centre plus the
            // drag: an 800×480 surface with distance (10, −5) projects (400, 240) and (410, 235).
            val moved = map.screenToMap(ScreenPos(cx + distanceX, cy + distanceY))
            map.pan(
                MapVec(moved.x - center.x, moved.y - center.y),
                0.0f
            )
        }
    }
}
