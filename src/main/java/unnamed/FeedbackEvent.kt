package unnamed

/** What the feedback screen reports to its view model. */
sealed class FeedbackEvent {
    data class RankChanged(val rank: Int) : FeedbackEvent()
    data class CommentChanged(val comment: String) : FeedbackEvent()
    object Submit : FeedbackEvent()
    /** The store's rating page was opened. */
    object StoreOpened : FeedbackEvent()
}
