/*
 * Draws a filter bar with a scrollable row of primary items and, optionally, a second row of
 * secondary items, plus a timed tooltip under the filters entry chip. buildFilterItems and
 * buildMoreFilterItems fill the rows and send clicks to FilterCallbacks through handleChipClick
 * and handleChipValue. When the entry chip is laid out, it writes its window bounds into a
 * MutableState that FilterBar owns. FilterBar reads that state to decide whether to show
 * FilterTooltipPopup, which turns the bounds into a vertical offset. The tooltip shows only when
 * showTooltip is set, the entry chip is visible and its bounds have been recorded.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.delay

// Vertical gap between the filters entry chip and the tooltip below it.
private val TooltipOffset = 4.dp

/**
 * Sample data for previews: the primary list mixes Chip items with a single-select Option (indices
 * 0, 1 and 3), and the secondary list holds four Chip items.
 */
val PreviewFilterBarModel = FilterBarModel(
    2,
    listOf(
        FilterItem.Chip(0, "باز است", true),
        FilterItem.Option(1, "امتیاز", false, SelectionMode.SINGLE),
        FilterItem.Chip(3, "پارکینگ", false)
    ),
    listOf(
        FilterItem.Chip(0, "ایرانی", true),
        FilterItem.Chip(1, "پیتزا", false),
        FilterItem.Chip(2, "برگر", false),
        FilterItem.Chip(3, "سوخاری", false)
    ),
    true
)

/**
 * Callbacks that do nothing, so previews can render and take clicks without side effects.
 */
val PreviewFilterCallbacks = object : FilterCallbacks {
    override fun onMoreFiltersChipClick() {}

    override fun onChipClick(index: Int, value: Int) {}

    override fun onSingleSelect(index: Int) {}

    override fun onTooltipDismiss() {}

    override fun onChipSelected(index: Int) {}

    override fun onFiltersEntryChipClick() {}

    override fun onMultiSelect(index: Int) {}

    override fun onChipValueSelected(index: Int) {}

    override fun onTooltipShown() {}
}

/**
 * Joins index and value, so index 2 with value 5 gives "2:5" and a null value gives "2:null"; two
 * items with the same pair would give duplicate keys, which a lazy list rejects.
 */
fun chipKey(item: FilterItem) = "${item.index}:${item.value}"

@Composable
private fun FilterEntryChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    style: ChipStyle,
    modifier: Modifier = Modifier
) {
    // The colours resolved for the selected state drive the background, border, icon tint and text
    // together.
    val colors = style.colors(selected)
    // Clipping comes before background so the fill follows the shape, clicks show no ripple, and
    // padding comes after clickable so the padded area also takes taps.
    Row(
        modifier = modifier
            .height(style.height)
            .clip(style.shape)
            .background(colors.background)
            .border(style.borderWidth, colors.border, style.shape)
            .clickable(interactionSource = null, indication = null, onClick = onClick)
            .padding(style.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(style.iconSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = DrawableIds.filter),
            contentDescription = null,
            modifier = Modifier.size(style.iconSize),
            colorFilter = ColorFilter.tint(colors.content)
        )
        Text(
            text = text,
            color = colors.content,
            style = style.textStyle(selected)
        )
    }
}

@Composable
private fun FiltersEntryChip(
    count: Int,
    onClick: () -> Unit,
    style: ChipStyle,
    modifier: Modifier = Modifier
) {
    // For example, count 2 gives the selected-count string formatted with 2 and draws the chip as
    // selected, while 0 gives the plain filters label.
    val label = if (count > 0) {
        stringResource(id = StringIds.selectedCount, count)
    } else {
        stringResource(id = StringIds.filters)
    }
    FilterEntryChip(
        text = label,
        selected = count > 0,
        onClick = onClick,
        style = style,
        modifier = modifier.testTag("searchFiltersEntryChip")
    )
}

@Composable
private fun MoreFiltersAction(onClick: () -> Unit, style: FilterBarStyle, modifier: Modifier = Modifier) {
    // Uses the chip height so the text-only action lines up vertically with the chips in the same
    // row.
    Box(
        modifier = modifier
            .height(style.chip.height)
            .testTag("searchMoreFiltersChip")
            .clickable(interactionSource = null, indication = null, onClick = onClick),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stringResource(id = StringIds.moreFilters),
            style = style.textStyle,
            color = style.color
        )
    }
}

/**
 * Primary clicks: Chip and Value items report onChipSelected, and Option items go to single or
 * multi select depending on their mode.
 */
private fun handleChipClick(callbacks: FilterCallbacks, item: FilterItem) {
    when (item) {
        is FilterItem.Chip -> callbacks.onChipSelected(item.index)
        is FilterItem.Option -> when (item.mode) {
            SelectionMode.SINGLE -> callbacks.onSingleSelect(item.index)
            SelectionMode.MULTI -> callbacks.onMultiSelect(item.index)
        }
        is FilterItem.Value -> callbacks.onChipSelected(item.index)
    }
}

/**
 * Secondary clicks: an item without a value reports onChipValueSelected, and one with a value
 * passes it to onChipClick.
 */
private fun handleChipValue(callbacks: FilterCallbacks, item: FilterItem) {
    val value = item.value
    if (value == null) {
        callbacks.onChipValueSelected(item.index)
    } else {
        callbacks.onChipClick(item.index, value)
    }
}

