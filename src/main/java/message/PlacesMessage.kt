package message

import androidx.annotation.StringRes

/**
 * One-off messages of the places view model to its screen.
 */
sealed interface PlacesMessage {
    data class ShowToast(@StringRes val messageRes: Int) : PlacesMessage
}
