package unnamed

/**
 * One-off events of ReportViewModel for the report sheet: a message to show in a snackbar, or
 * the order to close the sheet.
 */
sealed interface ReportEvent {
    data class Message(val source: TextSource) : ReportEvent
    object Dismissed : ReportEvent
}
