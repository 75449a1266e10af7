/*
 * Draws a blinking text cursor over a text field. cursorModifier shows it only when the window is
 * focused, textFieldState.i() holds, the selection is collapsed and the brush is not an
 * Unspecified solid color. Changes to the text or selection restart the blink. drawCursor draws
 * the content first, then a pixel-aligned vertical line.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalWindowInfo
import kotlin.math.round

@Composable
fun cursorModifier(
    color: Brush,
    textFieldState: csa,
    textLayoutResultProvider: LayoutResult,
    value: b2e,
    modifier: Modifier
): Modifier {
    val blinkEnabled = uq3.N().current
    // A new CursorAlpha is made only when blinkEnabled changes.
    val cursorAlpha: CursorAlpha = remember(blinkEnabled) {
        CursorAlpha(blinkEnabled)
    }

    val hasCursor = !(color is SolidColor && color.value == Color.Unspecified)

    val hasFocus = LocalWindowInfo.current.isWindowFocused && textFieldState.i()

    val collapsed = textLayoutResultProvider.selection.collapsed

    return if (hasFocus && collapsed && hasCursor) {
        // These keys restart animate on every text or selection change.
        LaunchedEffect(textLayoutResultProvider.text, textLayoutResultProvider.selection) {
            cursorAlpha.animate()
        }
        modifier.drawWithContent {
            drawCursor(cursorAlpha, value, textLayoutResultProvider, textFieldState, color)
        }
    } else {
        Modifier
    }
}

fun Modifier.cursorModifierIf(
    textFieldState: csa,
    textLayoutResultProvider: LayoutResult,
    value: b2e,
    color: Brush,
    condition: Boolean
): Modifier = if (condition) {
    // composed runs the composable logic separately for each element that uses this modifier.
    composed { cursorModifier(color, textFieldState, textLayoutResultProvider, value, this) }
} else {
    this
}

fun ContentDrawScope.drawCursor(
    alpha: CursorAlpha,
    value: b2e,
    textLayoutResultProvider: LayoutResult,
    textFieldState: csa,
    color: Brush
) {
    drawContent()

    // Nothing is drawn while the alpha is zero.
    if (alpha.value != 0f) {
        val line = value.b(textLayoutResultProvider.selection.start)
        val cursorRect = textFieldState.o()?.f()?.e(line)
            ?: BoundsRect(0f, 0f, 0f, 0f)

        val width = dkl.a().toPx()
        // The width is floored with a minimum of one pixel, so 2.7 gives 2 and 0.4 gives 1.
        val cursorWidth = kotlin.math.floor(width).coerceAtLeast(1f)
        // The center is kept within half a width of each edge. With width 2 and left 0 it gives 1.
        val cursorX = (cursorRect.left + cursorWidth / 2).coerceAtMost(size.width - cursorWidth / 2)
            .coerceAtLeast(cursorWidth / 2)

        // Snap the cursor line to the pixel grid
        val alignedCursorX = if (cursorWidth.toInt() % 2 == 1) {
            // An odd width is centered on a half pixel: width 1 at 10.3 gives 10.5, covering 10 to
            // 11. An even width is rounded: width 2 at 10.3 gives 10, covering 9 to 11.
            kotlin.math.floor(cursorX) + 0.5f
        } else {
            round(cursorX)
        }

        drawLine(
            brush = color,
            start = Offset(alignedCursorX, cursorRect.top),
            end = Offset(alignedCursorX, cursorRect.bottom),
            strokeWidth = cursorWidth,
            alpha = alpha.value
        )
    }
}
