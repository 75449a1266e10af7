package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ReportForm(
    state: ReportUiState.Success,
    onReasonSelected: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    val scrollState = rememberScrollState()

    // This is set from the description field's focus, not from the keyboard itself.
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val optionBFocusRequester = remember { FocusRequester() }

    // Keyed on both flags, so focus is requested again only when one of them changes.
    LaunchedEffect(state.isSelectedReasonOptionA, state.isSelectedReasonOptionB) {
        if (state.isSelectedReasonOptionA && state.isSelectedReasonOptionB) {
            optionBFocusRequester.requestFocus()
        }
    }

    // Scrolls to the bottom when the field gains focus, so it stays visible above the keyboard.
    LaunchedEffect(isKeyboardVisible.value) {
        if (isKeyboardVisible.value) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    val focusManager = LocalFocusManager.current

    // While the field has focus, back clears focus instead of leaving the screen.
    BackHandler(enabled = isKeyboardVisible.value) {
        focusManager.clearFocus()
    }

    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .verticalScroll(scrollState)
            .navigationBarsPadding()
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ReportReasonsList(
            options = state.reasons,
            selectedOptionSlug = state.selectedSlug,
            onOptionClick = onReasonSelected
        )

        // The field that optionBFocusRequester attaches to exists only under this condition.
        if (state.selectedSlug != null && state.isSelectedReasonOptionA) {
            Spacer(modifier = Modifier.height(12.dp))
            DescriptionField(
                fieldState = state.descriptionFieldState,
                onValueChange = onDescriptionChange,
                showWarning = state.isSelectedReasonOptionB,
                hasFocusRequirement = isKeyboardVisible.value,
                onFocusChanged = { focused -> isKeyboardVisible.value = focused },
                focusRequester = optionBFocusRequester,
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }

    // The button sits outside the scrolling column, so it stays on screen while the form scrolls.
    ReportSubmitButtonImpl(
        isLoading = state.isSubmitting,
        isEnabled = state.canSubmit,
        onSubmit = onSubmit
    )

    Spacer(modifier = Modifier.height(8.dp))
}
