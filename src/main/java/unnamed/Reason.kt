package unnamed

/**
 * A reason a photo or review can be reported for, as the report server lists it: its id (sent
 * with the report), slug, title and description. isOptionA: the reason takes a description;
 * isOptionB: the description is required (at least 8 characters).
 */
data class Reason(
    val id: Int,
    val slug: String,
    val title: String,
    val description: String?,
    val isOptionA: Boolean,
    val isOptionB: Boolean,
)
