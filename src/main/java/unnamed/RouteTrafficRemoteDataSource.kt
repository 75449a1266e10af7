/*
 * Fetches a route traffic colour from the service, maps it into a result, and rethrows any failure
 * as an app exception, with HTTP failures sorted by status code.
 */
package unnamed

class RouteTrafficRemoteDataSource(
    private val service: RouteTrafficService,
    private val mapper: RouteTrafficMapper
) : RouteTrafficColorApi {

    override suspend fun getRouteTrafficColor(
        request: TrafficColorRequest
    ): TrafficColorResult {
        return try {
            service.getRouteTrafficColor(request).let(mapper::map)
        } catch (err: MessageException) {
            throw MessageException(err.message ?: "No internet connection")
        } catch (err: ApiException) {
            throw createHttpError(err.code, err.errorMessage)
        } catch (err: HttpException) {
            throw createHttpError(err.code, err.message ?: "http error")
        } catch (err: Exception) {
            throw ChainedException(err.message ?: "unknown error")
        }
    }

    fun createHttpError(
        status: Int,
        message: String
    ): HttpException {
        // For example, 503 falls in 500..599 and becomes ServerException(503, message), while 402
        // matches no branch and becomes UnknownHttpException.
        return when (status) {
            400 -> CodedException(400, message)
            401 -> UnauthorizedException(401, message)
            403 -> ForbiddenException(403, message)
            404 -> NotFoundException(404, message)
            406 -> NetworkException(406, message)
            in 500..599 -> ServerException(status, message)
            else -> UnknownHttpException(status, message)
        }
    }
}
