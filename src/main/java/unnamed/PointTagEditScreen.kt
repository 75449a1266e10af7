/*
 * Builds the point tag editing screen in Compose, with a top bar, a body that switches between
 * error, loading and content views, and a bottom bar and dialog host that appear only for content.
 * User actions are not handled here: every button, tap and list change becomes a PointTagEditEvent
 * passed to the caller's onEvent. One LazyListState is created at screen level and shared by the
 * top bar, content list and bottom bar, so the list's scroll position sets the top bar shadow and
 * the bottom bar's last argument.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Used both as the top bar's height and, halved, as the upward offset of the error message.
 */
val TopBarHeight = 56.dp
/**
 * Applied as the close icon's size, not as padding.
 */
val IconPadding = 28.dp
/**
 * Width of the shimmer bar shown in place of a title that is not known yet; HorizontalPadding
 * below sets that bar's height.
 */
val ButtonWidth = 140.dp
val HorizontalPadding = 16.dp

/**
 * A single instance shared by every tag whose image is still pending, such as wifi and elevator
 * below.
 */
val PendingIcon = PointTagImage(ImageStatus.PENDING)

/**
 * Sample data with one category whose three tags cover the YES, NO and null answer states.
 */
val categories = listOf(
    Category(
        id = "0",
        title = "امکانات",
        items = listOf(
            TagItem(
                id = "parking",
                title = "پارکینگ",
                image = PointTagImage(ImageStatus.ACCEPTED, "Accepted_tag.png"),
                state = PointTagAnswer3.YES,
                alertState = PointTagAnswer3.YES
            ),
            TagItem(
                id = "wifi",
                title = "اینترنت بی\u200cسیم",
                image = PendingIcon,
                state = PointTagAnswer3.NO,
                alertState = PointTagAnswer3.YES
            ),
            TagItem(
                id = "elevator",
                title = "آسانسور ویژه معلولین",
                image = PendingIcon,
                state = null,
                alertState = null
            )
        )
    )
)

/**
 * In the error state no bottom bar is drawn, so the body fills the screen below the top bar.
 * Shifting the message up by half the bar's height, 28dp, puts it at the centre of the whole
 * column rather than the centre of the body.
 */
@Composable
fun PointTagEditError(
    error: PointTagError,
    onRetry: () -> Unit
) {
    val colors = InfoboxThemeColors.getColors()
    // This when is an expression, so it must cover every PointTagError case the compiler knows of;
    // a new error type needs a branch here.
    val type = when(error) {
        PointTagError.NoConnection -> ErrorType.NoConnection
        PointTagError.Generic -> ErrorType.Generic
    }
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ErrorMessage(
            type = type,
            onRetry = onRetry,
            style = ErrorMessageStyle(
                titleColor = colors.primaryText,
                descriptionColor = colors.secondaryText,
                buttonColor = colors.accent,
                errorColor = colors.error,

                descriptionTypography = TextStyles.labelStyle,
                buttonTypography = TextStyles.bodyStyle,
                titleTypography = TextStyles.titleStyle,

                titleTextColor = colors.titleText
            ),
            modifier = Modifier
                .offset(y = -TopBarHeight / 2)
        )
    }
}

/**
 * onItemSelected receives the bottom bar's measured height in pixels whenever that size changes,
 * not an item index.
 */
@Composable
fun PointTagEditScreen(
    state: PointTagEditState,
    title:String,
    onEvent: (PointTagEditEvent) -> Unit,
    modifier: Modifier = Modifier,
    onItemSelected: (Int) -> Unit = {}
) {
    val colors = InfoboxThemeColors.getColors()
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when this boolean flips, not on every scroll
    // pixel. It becomes true once the list is scrolled away from its top and drives the top bar's
    // shadow.
    val isErrorShown by remember {
        derivedStateOf {
            listState.canScrollBackward
        }
    }
    // True while the list can still scroll further down; passed to the bottom bar as its last
    // argument.
    val isSaveEnabled by remember {
        derivedStateOf {
            listState.canScrollForward
        }
    }
    InfoboxTheme {
        Column(
            modifier
                .fillMaxSize()
                .background(colors.background)
                .windowInsetsPadding(WindowInsets.systemBars.union(WindowInsets.ime))
                .pointerInput(Unit, remember(onEvent) { PointerTapHandler(onEvent) })
        ) {
            PointTagEditTopBar(
                title = screenTitle(state, title),
                isChanged = isErrorShown,
                onBack = { onEvent(PointTagEditEvent.Cancel) }
            )
            // Receives the same listState the derived flags above read, so scrolling the content
            // list updates the top bar and bottom bar.
            PointTagEditBody(state, listState, isSaveEnabled, onEvent, onItemSelected)
        }
    }
}

