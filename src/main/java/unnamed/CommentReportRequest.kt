package unnamed

import com.google.gson.annotations.SerializedName

/** A report of a review, reply or photo (by its uuid) for the reason picked, with the user's text. */
data class CommentReportRequest(
    @SerializedName("uuid") val commentId: String,
    @SerializedName("reasonId") val reasonId: Int,
    @SerializedName("description") val description: String,
)
