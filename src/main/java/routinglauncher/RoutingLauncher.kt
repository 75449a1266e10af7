package routinglauncher

import android.app.Application
import android.content.Context
import android.content.Intent
import analytics.AnalyticsProvider
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.navigator.service.NavigatorService
import routingsource.RoutingSource
import timber.log.Timber
import vs.RoutesInfo

/**
 * Starts navigation on a route that was found outside the phone's routing screen, through the
 * app's core view model, which builds the navigator and publishes the navigating state, and
 * starts NavigatorService, which runs while any navigation is on (its guidance is spoken with no
 * phone screen open). [onStarted], when given, is told once the navigator runs.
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
        try {
            context.startService(Intent(context, NavigatorService::class.java))
        } catch (e: IllegalStateException) {
            // A start the system refuses from the background: the phone's navigation screen starts
            // the service when it opens.
            Timber.e(e)
        }
        onStarted?.invoke()
    }
}
