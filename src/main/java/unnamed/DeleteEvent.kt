package unnamed

/**
 * One-off outcomes of the delete-bookmark sheet; Deleted is sent once the delete succeeds.
 */
sealed class DeleteEvent {
    object Deleted : DeleteEvent()
}
