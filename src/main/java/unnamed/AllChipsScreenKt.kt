/*
 * Shows every chip category as a vertical list of sections, with a row of category tabs above it
 * and a title bar with a back button on top. AllChipsScreen holds two list states, one for the
 * sections and one for the tabs, and keeps them in step. The highlighted tab comes from a tapped
 * index while one is pinned, and otherwise from the first visible section. Tapping a tab scrolls
 * the sections. Dragging the sections hands control back to the scroll position. Each change of
 * highlighted tab scrolls the tab row so that tab comes into view.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Title style based on the shared typography, with a fixed 20sp size, no extra letter spacing, an
 * unspecified line height and font padding turned back on.
 */
private val TitleTextStyle = ChipTypography.title.copy(
    fontSize = 20.sp,
    letterSpacing = 0.sp,
    lineHeight = TextUnit.Unspecified,
    platformStyle = PlatformTextStyle(includeFontPadding = true)
)

/**
 * Tab label style with letter spacing reset to zero and font padding included, to match the title.
 */
private val TabTextStyle = ChipTypography.tab.copy(
    letterSpacing = 0.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = true)
)

/**
 * Full height of one tab. The 3dp indicator takes its share, and the label box gets the rest
 * through weight(1f), so 45dp.
 */
private val TabRowHeight = 48.dp

/**
 * Each of these colour helpers picks a night or day colour resource from SearchTheme.isNight() on
 * every call, so the colour follows the current theme when the caller recomposes.
 */
@Composable
private fun sectionTitleColor(): Color {
    return colorResource(if (SearchTheme.isNight()) R.color.section_title_night else R.color.text_day)
}

@Composable
private fun strokeColor(): Color {
    return colorResource(if (SearchTheme.isNight()) R.color.stroke_night else R.color.stroke_day)
}

@Composable
private fun titleColor(): Color {
    return colorResource(if (SearchTheme.isNight()) R.color.title_night else R.color.text_day)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CategorySection(
    category: CategorySource,
    isLast: Boolean,
    onChipClick: (SummarySource) -> Unit
) {
    SearchTheme.getColors()
    Column(
        modifier = Modifier.fillMaxWidth().testTag("all_chips_category"),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = resolveText(category.title),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            color = sectionTitleColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SearchTypography.sectionTitle
        )
        // Chips wrap onto new lines, with 8dp between chips and 12dp between lines. The end
        // padding is 8dp against 16dp at the start.
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 18.dp, end = 8.dp, bottom = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            for (chip in category.chips) {
                ChipItem(
                    toChipModel(chip),
                    ChipSource.AllChipsPage,
                    onClick = { onChipClick(chip) }
                )
            }
        }
        // The 8dp divider goes only between sections, so the last section ends without one.
        if (!isLast) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(if (SearchTheme.isNight()) R.color.divider_night else R.color.divider_day))
            )
        }
    }
}

@Composable
private fun CategoryTabs(
    titles: List<SummaryTitle>,
    selectedIndex: Int,
    listState: LazyListState,
    onTabSelected: (Int) -> Unit
) {
    val colors = SearchTheme.getColors()
    LazyRow(
        modifier = Modifier.fillMaxWidth().background(colors.background()),
        state = listState
    ) {
        // The selected state is worked out per tab from selectedIndex, so only the tab at that
        // index gets the primary text colour and a visible indicator.
        itemsIndexed(titles) { index, title ->
            val isSelected = index == selectedIndex
            Column(
                modifier = Modifier
                    .testTag("all_chips_tab")
                    .clickable(role = Role.Tab, onClick = { onTabSelected(index) })
                    .width(IntrinsicSize.Max)
                    .height(TabRowHeight)
            ) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = resolveText(title),
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 5.dp),
                        color = if (isSelected) colors.getPrimary() else colors.getOnSurfaceSecondary(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TabTextStyle
                    )
                }
                // Indicator under the tab, only coloured for the selected one
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(ChipCornerShape)
                        .background(if (isSelected) colors.getPrimary() else Color.Transparent)
                )
            }
        }
    }
}

