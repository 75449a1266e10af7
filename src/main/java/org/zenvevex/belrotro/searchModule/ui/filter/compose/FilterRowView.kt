/*
 * Hosts the Compose filter bar inside a FrameLayout so view-based screens can feed it data and
 * flags. updateBar resolves which selection applies, maps the items into a UI model and stores it
 * in Compose state. The ComposeView reads that state together with the night, scroll and tooltip
 * flags, and recomposes when any of them change. Two list states drive scrolling: scrollToStart
 * resets one through a counter key, and the other resets whenever the item texts change. User
 * actions go to the events field, or to a no-op implementation while it is null.
 */
package org.zenvevex.belrotro.searchModule.ui.filter.compose

import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.AppTheme
import unnamed.FilterBarContent
import unnamed.FilterBarEvents
import unnamed.FilterBarMapper
import unnamed.FilterBarUiModel
import unnamed.FilterItem
import unnamed.FilterSelection
import unnamed.FilterSelectionResolver
import unnamed.themeModeOf

class FilterRowView
    @JvmOverloads
    constructor(
        context: android.content.Context,
        attrs: android.util.AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val scrollToStartToken = androidx.compose.runtime.mutableIntStateOf(0)

        private var bar by androidx.compose.runtime.mutableStateOf(FilterBarUiModel.empty())

        private var night by androidx.compose.runtime.mutableStateOf(false)

        // Public and backed by Compose state, so assigning a listener after setup recomposes the
        // bar with it; null falls back to NoOpFilterEvents.
        var events by androidx.compose.runtime.mutableStateOf<FilterBarEvents?>(null)

        private var userScrollEnabled by androidx.compose.runtime.mutableStateOf(true)

        private var tooltipVisible by androidx.compose.runtime.mutableStateOf(false)

        init {
            val composeView = ComposeView(context)
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
            composeView.setContent { renderContent() }
            addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        @androidx.compose.runtime.Composable
        private fun renderContent() {
            val scrollState = androidx.compose.foundation.lazy.rememberLazyListState()
            // Passed as the external-swipe scroll state, separate from the active-tab state that
            // scrollToStart resets.
            val externalSwipeScrollState = androidx.compose.foundation.lazy.rememberLazyListState()
            LaunchedEffect(scrollToStartToken.intValue) {
                scrollState.animateScrollToItem(0)
            }
            // Keyed on the list of item texts: a new bar with the same texts in the same order
            // does not scroll again, while any added, removed, reordered or renamed item does.
            LaunchedEffect(bar.items.map { it.text }) {
                externalSwipeScrollState.animateScrollToItem(0)
            }

            AppTheme(themeModeOf(night)) {
                renderBar(scrollState = scrollState, externalSwipeScrollState = externalSwipeScrollState)
            }
        }

        @androidx.compose.runtime.Composable
        private fun renderBar(
            scrollState: androidx.compose.foundation.lazy.LazyListState,
            externalSwipeScrollState: androidx.compose.foundation.lazy.LazyListState,
        ) {
            FilterBarContent(
                uiModel = bar,
                events = events ?: NoOpFilterEvents,
                activeTabScrollState = scrollState,
                externalSwipeScrollState = externalSwipeScrollState,
                userScrollEnabled = userScrollEnabled,
                showTooltip = tooltipVisible,
            )
        }

        fun updateBar(
            openItems: List<FilterItem>,
            popularItems: List<FilterItem>,
            selection: FilterSelection,
        ) {
            // The mapper receives both the resolved selection and the raw requested one.
            val appliedSelection = FilterSelectionResolver.resolve(openItems, popularItems, selection)
            bar = FilterBarMapper.map(openItems, popularItems, appliedSelection, selection)
        }

        // Both queries read the last mapped model, so they reflect the most recent updateBar call.
        fun hasBarItems(): Boolean = !bar.isEmpty()

        fun hasBarSelection(): Boolean = bar.hasSelection()

        fun isNightMode(): Boolean = night

        fun scrollToStart() {
            scrollToStartToken.intValue += 1
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // Take no height until the view is attached, so the compose content is not measured early.
            if (!isAttachedToWindow) {
                // getDefaultSize takes the spec size for AT_MOST and EXACTLY specs and the minimum
                // width otherwise, while the height is reported as zero.
                setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), 0)
                return
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        fun setNightMode(nightMode: Boolean) {
            night = nightMode
        }

        fun setScrollEnabled(enabled: Boolean) {
            userScrollEnabled = enabled
        }

        fun setShowTooltip(show: Boolean) {
            tooltipVisible = show
        }

        // Every event is implemented as Unit, so the bar can render and take input before a
        // listener is assigned.
        private object NoOpFilterEvents : FilterBarEvents {
            override fun onOpen() = Unit

            override fun onItemsScrolled(
                index: Int,
                visibleItemsCount: Int,
            ) = Unit

            override fun onItemClick(index: Int) = Unit

            override fun onClose() = Unit

            override fun onItemSelect(id: Int) = Unit

            override fun onClearClick() = Unit

            override fun onItemDeselect(id: Int) = Unit

            override fun onItemShown(id: Int) = Unit

            override fun onTooltipDismiss() = Unit
        }
    }
