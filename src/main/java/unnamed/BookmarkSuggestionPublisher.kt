/*
 * Publishes the home and work bookmarks as car-host navigation suggestions. observe collects both
 * bookmark flows while the owner is at least STARTED. Each combined emission goes to publish,
 * which builds zero to two Suggestion objects through buildSuggestion and passes them to the
 * SuggestionManager. Each suggestion fires an immutable PendingIntent that asks for navigation to
 * the bookmark's coordinates.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.car.app.CarContext
import androidx.car.app.HostException
import androidx.car.app.model.CarIcon
import androidx.car.app.suggestion.SuggestionManager
import androidx.car.app.suggestion.model.Suggestion
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BookmarkSuggestionPublisher(
    private val carContext: CarContext,
    private val bookmarks: BookmarkStore,
) {
    fun observe(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block below STARTED and reruns it on return. combine
            // waits until both flows have emitted once, then republishes whenever either changes.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(bookmarks.homeFlow(), bookmarks.workFlow()) { home, work ->
                    publish(home, work)
                }.collect()
            }
        }
    }

    private fun publish(
        home: BookmarkModel?,
        work: BookmarkModel?,
    ) {
        // A null bookmark is skipped, so with neither set an empty list still goes to
        // updateSuggestions.
        val suggestions = buildList {
            home?.let {
                add(
                    buildSuggestion(
                        id = "belrotro.suggestion.home",
                        title = carContext.getString(R.string.home),
                        iconRes = R.drawable.home,
                        bookmark = it,
                    )
                )
            }
            work?.let {
                add(
                    buildSuggestion(
                        id = "belrotro.suggestion.work",
                        title = carContext.getString(R.string.work),
                        iconRes = R.drawable.work,
                        bookmark = it,
                    )
                )
            }
        }
        // Publishing is best-effort; failures reported by the host are ignored.
        try {
            val manager = carContext.getCarService(SuggestionManager::class.java)
            manager.updateSuggestions(suggestions)
        } catch (_: HostException) {
        } catch (_: SecurityException) {
        }
    }

    private fun buildSuggestion(
        id: String,
        title: String,
        iconRes: Int,
        bookmark: BookmarkModel,
    ): Suggestion {
        val lat = bookmark.location.coordinate.lat
        val lng = bookmark.location.coordinate.lng
        // Coordinates are interpolated directly, so lat 52.5 and lng 13.4 give "geo:52.5,13.4".
        val uri = Uri.parse("geo:$lat,$lng")
        val intent = Intent(CarContext.ACTION_NAVIGATE, uri)
        // The request code comes from the id, so a suggestion keeps the same code each time it is
        // rebuilt.
        val pendingIntent = PendingIntentHelper.getActivity(
            carContext,
            id.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val icon = CarIcon.Builder(IconCompat.createWithResource(carContext, iconRes)).build()
        return Suggestion.Builder()
            .setIdentifier(id)
            .setTitle(title)
            .setSubtitle(" ")
            .setIcon(icon)
            .setAction(pendingIntent)
            .build()
    }
}
