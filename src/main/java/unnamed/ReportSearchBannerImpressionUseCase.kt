/*
 * Reports a search banner impression only for a non-blank URL, logging any failure from the
 * reporter instead of throwing it.
 */
package unnamed

class ReportSearchBannerImpressionUseCase(private val reporter: ImpressionReporter) {
    suspend operator fun invoke(
        url: String?,
    ) {
        val trimmedUrl = url?.takeIf(String::isNotBlank) ?: return
        try {
            reporter.report(trimmedUrl)
        } catch (throwable: Throwable) {
            Log.e(throwable, "Failed to report search banner impression")
        }
    }
}
