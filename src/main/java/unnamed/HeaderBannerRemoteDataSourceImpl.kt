package unnamed

import kotlin.coroutines.cancellation.CancellationException

class HeaderBannerRemoteDataSourceImpl(
    private val remoteApi: HeaderBannerApi
) : NearbyFetcher {

    override suspend fun fetchHeaderBanner(
        lat: Double?,
        lng: Double?,
        query: String
    ): HeaderBannerResult {

        // Any exception from the call or conversion becomes Error, except coroutine
        // cancellation, which is rethrown to the caller.
        return try {
            remoteApi.fetchHeaderBanner(lat, lng, query).toResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            HeaderBannerResult.Error(e)
        }
    }

    fun vfh<HeaderBannerDto>.toResult(): HeaderBannerResult {

        // 204 means there is no banner to show
        if (b() == 204) {
            return HeaderBannerResult.Empty
        }

        // This runs after the 204 check, so that status gives Empty whatever f() returns.
        if (!f()) {
            return HeaderBannerResult.Error(HttpError(this))
        }

        val body = a()

        // A body without a non-blank title and link is Empty, not Error.
        return if (body != null && body.isValid()) {
            HeaderBannerResult.Success(body)
        } else {
            HeaderBannerResult.Empty
        }
    }

    fun HeaderBannerDto.isValid(): Boolean =
        !title.isNullOrBlank() && !link.isNullOrBlank()

    companion object
}
