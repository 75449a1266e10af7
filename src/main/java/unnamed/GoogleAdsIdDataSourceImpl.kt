/*
 * Reads the advertising ID info and returns its id and limit-ad-tracking flag as a GoogleAdsId.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GoogleAdsIdDataSourceImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) : GoogleAdsIdDataSource {
    override suspend fun getGoogleAdsId(): GoogleAdsId {
        // getAdvertisingIdInfo blocks and must not run on the main thread, so the injected
        // dispatcher decides where it runs.
        return withContext(dispatcher) {
            val client = AdvertisingIdClient.getAdvertisingIdInfo(context)
            GoogleAdsId(client.id, client.isLimitAdTrackingEnabled)
        }
    }
}
