package routinglauncher

import android.app.Application
import android.content.Context
import analytics.AnalyticsProvider
import org.zenvevex.belrotro.core.BaseApplication
import routingsource.RoutingSource
import timber.log.Timber
import vs.RoutesInfo

/**
 * Starts navigation on a route that was found outside the phone's routing screen, through the
 * app's core view model, which builds the navigator and publishes the navigating state.
 * [onStarted], when given, is told once the navigator runs.
 */
class RoutingLauncher(
    private val context: Context,
    private val onStarted: (() -> Unit)?,
) {
    /** Navigates the route at [selectedRouteIndex] of [routesInfo]; [source] tells where it came from. */
    fun start(
        routesInfo: RoutesInfo,
        selectedRouteIndex: Int,
        version: String?,
        seqNo: String?,
        source: RoutingSource,
    ) {
        Timber.i("Navigation started from %s", source)
        BaseApplication.getViewModelProvider(context.applicationContext as Application)
            .startNavigator(routesInfo, selectedRouteIndex, version, seqNo, AnalyticsProvider.getInstance(context))
        onStarted?.invoke()
    }
}
