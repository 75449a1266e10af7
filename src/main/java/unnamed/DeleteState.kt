package unnamed

import androidx.annotation.StringRes

/**
 * What the delete-bookmark sheet shows: nothing yet, the bookmark's name (with isDeleting while
 * the delete request runs), or an error's title and message.
 */
data class DeleteState(val status: Status = Status.Loading) {
    sealed class Status {
        object Loading : Status()

        data class Content(val name: String, val isDeleting: Boolean = false) : Status()

        data class Error(@StringRes val titleRes: Int, @StringRes val messageRes: Int) : Status()
    }
}
