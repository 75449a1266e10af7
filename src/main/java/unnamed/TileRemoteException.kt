package unnamed

/**
 * Why a tile server refused a tile. The rate-limit and unavailable cases carry the time from
 * which a retry is allowed.
 */
sealed class TileRemoteException : Exception() {
    class RateLimited(val retryAtMillis: Long) : TileRemoteException()

    object ClientError : TileRemoteException()

    class ServiceUnavailable(val retryAtMillis: Long) : TileRemoteException()

    object ServerError : TileRemoteException()

    object Unknown : TileRemoteException()
}
