/*
 * Picks the center for a search deep link and reports it, with its source, through the callback. A
 * center given in the link is reported at once; otherwise a coroutine asks the resolver for the
 * nearest fix around the camera center.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchDeepLinkCenterResolver(private val resolver: LocationResolver) {
    fun resolve(
        scope: CoroutineScope,
        deepLinkCenter: LatLng?,
        cameraCenter: LatLng,
        onResult: ValueConsumer<DeepLinkResult>,
    ) {
        if (deepLinkCenter != null) {
            onResult.accept(DeepLinkResult(deepLinkCenter, DeepLinkResult.Source.DEEP_LINK))
            return
        }

        scope.launch {
            val fix = resolver.findNearest(1000L, cameraCenter)
            onResult.accept(
                DeepLinkResult(
                    fix?.location,
                    resolveSource(fix),
                )
            )
        }
    }

    /**
     * With no fix, the result has a null location and source NONE. A FALLBACK fix is reported as
     * CAMERA.
     */
    private fun resolveSource(fix: LocationFix?): DeepLinkResult.Source = when (fix?.source) {
        null -> DeepLinkResult.Source.NONE
        LocationFix.Source.LIVE -> DeepLinkResult.Source.LIVE
        LocationFix.Source.LAST_KNOWN -> DeepLinkResult.Source.LAST_KNOWN
        LocationFix.Source.FALLBACK -> DeepLinkResult.Source.CAMERA
    }

    private companion object
}
