package unnamed

/** One-time results of the feedback view model that the screen carries out. */
sealed class FeedbackEffect {
    data class ShowMessage(val messageRes: Int) : FeedbackEffect()
    data class OpenStore(val storeType: StoreType) : FeedbackEffect()
    object Close : FeedbackEffect()
}
