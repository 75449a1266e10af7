/*
 * Renders a vertical accordion of filter categories, each with a tappable header showing the
 * title, an optional selected count and a rotating chevron, and an animated page list below it.
 * The caller owns all state. Expansion and counts arrive through FilterCategory, and taps go back
 * out as a category id or a category-plus-page id, so a header opens only after the caller flips
 * isExpanded. When a category becomes expanded, it waits for the expand animation and then asks
 * the enclosing scrollable to bring the whole category into view.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.delay

@Composable
fun FilterPageAccordion(
    categories: List<FilterCategory>,
    onCategoryClick: (String) -> Unit,
    onPageClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Categories without pages are not shown
    val visibleCategories = remember(categories) {
        // Keyed on the list instance, so the filter reruns only when a different categories list
        // is passed in.
        categories.filter { it.pages.isNotEmpty() }
    }
    // If no category has pages, nothing is composed, not even an empty Column.
    if (visibleCategories.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(FilterPageTokens.Dimens.accordionSpacing),
    ) {
        // Callbacks are wrapped here so AccordionCategory never handles ids; a page tap becomes
        // onPageClick(category.id, pageId).
        visibleCategories.forEachIndexed { index, category ->
            AccordionCategory(
                category = category,
                onCategoryClick = { onCategoryClick(category.id) },
                onPageClick = { pageId -> onPageClick(category.id, pageId) },
            )
            // Dividers go only between categories, so three visible categories get two dividers
            // and a single one gets none.
            if (index != visibleCategories.lastIndex) {
                AccordionDivider()
            }
        }
    }
}

@Composable
fun AccordionCategory(
    category: FilterCategory,
    onCategoryClick: () -> Unit,
    onPageClick: (String) -> Unit,
) {
    // Expanded points the chevron at 90 degrees and collapsed at -90, so each toggle swings it 180
    // degrees over the same 250 ms as the content animation.
    val chevronRotation by animateFloatAsState(
        targetValue = if (category.isExpanded) 90f else -90f,
        animationSpec = tween(durationMillis = 250),
        label = "accordionChevron",
    )
    val stateLabel = stringResource(
        if (category.isExpanded) R.string.accordion_state_expanded else R.string.accordion_state_collapsed,
    )
    val clickLabel = stringResource(
        if (category.isExpanded) R.string.accordion_action_collapse else R.string.accordion_action_expand,
    )
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Starts at the initial expansion, so a category that is already expanded on first composition
    // does not trigger a scroll.
    var wasExpanded by remember { mutableStateOf(category.isExpanded) }

    // Restarts on every isExpanded change; if the category collapses during the delay, the
    // coroutine is cancelled before bringIntoView and the restarted effect updates wasExpanded.
    LaunchedEffect(category.isExpanded) {
        // When the category has just been expanded, wait for the expand animation and then scroll it into view
        if (category.isExpanded && !wasExpanded) {
            // Matches the 250 ms enter animation, so the scroll targets the fully grown Column
            // rather than the header alone.
            delay(250L)
            bringIntoViewRequester.bringIntoView()
        }
        wasExpanded = category.isExpanded
    }

    // The requester sits on the whole Column, so bringIntoView covers the header and the expanded
    // page list together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(FilterPageTokens.Dimens.categorySpacing),
    ) {
        // Null interaction source and indication remove the ripple, while role, click label and
        // state description give accessibility services the button role, the expand or collapse
        // action and the current state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = FilterPageTokens.Dimens.headerMinHeight)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClickLabel = clickLabel,
                    role = Role.Button,
                    onClick = onCategoryClick,
                )
                .semantics { stateDescription = stateLabel }
                .padding(horizontal = FilterPageTokens.Dimens.horizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A positive count, such as 3, is formatted together with the title through
            // filter_category_title_with_count; zero or less shows the plain title.
            val title = if (category.selectedCount > 0) {
                stringResource(R.string.filter_category_title_with_count, category.title, category.selectedCount)
            } else {
                category.title
            }
            Text(
                text = title,
                color = SearchTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SearchTheme.typography.title,
            )
            // No content description, because the header row's semantics already announce the
            // state.
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = null,
                modifier = Modifier
                    .size(FilterPageTokens.Dimens.horizontalPadding)
                    .rotate(chevronRotation),
                tint = SearchTheme.colors.textPrimary,
            )
        }
        // Size change and fade both run for 250 ms, and the page list leaves composition only
        // after the exit animation finishes.
        AnimatedVisibility(
            visible = category.isExpanded,
            enter = expandVertically(animationSpec = tween(durationMillis = 250)) +
                fadeIn(animationSpec = tween(durationMillis = 250)),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 250)) +
                fadeOut(animationSpec = tween(durationMillis = 250)),
        ) {
            FilterPageList(
                category.pages,
                onPageClick,
                Modifier.padding(horizontal = FilterPageTokens.Dimens.horizontalPadding),
            )
        }
    }
}

@Composable
fun AccordionDivider() {
    // Padding comes before height and background, so the drawn line is inset on both sides by the
    // horizontal padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = FilterPageTokens.Dimens.horizontalPadding)
            .height(FilterPageTokens.Dimens.dividerThickness)
            .background(SearchTheme.colors.divider),
    )
}
