package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

/**
 * The report sheet's arguments: the target's type and id, written into the fragment's arguments
 * and read back by ReportViewModel from its SavedStateHandle (which holds the same arguments).
 */
object ReportArguments {
    private const val KEY_TARGET_TYPE = "report_target_type"
    private const val KEY_TARGET_ID = "report_target_id"

    fun toBundle(target: ReportTarget): Bundle =
        bundleOf(KEY_TARGET_TYPE to target.type, KEY_TARGET_ID to target.id)

    /** Rebuilds the target; an unknown type or a missing id throws, as the sheet can't work without it. */
    fun fromSavedState(handle: SavedStateHandle): ReportTarget {
        val id = requireNotNull(handle.get<String>(KEY_TARGET_ID)) { "report target id missing" }
        return when (val type = handle.get<String>(KEY_TARGET_TYPE)) {
            "photo" -> ReportTarget.Photo(id)
            "review" -> ReportTarget.Review(id)
            else -> throw IllegalArgumentException("unknown report target type: $type")
        }
    }
}
