package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.zenvevex.core.domain.repository.ThemeRepository

/** Compose content in the app's current theme: dark colours while the app's theme is dark. */
@Composable
fun AppThemeContainer(state: ThemeRepository, content: @Composable () -> Unit) {
    val theme by state.appThemeFlow.collectAsState()
    MaterialTheme(colorScheme = if (theme.isDark()) darkColorScheme() else lightColorScheme()) {
        Surface(content = content)
    }
}
