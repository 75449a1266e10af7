/*
 * Wraps a Compose chip row in a FrameLayout so view-based code can drive it through setters. Each
 * setter writes a Compose state field, and the hosted ComposeView reads those fields while
 * rendering, so a change recomposes the row with no further call. Scrolling to the start is
 * requested by bumping a counter that a LaunchedEffect keys on. Pixel paddings are converted to dp
 * at render time using the display density.
 */
package org.zenvevex.belrotro.searchModule.ui.chips

import android.widget.FrameLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import unnamed.AppTheme
import unnamed.ChipItem
import unnamed.ChipRowSurface
import unnamed.ChipsRow
import unnamed.OnChipClickListener
import unnamed.themeModeOf

class ChipsRowView
    @JvmOverloads
    constructor(
        context: android.content.Context,
        attrs: android.util.AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        // Every increment restarts the scroll effect; only the change matters, not the value.
        private val scrollToStartToken = androidx.compose.runtime.mutableIntStateOf(0)

        private var chipItems by androidx.compose.runtime.mutableStateOf<List<ChipItem>>(emptyList())

        private var nightMode by androidx.compose.runtime.mutableStateOf(false)

        private var rowSurface by androidx.compose.runtime.mutableStateOf(ChipRowSurface.OnMap)

        private var itemClickListener by androidx.compose.runtime.mutableStateOf<OnChipClickListener?>(null)

        // Padding is held in raw pixels as passed to setContentPadding, and renderChips divides it
        // by density to get dp.
        private val paddingLeftPx = androidx.compose.runtime.mutableIntStateOf(0)
        private val paddingTopPx = androidx.compose.runtime.mutableIntStateOf(0)
        private val paddingRightPx = androidx.compose.runtime.mutableIntStateOf(0)
        private val paddingBottomPx = androidx.compose.runtime.mutableIntStateOf(0)

        init {
            val composeView = ComposeView(context)
            // Disposes the composition when the view detaches from the window or is released from
            // a pool.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
            composeView.setContent { renderContent(composeView) }
            addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        @androidx.compose.runtime.Composable
        private fun renderContent(composeView: ComposeView) {
            val scrollState = androidx.compose.foundation.lazy.rememberLazyListState()
            // Keyed on the token, so it runs on first composition and again after each
            // scrollToStart call, animating to the first item.
            LaunchedEffect(scrollToStartToken.intValue) {
                scrollState.animateScrollToItem(0)
            }
            val density = composeView.resources.displayMetrics.density
            AppTheme(themeModeOf(nightMode)) {
                renderChips(density, scrollState = scrollState)
            }
        }

        @androidx.compose.runtime.Composable
        private fun renderChips(
            density: Float,
            scrollState: androidx.compose.foundation.lazy.LazyListState,
        ) {
            // Drops later chips that repeat an id and keeps the first one, so ids [1, 2, 1] render
            // as [1, 2].
            val items = chipItems.distinctBy { it.id }
            ChipsRow(
                items = items,
                surface = rowSurface,
                onItemClick = ::handleChipClick,
                contentPadding =
                    PaddingValues.Absolute(
                        left = (paddingLeftPx.intValue / density).dp,
                        top = (paddingTopPx.intValue / density).dp,
                        right = (paddingRightPx.intValue / density).dp,
                        bottom = (paddingBottomPx.intValue / density).dp,
                    ),
                scrollState = scrollState,
            )
        }

        private fun handleChipClick(uiItem: ChipItem) {
            // Copied into a local because a delegated property cannot be smart-cast; with no
            // listener set, the click is ignored.
            val listener = itemClickListener
            if (listener != null) {
                listener.onChipClick(uiItem)
            }
        }

        fun setItems(items: List<ChipItem>) {
            chipItems = items
        }

        fun setNight(night: Boolean) {
            nightMode = night
        }

        fun setSurface(surface: ChipRowSurface) {
            rowSurface = surface
        }

        fun setOnItemClickListener(listener: OnChipClickListener) {
            itemClickListener = listener
        }

        fun scrollToStart() {
            // Incrementing changes the LaunchedEffect key even when the row is already at the
            // start.
            scrollToStartToken.intValue += 1
        }

        fun setContentPadding(
            l: Int,
            t: Int,
            r: Int,
            b: Int,
        ) {
            paddingLeftPx.intValue = l
            paddingTopPx.intValue = t
            paddingRightPx.intValue = r
            paddingBottomPx.intValue = b
        }
    }
