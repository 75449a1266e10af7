/*
 * Builds map balloon popups for search result items and restyles them when they are selected or
 * deselected. createBaseBalloon gets a position from the item, builds an unselected style, creates
 * the popup and attaches the item and response to it. selectBalloon and deselectBalloon read the
 * icon base URL back from the existing balloon and replace its style in place. All collaborators
 * are created once per instance and shared by the three methods. Style building is a suspend call,
 * so each method blocks its thread until the style is ready.
 */
package org.zenvevex.belrotro.search.balloon

import android.content.Context
import com.rallevia.core.MapPos
import com.rallevia.styles.BalloonPopupStyleBuilder
import com.rallevia.vectorelements.BalloonPopup
import kotlinx.coroutines.runBlocking
import org.zenvevex.belrotro.search.balloon.animation.BalloonAnimationConfig
import org.zenvevex.belrotro.search.balloon.content.BalloonContentBinder
import org.zenvevex.belrotro.search.balloon.icon.BalloonIconLoader
import org.zenvevex.belrotro.search.balloon.metadata.BalloonMetadataExtractor
import org.zenvevex.belrotro.search.balloon.metadata.BalloonMetadataManager
import org.zenvevex.belrotro.search.balloon.metadata.BalloonPositionProvider
import org.zenvevex.belrotro.search.balloon.style.BalloonDividerStyleProvider
import org.zenvevex.belrotro.search.balloon.style.BalloonIconStyleProvider
import org.zenvevex.belrotro.search.balloon.style.BalloonTextStyleProvider
import org.zenvevex.belrotro.search.balloon.theme.SearchBalloonThemeColorProvider
import org.zenvevex.belrotro.search.balloon.view.BalloonViewFactory
import org.zenvevex.belrotro.search.balloon.view.BalloonViewRenderer
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse

/**
 * Implementation of [SearchBalloonManager].
 */
class SearchBalloonManagerImpl(
    context: Context,
    colorProvider: SearchBalloonThemeColorProvider
) : SearchBalloonManager {
    private val animationConfig = BalloonAnimationConfig()

    /**
     * Computed once and reused for every balloon that createBaseBalloon builds.
     */
    private val springAnimationStyle = animationConfig.getAnimationStyle()

    // Core components
    private val balloonIconLoader = BalloonIconLoader(context)
    private val viewRenderer = BalloonViewRenderer()
    private val textStyleProvider = BalloonTextStyleProvider(context)
    private val iconStyleProvider = BalloonIconStyleProvider(context, colorProvider)
    private val dividerStyleProvider = BalloonDividerStyleProvider(context, colorProvider)

    // Component factories and managers
    private val viewFactory = BalloonViewFactory(context)
    /**
     * The view factory, icon loader and three style providers passed here are the same instances
     * held by this manager, so styleBuilder reaches them through this binder.
     */
    private val contentBinder = BalloonContentBinder(
        context,
        viewFactory,
        balloonIconLoader,
        textStyleProvider,
        iconStyleProvider,
        dividerStyleProvider
    )
    private val styleBuilder = BalloonStyleProvider(context, colorProvider, contentBinder, viewRenderer)
    private val metadataManager = BalloonMetadataManager()
    private val positionProvider = BalloonPositionProvider()
    private val metadataExtractor = BalloonMetadataExtractor()

    override fun createBaseBalloon(
        searchResponse: SearchResponse?,
        item: SearchResponse.Item,
        iconBaseUrl: String,
        isNight: Boolean
    ): BalloonPopup {
        val pos: MapPos = positionProvider.getPosition(item)
        // runBlocking makes this call wait on the calling thread until getStyle finishes, because
        // this method must return the popup directly.
        val builder: BalloonPopupStyleBuilder = runBlocking {
            styleBuilder.getStyle(item, iconBaseUrl, isNight, isSelected = false)
        }
        // Set before buildStyle so that the built style includes the animation.
        builder.setAnimationStyle(springAnimationStyle)
        // Both text arguments are empty strings.
        val popup = BalloonPopup(
            pos,
            builder.buildStyle(),
            "",
            ""
        )

        // Links the item and the response, which may be null, to the popup.
        metadataManager.attachMetadata(popup, item, searchResponse)
        return popup
    }

    override fun deselectBalloon(
        balloon: BalloonPopup,
        item: SearchResponse.Item,
        isNight: Boolean
    ): BalloonPopup {
        // The icon base URL comes from the balloon rather than a parameter, so callers only need
        // the balloon and item.
        val iconBaseUrl = metadataExtractor.extractIconBaseUrl(balloon)
        val builder: BalloonPopupStyleBuilder = runBlocking {
            styleBuilder.getStyle(item, iconBaseUrl, isNight, isSelected = false)
        }
        // The style is replaced on the same popup instance, which is then returned.
        balloon.setStyle(builder.buildStyle())

        return balloon
    }

    override fun selectBalloon(
        balloon: BalloonPopup,
        item: SearchResponse.Item,
        isNight: Boolean
    ): BalloonPopup {
        val iconBaseUrl = metadataExtractor.extractIconBaseUrl(balloon)
        val builder: BalloonPopupStyleBuilder = runBlocking {
            // This matches deselectBalloon except that isSelected is true.
            styleBuilder.getStyle(item, iconBaseUrl, isNight, isSelected = true)
        }
        balloon.setStyle(builder.buildStyle())

        return balloon
    }
}
