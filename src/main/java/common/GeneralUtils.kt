package common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.rallevia.core.MapPos
import com.rallevia.projections.EPSG3857
import org.zenvevex.belrotro.core.BaseApplication

/**
 * Location helpers the car side asks the phone about.
 */
object GeneralUtils {
    private val projection = EPSG3857()

    /** True when the device's GPS provider is switched on, which routes on the car need. */
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * The newest last-known fix of any provider, in EPSG:3857; null without the location
     * permission or without any fix.
     */
    fun getLastKnownPosition(): MapPos? {
        val context = BaseApplication.getAppContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val location =
            manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time } ?: return null
        return projection.fromWgs84(MapPos(location.longitude, location.latitude))
    }
}
