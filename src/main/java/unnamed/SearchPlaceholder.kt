/*
 * Draws a search-field placeholder that is either one fixed line or a rotating sequence chosen by
 * an index. RotatingSearchPlaceholder owns that index. It advances the index on a timer and jumps
 * to the last step when the lifecycle pauses, then passes it to SearchPlaceholder, which picks a
 * layout by target type. RotatingPlaceholderLines turns each index change into a 500 ms
 * slide-and-fade driven by one Animatable.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.delay

val PlaceholderSpacing = 4.dp
val PlaceholderMaxWidth = 160.dp

/**
 * Example Rotating target built from literal strings, including a list of five entries.
 */
val SamplePlaceholder = ResolvedTarget.Rotating(
    "\u062c\u0633\u062a\u062c\u0648\u06cc",
    listOf(
        "\u0631\u0633\u062a\u0648\u0631\u0627\u0646",
        "\u06a9\u0627\u0641\u0647",
        "\u0646\u0627\u0646\u0648\u0627\u06cc\u06cc",
        "\u0633\u0648\u067e\u0631\u0645\u0627\u0631\u06a9\u062a",
        "\u062a\u0639\u0645\u06cc\u0631\u06af\u0627\u0647"
    ),
    "\u06a9\u062c\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u06cc \u0628\u0631\u06cc\u061f"
)

@Composable
fun PlaceholderText(text: String, color: Color, modifier: Modifier = Modifier, style: TextStyle = SearchTypography.textStyle()) {
    // One line, no soft wrap and clipped overflow keep each text one line tall, so shifting it by
    // size.height moves it by exactly one line.
    Text(
        text = text,
        color = color,
        style = style,
        modifier = modifier.fillMaxWidth(),
        maxLines = 1,
        softWrap = false,
        overflow = TextOverflow.Clip
    )
}

@Composable
fun RotatingPlaceholderLines(texts: ResolvedTarget.Rotating, index: Int, color: Color) {
    val slot = SearchTexts.slot(texts, index)
    val isFirst = index == 0
    // Keyed on texts and index, so each new index gets a fresh Animatable. Index 0 starts at 1 and
    // shows its resting state with no transition.
    val anim = remember(texts, index) { Animatable(if (isFirst) 1f else 0f) }
    // Every later index runs from 0 to 1 over 500 ms.
    LaunchedEffect(texts, index) { if (index > 0) anim.animateTo(1f, tween(500, easing = LinearEasing)) }
    // Each line slides by its own height and fades while the animation runs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                // When slot.isFirst, the title row slides up by its height and fades out as
                // progress grows. Otherwise it stays in place, fully opaque.
                val progress = if (slot.isFirst) anim.value else 0f
                translationY = -progress * size.height
                alpha = 1f - progress
            },
        horizontalArrangement = Arrangement.spacedBy(PlaceholderSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = texts.title,
            color = color,
            style = SearchTypography.textStyle(),
            modifier = Modifier.widthIn(max = PlaceholderMaxWidth),
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Clip
        )
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            PlaceholderText(
                text = slot.current,
                color = color,
                modifier = Modifier.graphicsLayer {
                    // Outside the first slot, the current hint rises out and the next rises in. At
                    // anim 0.25, the current hint is at -0.25 height with alpha 0.75, and the next
                    // is at 0.75 height with alpha 0.25. In the first slot, only the next hint
                    // shows, at rest.
                    val progress = if (slot.isFirst) 1f else anim.value
                    translationY = -progress * size.height
                    alpha = 1f - progress
                },
                style = SearchTypography.hintStyle()
            )
            PlaceholderText(
                text = slot.next,
                color = color,
                modifier = Modifier.graphicsLayer {
                    val progress = if (slot.isFirst) 1f else anim.value
                    translationY = (1f - progress) * size.height
                    alpha = progress
                },
                style = SearchTypography.hintStyle()
            )
        }
    }
    // The question rises in from one line below as the title row leaves, and stays hidden when
    // slot.isFirst is false.
    PlaceholderText(
        text = texts.question,
        color = color,
        modifier = Modifier.graphicsLayer {
            val progress = if (slot.isFirst) anim.value else 0f
            translationY = (1f - progress) * size.height
            alpha = progress
        }
    )
}

@Composable
fun RotatingSearchPlaceholder(target: ResolvedTarget, modifier: Modifier = Modifier) {
    // With count 3, last is 2. With count 1 or less, the timer loop never runs.
    val last = SearchTexts.count(target) - 1
    // Remembered per target, so a new target restarts at 0.
    val index = remember(target) { mutableIntStateOf(0) }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, target) {
        // Skip straight to the last line once the screen is paused.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) index.intValue = last
        }
        owner.lifecycle.addObserver(observer)
        // Removes the observer when the owner or target changes or the effect leaves composition.
        LifecycleObserverDisposable(owner, observer)
    }
    LaunchedEffect(target) {
        while (index.intValue < last) {
            delay(2000)
            // If a pause already set the index to last during the delay, minOf keeps it there.
            // With last 2, the index becomes 1 at 2 s and 2 at 4 s, and then the loop ends.
            index.intValue = minOf(index.intValue + 1, last)
        }
    }
    SearchPlaceholder(target, index.intValue, modifier)
}

@Composable
fun SearchPlaceholder(target: ResolvedTarget, index: Int, modifier: Modifier = Modifier) {
    val color = SearchTheme.colors.placeholder()
    val text = SearchTexts.text(target)
    // Passes the full text to applyContentDescription on a node that merges its descendants,
    // rather than describing each animated line separately.
    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics(mergeDescendants = true) { applyContentDescription(text) },
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = ClipModifier.clipToBounds(Modifier.fillMaxWidth()), contentAlignment = Alignment.CenterStart) {
            // Single targets ignore index and show static text.
            when (target) {
                is ResolvedTarget.Single -> PlaceholderText(target.text, color)
                is ResolvedTarget.Rotating -> RotatingPlaceholderLines(target, index, color)
            }
        }
    }
}
