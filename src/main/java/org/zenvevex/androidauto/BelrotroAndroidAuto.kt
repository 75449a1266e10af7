package org.zenvevex.androidauto

import navigation.NavigationRequest
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import state.AndroidAutoState
import com.rallevia.core.MapPos
import com.rallevia.projections.EPSG3857
import com.rallevia.projections.Projection
import kotlinx.coroutines.flow.MutableStateFlow
import model.ThemeMode
import org.zenvevex.belrotro.core.common.mapmanager.MapManager

object BelrotroAndroidAuto {

    interface ToAndroidAutoInterface {
        fun setup(context: Context, windowManager: WindowManager, lifecycleOwner: LifecycleOwner)
        fun requestStartNavigation(navigationRequest: NavigationRequest)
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
     * Starts as null until a state is published, so collectors must handle null.
     */
    val stateFlow = MutableStateFlow<AndroidAutoState?>(null)

    /**
     * Shared EPSG:3857 (Web Mercator) projection instance for map positions.
     */
    val projection: Projection = EPSG3857()
    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var toAndroidAutoInterface: ToAndroidAutoInterface

    /**
     * A later call replaces the earlier interface; nothing prevents repeat calls.
     */
    fun initialize(toAndroidAutoInterface: ToAndroidAutoInterface) {
        this.toAndroidAutoInterface = toAndroidAutoInterface
    }


}
