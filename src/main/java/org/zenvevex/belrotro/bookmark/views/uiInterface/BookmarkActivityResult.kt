/*
 * Receives the result of an activity started through bookmarkActivityLauncher and turns the
 * returned extras into either an opened infobox or a routing request. handleResult reads the type
 * and position from the extras. A search-source type leaves any search submode and then opens an
 * infobox through the listener. Any other type goes to the provider's routing handler.
 */
package org.zenvevex.belrotro.bookmark.views.uiInterface

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.rallevia.core.MapPos
import org.belrotro.infobox.repository.consumer.InfoboxBuilder
import org.zenvevex.belrotro.model.uimode.UiMode
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingFollowSubMode
import org.zenvevex.belrotro.model.uimode.submodes.map.MapMainPageSubMode
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationDefaultSubMode
import org.zenvevex.belrotro.model.uimode.submodes.routing.RoutingDefaultSubMode
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel
import searchsource.SearchSource

class BookmarkActivityResult(
    private val provider: BookmarkUiHandler.BookmarkUiHandlerProvider,
    private val listener: BookmarkActivityResultListener,
    private val mainViewmodel: MainActivityViewModel
) {
    interface BookmarkActivityResultListener {
        fun openBookmarkInfobox(infoboxBuilder: InfoboxBuilder)
        fun updateUiMode(uiMode: UiMode)
    }

    /**
     * The launcher is registered while this object is constructed. AndroidX requires
     * registerForActivityResult to be called before the activity is started, so this object must
     * be created early. Results with any other result code are ignored.
     */
    val bookmarkActivityLauncher: ActivityResultLauncher<Intent> =
        provider.activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 41073)
                handleResult(result)
        }

    /**
     * Missing keys read as 0.0, and the altitude is fixed at 0.0.
     */
    private fun Bundle.getMapPos(): MapPos {
        val y = getDouble("mapPosY")
        val x = getDouble("mapPosX")
        return MapPos(x, y, 0.0)
    }

    private fun handleResult(activityResult: ActivityResult) {
        activityResult.data?.extras?.let {
            val routeType = it.getInt("type")
            val posAddress = it.getMapPos()
            // A position with either coordinate exactly 0.0, including one produced by missing
            // extras, is dropped with no UI change.
            if (posAddress.x != 0.0 && posAddress.y != 0.0) {
                if (routeType == SearchSource.SEARCH_SOURCE_TYPE.value) {
                    openBookmarkInfobox2(it, posAddress)
                } else {
                    routeToPosition(routeType, posAddress, it)
                }
            }
        }
    }

    private fun updateUiModeForSubMode() {
        // A search submode is swapped for the default submode of the same main mode. With no
        // current mode nothing happens. A search submode outside the four checked modes is passed
        // on unchanged.
        var uiMode: UiMode = mainViewmodel.uiMode.value ?: return
        if (uiMode.isInSearchSubMode) {
            if (uiMode.isInNavigationMode) {
                uiMode = UiMode.Factory(3, NavigationDefaultSubMode()).build()
            } else if (uiMode.isInDrivingMode) {
                uiMode = UiMode.Factory(2, DrivingFollowSubMode()).build()
            } else if (uiMode.isInRoutingMode) {
                uiMode = UiMode.Factory(4, RoutingDefaultSubMode()).build()
            } else if (uiMode.isInMapMode) {
                uiMode = UiMode.Factory(1, MapMainPageSubMode()).build()
            }
            listener.updateUiMode(uiMode)
        }
    }

    private fun openBookmarkInfobox2(it: Bundle, posAddress: MapPos) {
        // The mode change goes to the listener before the infobox does. A missing TITLE becomes an
        // empty name, and a missing BOOKMARK_ID reads as 0.
        updateUiModeForSubMode()
        val infoboxBuilder = InfoboxBuilder()
            .withTargetPosition(posAddress)
            .withName(it.getString("TITLE", ""))
            .withType(it.getString("BOOKMARK_TYPE"))
            .withZoom(16F)
            .withHashId(it.getString("HASH_ID"))
            .withBookmarkId(it.getLong("BOOKMARK_ID"))
            .withCategory("bookmark")
            .setBookmarked(true)
            .setSilent(false)

        listener.openBookmarkInfobox(infoboxBuilder)
    }


    private fun routeToPosition(type: Int, posAddress: MapPos, bundle: Bundle) {
        val isInRoutingMode: Boolean = mainViewmodel.uiMode.value?.run {
            this.isInRoutingMode
        } ?: false
        // When the provider has no routing handler, the request is silently dropped.
        provider.getRoutingHandler()?.routeTo(
            type,
            posAddress,
            bundle.getString("TITLE", "")
        )
    }
}
