package unnamed

/**
 * What the report sheet asks of ReportViewModel.send: the reason text typed, a reason picked by
 * its slug, submit, retry loading the reasons, or close.
 */
sealed interface ReportIntent {
    data class ReasonTextChanged(val text: String) : ReportIntent
    data class ReasonSelected(val slug: String) : ReportIntent
    object Submit : ReportIntent
    object Retry : ReportIntent
    object Dismiss : ReportIntent
}
