/*
 * Gives a magnifier factory a getter for a smoothed selection position. The source lambda is
 * wrapped in derivedStateOf and observed through snapshotFlow in a one-time effect. Each new
 * position either snaps or springs an Animatable, whose State the getter reads.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.launch

private val UnspecifiedOffset = AnimationVector2D(Float.NaN, Float.NaN)

/**
 * Unspecified offsets become NaN vectors, and NaN components convert back to an unspecified
 * Offset, so the round trip keeps them unspecified.
 */
private val magnifierPositionSaver = TwoWayConverter<Offset, AnimationVector2D>(
    convertToVector = { offset ->
        if (offset.isSpecified) {
            AnimationVector2D(offset.x, offset.y)
        } else {
            UnspecifiedOffset
        }
    },
    convertFromVector = { animationVector2D ->
        Offset(x = animationVector2D.v1, y = animationVector2D.v2)
    }
)

private val magnifierSpring = SpringSpec(visibilityThreshold = Offset(0.01f, 0.01f))

fun Modifier.selectionMagnifier(
    sourcePosition: () -> Offset,
    createMagnifier: (getMagnifierPosition: () -> Offset) -> Modifier
): Modifier = composed {
    val animatedPosition = rememberAnimatedMagnifierPosition(
        sourcePosition = sourcePosition
    )
    createMagnifier {
        animatedPosition.value
    }
}

@Composable
fun rememberAnimatedMagnifierPosition(sourcePosition: () -> Offset): State<Offset> {
    // remember has no keys, so only the sourcePosition lambda from the first composition is ever
    // read.
    val sourcePositionState = remember {
        derivedStateOf(sourcePosition)
    }
    val animatedPositionAnimatable = remember {
        Animatable(
            initialValue = sourcePositionState.value,
            typeConverter = magnifierPositionSaver,
            visibilityThreshold = Offset(0.01f, 0.01f)
        )
    }
    LaunchedEffect(Unit) {
        snapshotFlow {
            sourcePositionState.value
        }.collect { sourcePosition ->
            if (
                !animatedPositionAnimatable.value.isSpecified ||
                !sourcePosition.isSpecified ||
                animatedPositionAnimatable.value.y == sourcePosition.y
            ) {
                // The position snaps when either end is unspecified or y is unchanged. A move from
                // (10,20) to (50,20) snaps, while a move to (50,40) springs.
                animatedPositionAnimatable.snapTo(sourcePosition)
            } else {
                // Launched as a child so collection keeps running; a newer snapTo or animateTo on
                // the Animatable cancels this animation.
                launch {
                    animatedPositionAnimatable.animateTo(
                        sourcePosition,
                        magnifierSpring
                    )
                }
            }
        }
    }
    return animatedPositionAnimatable.asState()
}
