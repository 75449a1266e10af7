package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/** The feedback form: close, a title, the five ranks, the comment field and Send. */
@Composable
fun FeedbackScreen(
    uiState: FeedbackActivityViewModel.UiState,
    onEvent: (FeedbackEvent) -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.feedback_close)) }
        Text(stringResource(R.string.feedback_title))
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (rank in 1..5) {
                TextButton(onClick = { onEvent(FeedbackEvent.RankChanged(rank)) }) {
                    Text(if (rank <= uiState.rank) "★" else "☆")
                }
            }
        }
        OutlinedTextField(
            value = uiState.comment,
            onValueChange = { onEvent(FeedbackEvent.CommentChanged(it)) },
            label = { Text(stringResource(R.string.feedback_comment)) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 3,
        )
        Button(
            onClick = { onEvent(FeedbackEvent.Submit) },
            enabled = !uiState.sent,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.feedback_send)) }
    }
}
