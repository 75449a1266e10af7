package org.zenvevex.androidauto

import vs.RoutesInfo
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.rallevia.core.MapPos
import com.rallevia.projections.EPSG3857
import com.rallevia.projections.Projection
import kotlinx.coroutines.flow.MutableStateFlow
import mapview.CarMapView
import model.ThemeMode
import org.zenvevex.belrotro.core.common.mapmanager.MapManager

object BelrotroAndroidAuto {

    interface ToAndroidAutoInterface {
        fun setup(context: Context, windowManager: WindowManager, lifecycleOwner: LifecycleOwner)
        fun requestStartNavigation(navigationRequest: RoutesInfo)
        fun onNewIntent(
            intent: Intent,
            onRouteUpdate: (MapPos) -> Unit,
            onStopNavigation: () -> Unit
        )

        val isHighAccuracyGPSEnabled: Boolean
        val themeMode: ThemeMode
        val isAppInstalledForTheFirstTime: Boolean
        fun getMapManager(context: Context): MapManager
    }

    /**
     * The car map view the phone side builds for the car session, which draws each non-null one on
     * the car surface. Starts as null until a view is published, so collectors must handle null.
     */
    val stateFlow = MutableStateFlow<CarMapView?>(null)

    /**
     * Shared EPSG:3857 (Web Mercator) projection instance for map positions.
     */
    val projection: Projection = EPSG3857()
    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var toAndroidAutoInterface: ToAndroidAutoInterface

    /** Ends the phone's running navigation when the car asks it (the navigation screen's stop). */
    object NavigationController {
        fun requestStopNavigation() {
            AndroidAutoSession.instance.stop()
        }
    }

    fun getNavigationController(): NavigationController = NavigationController

    /**
     * A later call replaces the earlier interface; nothing prevents repeat calls.
     */
    fun initialize(toAndroidAutoInterface: ToAndroidAutoInterface) {
        this.toAndroidAutoInterface = toAndroidAutoInterface
    }


}