/**
 * A null title draws a shimmer placeholder. isChanged turns on the shadow under the bar.
 */
@Composable
fun PointTagEditTopBar(
    title: String?,
    isChanged: Boolean,
    onBack: () -> Unit
) {
    val colors = InfoboxThemeColors.getColors()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .edgeShadow(ShadowEdge.Bottom, isChanged)
            .background(colors.background)
            .height(TopBarHeight)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title means PointTagEditTitle resolved to None.
        if (title == null) {
            // placeholder while the title is not known yet
            val brush = shimmerBrush(
                colors.primaryText.copy(alpha = 0.08f),
                colors.primaryText.copy(alpha = 0.02f)
            )
            // The weighted box takes up the spare width, which keeps the close icon at the row's
            // end.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                Box(
                    modifier = Modifier
                        .width(ButtonWidth)
                        .height(HorizontalPadding)
                        .clip(RoundedCornerShape(50))
                        .background(brush)
                )
            }
        } else {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.overlineStyle.copy(color = colors.primaryText)
            )
        }
        // Tapping the close icon calls onBack, which the screen turns into a Cancel event.
        Icon(
            painter = painterResource(InfoBoxTypes.close),
            contentDescription = stringResource(StringIds.close),
            modifier = Modifier
                .size(IconPadding)
                .clickable(onClick = onBack),
            tint = colors.primaryText
        )
    }
}

/**
 * Resolves the title that PointTagEditTitle.from picks to display text. Only None gives null; the
 * other cases read string resources or the custom text. For example, Formatted inserts its
 * formatArg into the formattedTitle resource.
 */
@Composable
fun screenTitle(
    state: PointTagEditState,
    title: String
): String? = when(val screenTitle = PointTagEditTitle.from(state, title)) {
    PointTagEditTitle.None -> {
        null
    }

    PointTagEditTitle.Default -> {
        stringResource(StringIds.defaultTitle)
    }

    is PointTagEditTitle.Custom -> {
        screenTitle.text
    }

    PointTagEditTitle.Secondary -> {
        stringResource(StringIds.secondaryTitle)
    }

    is PointTagEditTitle.Formatted -> {
        stringResource(StringIds.formattedTitle, screenTitle.formatArg)
    }
}

/**
 * The weighted box takes the column height left after the bottom bar, which is measured first as
 * an unweighted child. The bottom bar and the dialog host are drawn only for Content.
 */
@Composable
fun ColumnScope.PointTagEditBody(
    state: PointTagEditState,
    listState: LazyListState,
    isSaveEnabled: Boolean,
    onEvent: (PointTagEditEvent) -> Unit,
    onItemSelected: (Int) -> Unit
) {
    Box(
        Modifier.weight(1f)
    ) {
        when (state) {
            is PointTagEditState.Error -> PointTagEditError(
                error = state.error,
                onRetry = {
                    onEvent(PointTagEditEvent.Retry)
                }
            )

            PointTagEditState.Loading -> {
                LoadingIndicator()
            }

            is PointTagEditState.Content -> {
                Column(
                    Modifier.fillMaxSize()
                ) {
                    PointTagEditContent(
                        categories = state.categories,
                        title = state.title,
                        isChanged = state.isChanged,
                        onTagClick = {
                            onEvent(PointTagEditEvent.SelectOption(it))
                        },
                        onCategoryChange = onEvent,
                        modifier = Modifier
                            .weight(1f),
                        listState = listState
                    )
                }
            }
        }
    }
    // Placed outside the weighted Box, so the bottom bar sits below the list instead of on top of
    // it.
    if (state is PointTagEditState.Content) {
        val hasChanged = state.hasChanged
        PointTagEditBottomBar(
            hasChanged,
            {
                onEvent(PointTagEditEvent.Cancel)
            },
            {
                onEvent(PointTagEditEvent.Confirm)
            },
            // reports the bottom bar's height
            Modifier.onSizeChanged {
                // Reports the height in pixels each time the bar's measured size changes,
                // including its first layout.
                onItemSelected(it.height)
            },
            isSaveEnabled
        )
        // state.dialog decides what is shown. Each callback only sends its event and leaves
        // closing the dialog to whoever updates the state.
        PointTagEditDialogHost(
            state = state.dialog,
            onSave = {
                onEvent(PointTagEditEvent.Save)
            },
            onCancel = {
                onEvent(PointTagEditEvent.DismissDialog)
            },
            onAddImage = {
                onEvent(PointTagEditEvent.AddImage)
            }
        )
    }
}
