package unnamed

/**
 * Gives the device's advertising id, which the ping sends.
 */
interface GoogleAdsIdDataSource {
    suspend fun getGoogleAdsId(): GoogleAdsId
}
