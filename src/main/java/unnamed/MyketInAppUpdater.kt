/*
 * Checks for an update on the context's lifecycle scope and opens the Myket store page, falling
 * back to the given URI; isUpdating is true while a check runs.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyketInAppUpdater(
    private val activityProvider: LoadingNavigator,
    private val updateChecker: MyketUpdateCheck
) : LoadingCapable {

    private var updateJob: Job? = null

    private val isUpdatingMutable = MutableLiveData(false)
    override val isUpdating: LiveData<Boolean> = isUpdatingMutable

    override fun update(context: ActionContext, uri: String) {
        // Calls made while a check is still active are ignored.
        if (updateJob?.isActive == true) return

        isUpdatingMutable.value = true
        updateJob = context.lifecycleScope.launch {
            try {
                // The fallback URI opens when no update is found or the store page can't be
                // launched.
                if (!updateChecker.isUpdateAvailable(context) || !openMyketPage(context)) {
                    activityProvider.openUri(context, uri)
                }
            } finally {
                // Reset in finally so cancellation or an exception still clears the flag.
                isUpdatingMutable.value = false
            }
        }
    }

    private fun openMyketPage(context: ActionContext): Boolean {
        return try {
            val url = StoreApp.MYKET.getMarketUrl(context.packageName)
            context.startActivity(Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) }))
            true
        } catch (e: Exception) {
            Logger.d(e)
            false
        }
    }
}
