package carconfig

import android.content.Context
import android.view.View
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** Builds the car session's config from the phone app's current configuration. */
object CarConfigFactory {
    fun create(context: Context): CarConfig {
        val configuration = context.resources.configuration
        return CarConfig(
            locale = ConfigurationCompat.getLocales(configuration)[0] ?: Locale.getDefault(),
            isRtl = configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL,
        )
    }
}
