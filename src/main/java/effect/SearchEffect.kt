package effect

import androidx.annotation.StringRes

/**
 * One-off messages of the car search's view model to its screen.
 */
sealed interface SearchEffect {
    data class ShowToast(@StringRes val messageId: Int) : SearchEffect
}
