package mapview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.rallevia.core.MapPos
import com.rallevia.ui.MapEventListener
import com.rallevia.ui.MapView
import javax.microedition.khronos.opengles.GL10

/**
 * Map view of the car screen. It is never shown on the phone: each rendered frame is copied into
 * a bitmap and handed to the frame listener, which draws it on the car's surface.
 */
class CarMapView(context: Context) : MapView(context) {

    /** Part of the car surface not covered by the host's own controls; null until the host tells. */
    @Volatile
    var newMapVisibleRect: Rect? = null

    /** Size of the car surface the frames are drawn on. */
    @Volatile
    var surfaceAvailableRect: Rect? = null
        set(value) {
            field = value
            value?.let { resize(it.width(), it.height()) }
        }

    private var frameListener: ((Bitmap?) -> Unit)? = null

    // Size asked for through setNewMapWidth / setNewMapHeight; applied once both are known.
    private var requestedWidth = 0
    private var requestedHeight = 0

    fun setFrameListener(listener: (Bitmap?) -> Unit) {
        frameListener = listener
    }

    /** Calls [listener] each time the camera has moved. */
    fun setOnMapChangedListener(listener: () -> Unit) {
        mapEventListener = object : MapEventListener() {
            override fun onMapMoved() {
                listener()
            }
        }
    }

    fun setNewMapWidth(width: Int) {
        requestedWidth = width
        resize(requestedWidth, requestedHeight)
    }

    fun setNewMapHeight(height: Int) {
        requestedHeight = height
        resize(requestedWidth, requestedHeight)
    }

    fun zoomTo(zoom: Float, durationSeconds: Float) {
        setZoom(zoom, durationSeconds)
    }

    fun zoomBy(deltaZoom: Float, targetPos: MapPos, durationSeconds: Float) {
        zoom(deltaZoom, targetPos, durationSeconds)
    }

    fun rotateTo(angle: Float, durationSeconds: Float) {
        setMapRotation(angle, durationSeconds)
    }

    fun tiltTo(tilt: Float, durationSeconds: Float) {
        setTilt(tilt, durationSeconds)
    }

    override fun onDrawFrame(gl: GL10?) {
        super.onDrawFrame(gl)
        val listener = frameListener ?: return
        // Nothing to copy until the view has a size; the surface is then left as it is.
        if (width <= 0 || height <= 0) return
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(frame))
        listener(frame)
    }

    private fun resize(width: Int, height: Int) {
        if (width <= 0 || height <= 0 || (width == this.width && height == this.height)) return
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        layout(0, 0, width, height)
        requestRender()
    }
}
