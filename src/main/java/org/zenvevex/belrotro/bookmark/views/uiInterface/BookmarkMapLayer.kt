/*
 * Makes taps on bookmark-layer map elements open an infobox. registerClickListener installs a
 * listener on the layer taken from the provider's layer manager. For single and double clicks, it
 * reads the element's metadata on the UI thread, builds an InfoboxBuilder and hands it to the
 * listener. Elements marked as personal points fill in id, title, type and hash. Any other element
 * yields an unbookmarked infobox at the click position.
 */
package org.zenvevex.belrotro.bookmark.views.uiInterface

import com.rallevia.layers.VectorElementEventListener
import com.rallevia.ui.ClickType
import com.rallevia.ui.VectorElementClickInfo
import org.belrotro.infobox.repository.consumer.InfoboxBuilder

@Suppress("KotlinConstantConditions")
class BookmarkMapLayer(
    private val provider: BookmarkUiHandler.BookmarkUiHandlerProvider,
    private val listener: BookmarkMapLayerListener
) {
    interface BookmarkMapLayerListener {
        fun openBookmarkInfobox(infoboxBuilder: InfoboxBuilder)
    }

    private fun isSingleOrDoubleClick(clickInfo: VectorElementClickInfo): Boolean {
        return clickInfo.clickType == ClickType.CLICK_TYPE_SINGLE
                || clickInfo.clickType == ClickType.CLICK_TYPE_DOUBLE
    }

    /**
     * This replaces any listener already on the layer. If the layer manager has no bookmark layer,
     * nothing is registered.
     */
    fun registerClickListener() {
        provider.layerManager.getBookmarkLayer()?.vectorElementEventListener =
            object : VectorElementEventListener() {
                override fun onVectorElementClicked(clickInfo: VectorElementClickInfo): Boolean {
                    if (isSingleOrDoubleClick(clickInfo)) {
                        // runOnUiThread runs the block at once when already on the UI thread and
                        // posts it otherwise, so the return below does not wait for the infobox to
                        // open.
                        provider.activity.runOnUiThread {
                            // These defaults apply to elements without personal point metadata:
                            // not bookmarked, id -1, and no title, type or hash.
                            var isBookmarked = false
                            var bookmarkId = -1L
                            var bookmarkTitle: String? = null
                            var bookmarkType: String? = null
                            var hashId: String? = null

                            // Only personal point markers carry a title in their metadata
                            if (clickInfo.vectorElement.containsMetaDataKey("personal_point_title")) {
                                isBookmarked = true
                                // The id metadata must be the prefix followed by a number. For
                                // example, personalPointMarker42 gives 42, while text that is not
                                // a number makes toLong throw.
                                bookmarkId =
                                    clickInfo.vectorElement.getMetaDataElement("id").string
                                        .replace(
                                            "personalPointMarker",
                                            ""
                                        )
                                        .toLong()
                                bookmarkTitle =
                                    clickInfo.vectorElement.getMetaDataElement("personal_point_title").string
                                bookmarkType =
                                    clickInfo.vectorElement.getMetaDataElement("personal_point_type").string
                                hashId =
                                    if (clickInfo.vectorElement.containsMetaDataKey("hashId"))
                                        clickInfo.vectorElement.getMetaDataElement("hashId").string
                                    else
                                        null
                            }
                            val infoboxBuilder = InfoboxBuilder()
                                .withTargetPosition(clickInfo.elementClickPos)
                                .withBookmarkId(bookmarkId)
                                .withHashId(hashId)
                                .withName(bookmarkTitle)
                                .withType(bookmarkType)
                                .setBookmarked(isBookmarked)
                                .withCategory("bookmark")
                            listener.openBookmarkInfobox(infoboxBuilder)
                        }
                        return super.onVectorElementClicked(clickInfo)
                    }
                    // Other click types are not handled here.
                    return false
                }
            }
    }

    companion object
}
