@file:JvmName("ReportReasonsListKt")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.Unit

/**
 * Lays out one ReportReasonItem per item in a column. The item whose id equals
 * selectedReasonId is marked, and a click passes that item's id to onReasonSelected.
 */
@Composable
fun ReportReasonsList(
    items: List<ReasonItem>,
    selectedReasonId: String?,
    onReasonSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        for (item in items) {
            ReportReasonItem(
                item = item,
                isSelected = item.id == selectedReasonId,
                onClick = { onReasonSelected(item.id) },
            )
        }
    }
}