@Composable
private fun TitleBar(onBackClick: () -> Unit) {
    val colors = SearchTheme.getColors()
    // zIndex(1f) together with the shadow draws the bar's shadow over the tab row placed after it
    // in the column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
            .shadow(4.dp)
            .background(colors.background())
            .padding(vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding comes before size and clickable, so the touch target is the 24dp icon
        // itself. The unbounded 20dp ripple spreads a little past it.
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.all_chips_title),
            modifier = Modifier
                .testTag("all_chips_back")
                .padding(start = 16.dp)
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 20.dp),
                    role = Role.Button,
                    onClick = onBackClick
                ),
            tint = titleColor()
        )
        Text(
            text = stringResource(R.string.all_chips_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = titleColor(),
            style = TitleTextStyle
        )
    }
}

@Composable
fun AllChipsScreen(
    categories: List<CategorySource>,
    onBackClick: () -> Unit,
    onChipClick: (SummarySource) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = SearchTheme.getColors()
    val listState = rememberLazyListState()
    val tabListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Holds a tab index only while a tab tap is pinned. Null means the highlight follows the
    // scroll position.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    // Example: with two categories, a tap on tab 1 gives 1, whatever the scroll is. After a drag,
    // null falls back to firstVisibleItemIndex. The range end is maxOf(lastIndex, 0), so an empty
    // list gives 0..0 instead of an inverted range, which coerceIn would reject. Pinning matters
    // because an animated scroll passes through other indices, and a short last section may never
    // become the first visible item.
    val resolvedIndex = (selectedIndex ?: listState.firstVisibleItemIndex).coerceIn(0, maxOf(categories.lastIndex, 0))
    // Keyed on listState, so the collector starts once and keeps running for the life of the
    // screen. Only the start of a drag clears the pin. The scroll started by a tab tap is not a
    // drag, so it leaves the tapped index in place.
    LaunchedEffect(listState) {
        // Once the user drags the list, the selected tab follows the scroll position again
        listState.interactionSource.interactions
            .filterIsInstance<DragInteraction.Start>()
            .collect { selectedIndex = null }
    }
    // Re-runs whenever the highlighted index or the category count changes, and brings the
    // highlighted tab into view in the tab row. The scroll is skipped when there are no tabs.
    LaunchedEffect(resolvedIndex, categories.size) {
        if (categories.isNotEmpty()) {
            tabListState.animateScrollToItem(resolvedIndex)
        }
    }
    Column(
        modifier = modifier.fillMaxSize().background(colors.background())
    ) {
        TitleBar(onBackClick = onBackClick)
        val titles = categories.map { it.title }
        CategoryTabs(
            titles = titles,
            selectedIndex = resolvedIndex,
            listState = tabListState,
            onTabSelected = { index ->
                selectedIndex = index
                scope.launch {
                    listState.animateScrollToItem(index)
                }
            }
        )
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(strokeColor()))
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState
        ) {
            // Section indices match tab indices one to one, and the tab logic relies on this. Both
            // come from the same categories list in the same order.
            itemsIndexed(categories) { index, category ->
                CategorySection(
                    category = category,
                    isLast = index == categories.lastIndex,
                    onChipClick = onChipClick
                )
            }
        }
    }
}

/**
 * Only the top corners are rounded, so the tab indicator sits flat against the line below the
 * tabs.
 */
private val ChipCornerShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)

/**
 * Fixed sample data: two categories with three and two chips, all built through createChip.
 */
private val CategoryList = listOf(
    CategorySource(
        title = SummaryTitle.Text("غذا و نوشیدنی"),
        chips = listOf(
            createChip("restaurant", "رستوران", R.drawable.ic_restaurant),
            createChip("cafe", "کافه", R.drawable.ic_cafe),
            createChip("fast_food", "فست فود", R.drawable.ic_fast_food)
        )
    ),
    CategorySource(
        title = SummaryTitle.Text("خودرو"),
        chips = listOf(
            createChip("gas", "پمپ بنزین", R.drawable.ic_gas_station),
            createChip("parking", "پارکینگ", R.drawable.ic_parking)
        )
    )
)

/**
 * Wraps a plain text title and a drawable id into a regular-kind SummarySource. The first ChipIcon
 * argument is always null here.
 */
private fun createChip(id: String, title: String, icon: Int): SummarySource {
    return SummarySource(id, SummaryTitle.Text(title), ChipIcon(null, icon), ChipKind.Regular)
}
