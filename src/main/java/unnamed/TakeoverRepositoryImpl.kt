/*
 * Keeps takeover state in memory and exposes it as streams. It holds plain settable fields, three
 * flows fed by the emit and add methods, and a map of snapped takeovers keyed by id whose counters
 * can be raised. Images are loaded with Glide in two ways. One preloads into the disk cache
 * without waiting. The other suspends until a file is downloaded and checked to be a decodable
 * image. fetchTakeovers builds a request keyed from the coordinates, calls the remote source and
 * logs both sides.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TakeoverRepositoryImpl(
    private val context: Context,
    private val takeoverApi: TakeoverRemoteDataSource,
    private val keyGenerator: KeyGenerator,
    private val takeoverTracker: TakeoverTracker
) : TakeoverRepository {

    override var cityCode: String? = null
    override var cachePolicy: UpdateChannel? = null
    override var selectedLocation: Coordinate4326? = null
    override var isReady: Boolean = false
    override val actions: Flow<ActiveTakeover?> get() = actionFlow
    /**
     * Stays null until updateSnappedTakeovers runs, and goes back to null after
     * clearSnappedTakeovers. Only this class can replace it.
     */
    override var snappedTakeovers: Map<Int, CandidateItem>? = null
        private set
    override val takeovers: Flow<CandidateItem?> get() = takeoverFlow
    override val errors: Flow<String?> get() = errorFlow

    private val actionFlow = MutableFlow<ActiveTakeover?>()
    private val takeoverFlow = MutableFlow<CandidateItem?>()
    private val errorFlow = MutableFlow<String?>()

    /**
     * Events are dropped without notice while cityCode is null.
     */
    override fun trackEvent(event: TakeoverEvent) {
        cityCode?.let {
            takeoverTracker.trackEvent(event)
        }
    }

    override suspend fun fetchCityCode(cityName: String): String =
        takeoverApi.fetchCityCode(cityName)

    /**
     * preload() is fire-and-forget, so this returns before any image has finished caching.
     */
    override suspend fun prefetchImages(takeovers: List<CandidateItem>) {
        takeovers.forEach { candidate ->
            Glide.with(context)
                .load(candidate.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }
    }

    override fun addTakeover(takeover: CandidateItem) {
        takeoverFlow.emit(takeover)
    }

    override suspend fun downloadImage(imageUrl: String): File {
        // Suspends until Glide calls one listener method. The request handle is kept so that
        // cancellation can clear it.
        return suspendCancellableCoroutine { continuation ->
            val target = Glide.with(context)
                .downloadOnly()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imageUrl)
                .listener(object : RequestListener<File> {
                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The isActive check skips resuming a continuation that was already
                        // cancelled or completed.
                        if (continuation.isActive) {
                            if (resource.checkImageFile()) {
                                continuation.resume(resource)
                            } else {
                                // An empty or undecodable file is deleted before the call fails.
                                resource.delete()
                                continuation.resumeWithException(
                                    WrappedException(Exception("Invalid downloaded image file"))
                                )
                            }
                        }
                        // Returning true tells Glide the listener consumed the result, so the
                        // target itself is not notified.
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (continuation.isActive) {
                            continuation.resumeWithException(
                                WrappedException(e ?: Exception("Unknown Glide error"))
                            )
                        }
                        // Returning true here likewise stops Glide from passing the failure on to
                        // the target.
                        return true
                    }
                })
                .submit()

            continuation.invokeOnCancellation {
                // Cancelling the coroutine cancels the Glide request as well.
                Glide.with(context).clear(target)
            }
        }
    }

    // 확장 함수!
    private fun File.checkImageFile(): Boolean {
        // Missing and zero-length files fail before any decode is attempted.
        if (!this.exists() || this.length() == 0L) return false

        val options = BitmapFactory.Options().apply {
            // Only the image header is read and no pixels are allocated. Width and height stay
            // non-positive when the file isn't a decodable image.
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeFile(this.absolutePath, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    @Throws(IOException::class)
    override suspend fun fetchTakeovers(
        coordinates: List<Coordinate4326>,
        locationState: LocationState,
        isForeground: Boolean,
        cityCode: String,
    ): TakeoverResponse {
        // The request key is derived from the whole coordinate list.
        val key = keyGenerator.generateKey(coordinates)
        // locationState travels as its toString() form.
        val request = TakeoverRequest(key, locationState.toString(), isForeground, cityCode)
        val response = takeoverApi.fetchTakeovers(request)
        val takeoversLogger = Logger.tagged("takeover")
        takeoversLogger.log("request = $request \n response = ${response.takeovers}")
        return response
    }

    override fun incrementTakeoverCount(takeoverId: Int) {
        // This does nothing when the map is null or the id is absent. Otherwise it mutates the
        // stored item in place, so anyone holding the same CandidateItem sees the new count.
        snappedTakeovers?.get(takeoverId)?.let { takeover ->
            takeover.count = takeover.count + 1
        }
    }

    override fun updateSnappedTakeovers(takeovers: List<CandidateItem>) {
        Logger.tagged("takeover").log("updateSnappedTakeovers = $takeovers")
        // If two items share an id, associateBy keeps the last one in list order.
        snappedTakeovers = takeovers.associateBy { it.id }
    }

    override fun emitError(msg: String) {
        errorFlow.emit(msg)
    }

    override fun emitAction(takeover: ActiveTakeover) {
        actionFlow.emit(takeover)
    }

    override fun clearSnappedTakeovers() {
        snappedTakeovers = null
    }
}
