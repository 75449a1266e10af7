package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The action-blocked sheet's content: its icon, title and description, a primary pill and, unless its text is
 * blank, a secondary pill.
 */
@Composable
fun ActionBlockedSheet(
    iconRes: Int, title: String, description: CharSequence, primaryText: String, secondaryText: String,
    onPrimary: () -> Unit, onSecondary: () -> Unit, modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    Column(
        modifier.fillMaxWidth().shadow(14.dp, shape).clip(shape).background(colors.surface)
            .windowInsetsPadding(WindowInsets.navigationBars).padding(16.dp),
        Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally,
    ) {
        Icon(painterResource(iconRes), null, tint = colors.onSurface)
        Text(title, Modifier.fillMaxWidth(), colors.onSurface, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(description as? AnnotatedString ?: AnnotatedString(description.toString()), Modifier.fillMaxWidth(),
            colors.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        Column(Modifier.fillMaxWidth().padding(top = 8.dp), Arrangement.spacedBy(12.dp)) {
            PillButton(primaryText, colors.onPrimary, colors.primary, onPrimary)
            if (secondaryText.isNotBlank()) PillButton(secondaryText, colors.primary, Color.Transparent, onSecondary)
        }
    }
}

/** A full-width 44dp pill with a one-line label. */
@Composable
private fun PillButton(text: String, textColor: Color, backgroundColor: Color, onClick: () -> Unit) {
    Box(
        Modifier.fillMaxWidth().height(44.dp).clip(RoundedCornerShape(100.dp)).background(backgroundColor)
            .clickable(onClick = onClick).padding(horizontal = 16.dp),
        Alignment.Center,
    ) {
        Text(text, color = textColor, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelLarge)
    }
}
