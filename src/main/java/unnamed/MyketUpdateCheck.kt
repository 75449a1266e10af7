/*
 * Asks the Myket store app, through its bound developer service, whether a newer version of this
 * app is available. isUpdateAvailable binds to the service and waits up to five seconds for a
 * CompletableDeferred. The service callbacks complete it with false on failure, or with the result
 * of querying the developer API on connection. The service is always unbound in a finally block,
 * whatever the outcome.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MyketUpdateCheck(
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
) {

    suspend fun isUpdateAvailable(context: Context): Boolean {
        val applicationContext = context.applicationContext
        // Only the first complete call counts; later callbacks such as a disconnect after the
        // answer leave the result unchanged.
        val updateAvailable = CompletableDeferred<Boolean?>()
        val connection = object : ServiceConnection {
            override fun onBindingDied(name: ComponentName) {
                updateAvailable.complete(false)
            }

            override fun onNullBinding(name: ComponentName) {
                updateAvailable.complete(false)
            }

            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val developerApi = DeveloperApi.Stub.asInterface(service)
                // The API query runs in the caller-supplied scope; if the wait has already timed
                // out, its result is discarded.
                scope.launch(mainDispatcher) {
                    isUpdateAvailableStatic(developerApi, applicationContext.packageName).also {
                        updateAvailable.complete(it)
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                updateAvailable.complete(false)
            }
        }
        // The finally block runs on every path, including the early return when binding fails and
        // a timeout.
        return try {
            val bound = bindDeveloperService(applicationContext, connection)
            if (!bound) {
                return false
            }
            // A missing answer after 5000 ms becomes null and is reported as no update.
            withTimeoutOrNull(5_000) { updateAvailable.await() } ?: false
        } finally {
            unbindDeveloperService(applicationContext, connection)
        }
    }

    private fun bindDeveloperService(context: Context, connection: ServiceConnection): Boolean {
        // Restricts the intent to the Myket package, so no other app can receive the bind.
        val bindIntent = Intent(BIND_ACTION).setPackage(StoreApp.MYKET.packageName)
        return try {
            context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            Logger.logError(e)
            false
        }
    }

    private fun unbindDeveloperService(context: Context, connection: ServiceConnection) {
        try {
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
            Logger.logWarning(e)
        }
    }

    private fun isUpdateAvailableStatic(developerApi: DeveloperApi?, packageName: String?): Boolean {
        return try {
            developerApi?.let {
                // Both the service's response code and the bundle's RESPONSE_CODE must be 0, and
                // the bundle's flag must be true. Any exception from the remote calls gives false.
                return it.getResponseCode(1) == 0 && isUpdateAvailableInBundle(it.getUpdateInfo(1, packageName))
            }
            false
        } catch (e: Exception) {
            Logger.logError(e)
            false
        }
    }

    private fun isUpdateAvailableInBundle(bundle: Bundle?): Boolean {
        return bundle != null && bundle.getInt("RESPONSE_CODE", -1) == 0 && bundle.getBoolean(RESPONSE_APP_UPDATE_AVAILABLE)
    }

    companion object {
        private const val BIND_ACTION = "ir.mservices.market.MyketDeveloperApiService.BIND"
        private const val RESPONSE_APP_UPDATE_AVAILABLE = "RESPONSE_APP_UPDATE_AVAILABLE"
    }
}