/**
 * Item order is entry chip, primary items, then the more action. FilterBar searches the visible
 * items for the "filters" key, so renaming that key stops the tooltip from ever showing.
 */
fun buildFilterItems(
    model: FilterBarModel,
    callbacks: FilterCallbacks,
    style: FilterBarStyle,
    tooltipState: MutableState<Rect?>,
    scope: LazyListScope
) {
    if (model.showMore) {
        scope.item(key = "filters") {
            FiltersEntryChip(
                count = model.selectedCount,
                onClick = callbacks::onFiltersEntryChipClick,
                style = style.chip,
                // Remembers where the chip is so the tooltip can be placed under it.
                modifier = Modifier.onGloballyPositioned { tooltipState.value = it.boundsInWindow() }
            )
        }
    }
    // Keyed by index alone, so primary items must have distinct indices; string keys such as
    // "filters" never equal these Int keys.
    scope.items(model.items, key = { it.index }) { item ->
        FilterItemChip(item, { handleChipClick(callbacks, item) }, style = style.chip)
    }
    if (model.showMore) {
        scope.item(key = "moreFilters") {
            MoreFiltersAction(
                onClick = callbacks::onMoreFiltersChipClick,
                style = style
            )
        }
    }
}

fun buildMoreFilterItems(
    model: FilterBarModel,
    callbacks: FilterCallbacks,
    style: FilterBarStyle,
    scope: LazyListScope
) {
    // Keyed by index and value through chipKey rather than by index alone.
    scope.items(model.secondary, key = { chipKey(it) }) { item ->
        FilterItemChip(item, { handleChipValue(callbacks, item) }, secondary = true, style = style.chip)
    }
}

@Composable
fun FilterBar(
    model: FilterBarModel,
    callbacks: FilterCallbacks,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    moreListState: LazyListState = rememberLazyListState(),
    userScrollEnabled: Boolean = true,
    showTooltip: Boolean = false,
    style: FilterBarStyle = filterBarStyle()
) {
    // An empty model also skips the tooltip timer and popup below.
    if (model.isEmpty) return

    // Stays null until the entry chip is first laid out, then keeps the last reported window
    // bounds across recompositions.
    val tooltipState = remember { mutableStateOf<Rect?>(null) }
    // The tooltip only makes sense while the filters entry chip is on screen.
    val hasFilters by remember(listState) {
        // derivedStateOf makes readers recompose only when this flag flips, not on every scroll
        // frame.
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.any { it.key == "filters" } }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(style.rowSpacing)
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = style.contentPadding,
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = userScrollEnabled
        ) {
            buildFilterItems(model, callbacks, style, tooltipState, this)
        }
        // The second row keeps its own scroll state but shares padding, spacing and the scroll
        // switch with the first.
        if (model.showSecondary) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = moreListState,
                contentPadding = style.contentPadding,
                horizontalArrangement = Arrangement.spacedBy(style.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
                userScrollEnabled = userScrollEnabled
            ) {
                buildMoreFilterItems(model, callbacks, style, this)
            }
        }
    }
    if (showTooltip) {
        // Keyed on Unit, the timer starts when showTooltip becomes true and calls dismiss after
        // 5000 ms; it is cancelled if showTooltip turns false first.
        LaunchedEffect(Unit) {
            delay(5000)
            callbacks.onTooltipDismiss()
        }
    }
    val anchorBounds = tooltipState.value
    if (showTooltip && hasFilters && anchorBounds != null) {
        // Fires each time this branch enters composition, so scrolling the entry chip out of view
        // and back reports the tooltip as shown again.
        LaunchedEffect(Unit) {
            callbacks.onTooltipShown()
        }
        FilterTooltipPopup(anchorBounds = anchorBounds, onDismiss = callbacks::onTooltipDismiss)
    }
}

@Composable
private fun FilterTooltipPopup(
    anchorBounds: Rect,
    onDismiss: () -> Unit,
    style: FilterTooltipStyle = filterTooltipStyle()
) {
    val offsetPx = with(LocalDensity.current) { TooltipOffset.roundToPx() }
    // The popup top sits the gap below the chip. For example, a bottom of 120.6 px truncates to
    // 120, and 4 dp at density 2.5 adds 10 px, giving 130.
    val offsetY = anchorBounds.bottom.toInt() + offsetPx
    // Rebuilt only when offsetY changes, so the popup is not repositioned on unrelated
    // recompositions.
    val positionProvider = remember(offsetY) {
        object : PopupPositionProvider {
            /**
             * Ignores the supplied anchor, window and content sizes and returns x 0, whatever the
             * layout direction.
             */
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset = IntOffset(0, offsetY)
        }
    }
    // Being non-focusable, the popup leaves focus with the screen beneath it, and a tap outside it
    // calls onDismiss.
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = false, dismissOnClickOutside = true)
    ) {
        val text = stringResource(id = StringIds.filtersTooltip)
        // Pixel width of the entry chip, truncated to an Int, passed on to size the tooltip
        // content.
        val width = anchorBounds.size.width.toInt()
        // A tap anywhere on the tooltip dismisses it without a ripple, using a remembered
        // interaction source.
        FilterTooltipContent(
            text,
            width,
            Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                ),
            style
        )
    }
}
