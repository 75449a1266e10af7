package common

import android.content.Context
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.core.Variant
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.geometry.PolygonGeometry
import com.rallevia.graphics.Color
import com.rallevia.styles.BillboardOrientation
import com.rallevia.styles.LineStyleBuilder
import com.rallevia.styles.MarkerStyleBuilder
import com.rallevia.styles.PolygonStyleBuilder
import com.rallevia.utils.BitmapUtils
import com.rallevia.vectorelements.Marker
import com.rallevia.vectorelements.Polygon
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import marker.MarkerStyle
import org.zenvevex.androidauto.ui.map.render.BitmapLoader
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * The user's position on the car map: a marker (an arrow in the icon of the routing type, or a
 * dot) and an accuracy circle, kept in the navigator's vector data source. Each is created on the
 * first known position and then only changed when its inputs change enough.
 * [markerSize] is the size the marker is drawn at.
 */
class UserLocationLayer(
    private val context: Context,
    private val dataSource: LocalVectorDataSource,
    private val routingType: RoutingType?,
    private val markerSize: Int,
) {
    private var markerStyle = MarkerStyle.DOT
    private var visible = true

    private var position: MapPos? = null
    private var radius = 0f
    private var rotation = 0f

    private var marker: Marker? = null
    private var accuracyCircle: Polygon? = null

    // Set when a change has not been written to the elements yet.
    private var dirty = false

    fun setMarkerStyle(style: MarkerStyle) {
        if (style == markerStyle) return
        markerStyle = style
        marker?.setStyle(createMarkerStyle())
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        marker?.setVisible(visible)
        accuracyCircle?.setVisible(visible)
    }

    /**
     * Moves the layer to [pos] (EPSG:3857; null keeps the last one) with the accuracy radius and
     * the heading in degrees; [DEFAULT_VALUE] keeps the stored value. The radius changes only on
     * more than 10 and the heading on more than 5 degrees. [size] above 0 draws at once; 0 leaves
     * the elements to the next [refresh].
     */
    fun update(pos: MapPos?, accuracy: Float, bearing: Float, size: Float) {
        if (pos != null && pos != position) {
            position = pos
            dirty = true
        }
        if (accuracy != DEFAULT_VALUE && abs(radius - accuracy) > 10) {
            radius = accuracy
            dirty = true
        }
        if (bearing != DEFAULT_VALUE && abs(rotation - bearing) > 5) {
            rotation = bearing
            dirty = true
        }
        if (size > 0f || marker == null) refresh()
    }

    /** True when a change waits to be drawn. */
    fun needsRefresh(): Boolean = dirty

    /** Writes the stored position, radius and heading into the map elements. */
    fun refresh() {
        val pos = position ?: return
        dirty = false
        val currentMarker = marker
        if (currentMarker == null) {
            marker =
                Marker(pos, createMarkerStyle()).apply {
                    setRotation(MapUtils.toMapRotation(rotation))
                    setMetaDataElement("id", Variant("location_point"))
                    setVisible(visible)
                    dataSource.add(this)
                }
        } else {
            currentMarker.setPos(pos)
            currentMarker.setRotation(MapUtils.toMapRotation(rotation))
        }

        val circle = accuracyCircle
        if (circle == null) {
            val style =
                PolygonStyleBuilder().apply {
                    setColor(Color(ACCURACY_FILL))
                    setLineStyle(
                        LineStyleBuilder().apply {
                            setColor(Color(ACCURACY_OUTLINE))
                            setWidth(0.6f)
                        }.buildStyle(),
                    )
                }.buildStyle()
            accuracyCircle =
                Polygon(PolygonGeometry(circlePoints(pos)), style).apply {
                    setVisible(visible)
                    dataSource.add(this)
                }
        } else {
            circle.setGeometry(PolygonGeometry(circlePoints(pos)))
        }
    }

    private fun circlePoints(center: MapPos): MapPosVector {
        val points = MapPosVector()
        for (i in 0 until CIRCLE_POINTS) {
            val angle = 2 * Math.PI * i / CIRCLE_POINTS
            points.add(MapPos(center.x + radius * cos(angle), center.y + radius * sin(angle)))
        }
        return points
    }

    private fun createMarkerStyle(): com.rallevia.styles.MarkerStyle {
        val drawableId =
            if (markerStyle == MarkerStyle.DOT) {
                R.drawable.ic_my_location
            } else {
                when (routingType) {
                    RoutingType.MOTORCYCLE -> R.drawable.navigator_motorcycle
                    RoutingType.BICYCLE -> R.drawable.navigator_bicycle
                    RoutingType.PEDESTRIAN -> R.drawable.navigator_pedestrian
                    else -> R.drawable.navigator_car
                }
            }
        return MarkerStyleBuilder().apply {
            BitmapLoader.load(context, drawableId)?.let { setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(it)) }
            setSize(markerSize.toFloat())
            setAnchorPoint(0f, 0f)
            // The arrow lies flat on the map so it turns with the heading; the dot faces the camera.
            if (markerStyle == MarkerStyle.ARROW) {
                setOrientationMode(BillboardOrientation.BILLBOARD_ORIENTATION_GROUND)
            }
        }.buildStyle()
    }

    companion object {
        /** Passed for the accuracy or heading to keep the stored value. */
        const val DEFAULT_VALUE = -1f

        private const val CIRCLE_POINTS = 36
        private const val ACCURACY_FILL = 0x308BB3EA
        private const val ACCURACY_OUTLINE = 0x808AA6BB.toInt()
    }
}
