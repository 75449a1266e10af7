/*
 * Turns an InteractionSource's hover events into a Compose Boolean state that is true while any
 * hover Enter still lacks its matching Exit.
 */
package unnamed

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsHoveredAsState(): State<Boolean> {
    val isHovered = remember { mutableStateOf(false) }
    // Keyed on the receiver, so a new source restarts collection with an empty list, while the
    // remembered state object is reused.
    LaunchedEffect(this) {
        val interactions = mutableListOf<HoverInteraction.Enter>()
        this@collectIsHoveredAsState.interactions.collect { interaction ->
            when (interaction) {
                is HoverInteraction.Enter -> interactions.add(interaction)
                is HoverInteraction.Exit -> interactions.remove(interaction.enter)
            }
            isHovered.value = interactions.isNotEmpty()
        }
    }
    return isHovered
}
