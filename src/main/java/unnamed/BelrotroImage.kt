/*
 * Shows an image from a URL through Glide in Compose. It falls back to a caller-supplied
 * placeholder composable when the URL is null or blank, when LocalShowPlaceholder's current value
 * is true, or after a load has failed. A Glide request listener sets a remembered error flag on
 * failure, and that state change recomposes the function so the placeholder branch takes over. A
 * launched effect then reports the error through onError. The optional Drawable is handed to Glide
 * as both its loading and failure image.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder as glidePlaceholder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BelrotroImage(
    url: String?,
    cacheKey: String,
    modifier: Modifier = Modifier,
    colorFilter: Color? = null,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: (@Composable (Modifier) -> Unit)? = null,
    onError: () -> Unit = {},
    placeholderDrawable: Drawable? = null
) {
    // Keyed on url, so a new url starts with the flag cleared and gets a fresh load attempt.
    var isError by remember(url) { mutableStateOf(false) }

    // Restarts whenever url or isError changes, but calls onError only when the new state is an
    // error, for example when a failed load turns the flag from false to true.
    LaunchedEffect(key1 = url, key2 = isError) {
        if (isError) onError()
    }

    val showPlaceholder = url.isNullOrBlank() || LocalShowPlaceholder.current

    // With no placeholder composable, an error leaves GlideImage in place, so Glide's failure
    // drawable (if one was given) stays visible.
    if (showPlaceholder || (isError && placeholder != null)) {
        placeholder?.invoke(modifier)
    } else {
        // Marks the image as failed so the placeholder is shown instead
        val requestListener = remember(url) {
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    isError = true
                    // Returning false lets Glide continue its normal failure handling, such as
                    // showing the failure drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            }
        }

        val tint = colorFilter?.let { ColorFilter.tint(it) }

        val drawablePlaceholder = placeholderDrawable?.let { glidePlaceholder(it) }

        GlideImage(
            model = url,
            contentDescription = cacheKey,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = tint,
            loading = drawablePlaceholder,
            failure = drawablePlaceholder,
            requestBuilderTransform = { it.listener(requestListener) }
        )
    }
}
