package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import kotlin.Unit

/**
 * The report sheet's description field. It shows the field's error when it has one, else the
 * "description required" note when showWarning, and reports its focus to onFocusChanged.
 */
@Composable
fun DescriptionField(
    fieldState: ReportScreenState.DescriptionFieldUiState,
    onValueChange: (String) -> Unit,
    showWarning: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    val errorRes = fieldState.errorRes
    OutlinedTextField(
        value = fieldState.text,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { onFocusChanged(it.isFocused) },
        placeholder = { Text(text = stringResource(R.string.report_description_hint)) },
        isError = errorRes != null,
        supportingText = when {
            errorRes != null -> { { Text(text = stringResource(errorRes)) } }
            showWarning -> { { Text(text = stringResource(R.string.report_description_required)) } }
            else -> null
        },
        minLines = 3,
    )
}
