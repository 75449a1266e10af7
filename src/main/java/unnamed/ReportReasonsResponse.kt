package unnamed

import com.google.gson.annotations.SerializedName

/** The report server's list of reasons; the list may be missing. */
data class ReportReasonsResponse(
    @SerializedName("reasons") val reasons: List<ReportReasonResponse>?,
)
