package carconfig

import java.util.Locale

/** What the phone app tells a new car session: the language its texts are in, and their direction. */
data class CarConfig(
    val locale: Locale,
    val isRtl: Boolean,
)
