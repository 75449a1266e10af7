/*
 * Renders the report sheet in Compose. The top-level ReportForm draws the header and switches on
 * the screen state. Only the Success state reaches the ColumnScope overload that holds the actual
 * form. That overload keeps one local flag for whether the description field has focus, and the
 * flag drives both scrolling to the bottom and a back handler that clears focus. Reason changes,
 * description changes and submission are only forwarded through callbacks, so selection, text and
 * submitting flags all arrive back through the state.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import kotlin.Unit

/**
 * The report sheet's content: a title naming what is reported with a close button, then the
 * reasons form once they are loaded, a spinner while loading, or the error with a retry button.
 */
@Composable
fun ReportForm(
    target: ReportTarget,
    state: ReportScreenState,
    onReasonTextChange: (String) -> Unit,
    onReasonSelect: (String) -> Unit,
    onSubmitClick: () -> Unit,
    onDismissClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Photo targets get the photo title, and every other target uses the review title.
            Text(
                text = stringResource(
                    if (target is ReportTarget.Photo) R.string.report_photo else R.string.report_review
                ),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f)
            )
            IconButton(onClick = onDismissClick) {
                Icon(
                    painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                    contentDescription = null
                )
            }
        }

        // Success shows the form, and Error shows a message with a retry button. Any other state
        // gets a fixed 160 dp box with a spinner.
        when (state) {
            is ReportScreenState.Success -> ReportForm(
                state = state,
                onReasonSelected = onReasonSelect,
                onDescriptionChange = onReasonTextChange,
                onSubmit = onSubmitClick
            )

            is ReportScreenState.Error -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only ErrorInfo.NotConnected gets its own message, and every other error shows
                // the generic text.
                Text(
                    text = stringResource(
                        if (state.error == ErrorInfo.NotConnected) MessageIds.NO_INTERNET
                        else R.string.error_generic
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Retry only invokes the callback, and this composable changes no state itself.
                OutlinedButton(onClick = onRetryClick) {
                    Text(text = stringResource(R.string.retry))
                }
            }

            else -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * The ColumnScope receiver lets the scrolling part below use weight inside the parent Column of
 * the top-level ReportForm.
 */
@Composable
fun ColumnScope.ReportForm(
    state: ReportScreenState.Success,
    onReasonSelected: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    val scrollState = rememberScrollState()

    // Set from the description field's focus callback, so it is true while that field is focused
    // rather than from any keyboard measurement.
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val optionBFocusRequester = remember { FocusRequester() }

    // Keyed on both flags, so it re-runs whenever either one changes. It moves focus into the
    // description field only when both are true, for example after selecting a reason that sets
    // both.
    LaunchedEffect(state.isSelectedReasonOptionA, state.isSelectedReasonOptionB) {
        if (state.isSelectedReasonOptionA && state.isSelectedReasonOptionB) {
            optionBFocusRequester.requestFocus()
        }
    }

    // On gaining focus, this scrolls to the current maxValue so the field near the bottom comes
    // into view. Losing focus triggers no scroll.
    LaunchedEffect(isKeyboardVisible.value) {
        if (isKeyboardVisible.value) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    val focusManager = LocalFocusManager.current

    // Active only while the field is focused. The first back press clears focus, which resets the
    // flag through onFocusChanged and disables this handler, so the next press reaches the normal
    // back handling.
    BackHandler(enabled = isKeyboardVisible.value) {
        focusManager.clearFocus()
    }

    // Weighted children are measured after unweighted ones, so the submit button and spacer below
    // keep their height. This column takes at most the remaining space and scrolls when its
    // content is taller, and fill = false lets it stay shorter than that space.
    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .verticalScroll(scrollState)
            .navigationBarsPadding()
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each reason is reduced to slug, title and description, with the slug given as the item
        // id and selectedSlug as the selected id.
        ReportReasonsList(
            items = state.reasons.map { ReasonItem(it.slug, it.title, it.description) },
            selectedReasonId = state.selectedSlug,
            onReasonSelected = onReasonSelected
        )

        // The field appears only when a reason is selected and option A is set. Option B
        // additionally turns on its warning and, through the effect above, gives it focus.
        if (state.selectedSlug != null && state.isSelectedReasonOptionA) {
            Spacer(modifier = Modifier.height(12.dp))
            DescriptionField(
                fieldState = state.descriptionFieldState,
                onValueChange = onDescriptionChange,
                showWarning = state.isSelectedReasonOptionB,
                onFocusChanged = { focused -> isKeyboardVisible.value = focused },
                focusRequester = optionBFocusRequester,
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }

    // Placed outside the scrolling column so it stays below the list. Its enabled state comes from
    // canSubmit(), and its loading state from isSubmitting.
    ReportSubmitButtonImpl(
        isLoading = state.isSubmitting,
        enabled = state.canSubmit(),
        onClick = onSubmit
    )

    Spacer(modifier = Modifier.height(8.dp))
}
