/*
 * Bottom sheet that reads a question state and theme flag from a shared QuestionViewModel. It
 * shows the title, an optional subtitle and one radio button per option, and it sends selections
 * and confirmation back to the view model. onViewCreated sets the order: view model, then views,
 * colors, state binding, and finally reporting the shown state. Radio button ids are option
 * indexes offset by 100, and onOptionSelected removes that offset. On dismissal the sheet hides
 * the progress bar and then calls an optional external listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import org.zenvevex.gamification.pushDialogs.models.question.QuestionViewEntity;

/**
 * Bottom sheet listing a pushed question's options as radio buttons; confirm becomes enabled on the first
 * selection.
 */
public class OptionsBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public DialogInterface.OnDismissListener dismissListener;
    public boolean darkTheme;
    public RadioGroup optionsGroup;
    public TextView titleView;
    public TextView subtitleView;
    public TextView confirmButton;
    public TextView cancelButton;
    public ProgressBar progressBar;
    public QuestionViewModel viewModel;
    public QuestionViewEntity uiState;
    public View decorView;
    public ConstraintLayout contentContainer;

    /**
     * Colors depend on darkTheme, so this must run after initViewModel. It returns early when the
     * fragment has no context.
     */
    private void applyTextColors() {
        if (getContext() == null) {
            return;
        }

        if (darkTheme) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), AppColors.light));
            subtitleView.setTextColor(ContextCompat.getColor(getContext(), AppColors.subtitleOnDark));
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), AppColors.light));
            contentContainer.setBackgroundColor(ContextCompat.getColor(getContext(), AppColors.backgroundDark));
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), AppColors.textOnLight));
            subtitleView.setTextColor(ContextCompat.getColor(getContext(), AppColors.subtitleOnLight));
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), AppColors.textOnLight));
            contentContainer.setBackgroundColor(ContextCompat.getColor(getContext(), AppColors.light));
        }
    }

    private void initViewModel() {
        // When an activity is attached, the view model is scoped to it so the activity shares the
        // same instance; otherwise it falls back to the fragment's own scope.
        viewModel = new androidx.lifecycle.ViewModelProvider(getActivity() != null ? getActivity() : this)
                .get(QuestionViewModel.class);
        uiState = viewModel.getState();
        darkTheme = viewModel.isDarkTheme();
    }

    private void bindState() {
        // With no state there is nothing to show, so the sheet dismisses itself instead of
        // binding.
        if (uiState == null) {
            dismiss();
            return;
        }
        // The subtitle appears only when it is non-null and non-empty; an empty string hides it
        // the same way null does.
        if (uiState.getSubtitle() != null && !uiState.getSubtitle().isEmpty()) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(uiState.getSubtitle());
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        titleView.setText(uiState.getTitle());
        addOptionButtons();
        // checkedId is the button id, which is still offset by 100.
        optionsGroup.setOnCheckedChangeListener((group, checkedId) -> onOptionSelected(checkedId));
    }

    private void initViews(View view) {
        // With no view, the sheet closes through dismissAllowingStateLoss, which does not fail
        // after the host has saved its state.
        if (view == null) {
            dismissAllowingStateLoss();
            return;
        }

        optionsGroup = view.findViewById(ViewIds.optionsGroup);
        titleView = view.findViewById(ViewIds.title);
        subtitleView = view.findViewById(ViewIds.subtitle);
        confirmButton = view.findViewById(ViewIds.confirmButton);
        cancelButton = view.findViewById(ViewIds.cancelButton);
        progressBar = view.findViewById(ViewIds.progressBar);
        contentContainer = view.findViewById(ViewIds.contentContainer);

        // Cancel also uses dismissAllowingStateLoss, so it closes even after the host has saved
        // its state.
        cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());
        confirmButton.setOnClickListener(v -> onConfirmClicked());
    }

    public final void addOptionButtons() {
        // Without a context no buttons are built, and the group stays empty.
        if (getContext() != null) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // Every button shares this one LayoutParams instance: full width, with a 32 px bottom
            // margin.
            params.bottomMargin = 32;

            int textColor = darkTheme
                    ? ContextCompat.getColor(getContext(), AppColors.light)
                    : ContextCompat.getColor(getContext(), AppColors.textOnLight);

            Typeface mediumFontRegular = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);

            // For example, three options give buttons with ids 100, 101 and 102.
            for (int i = 0; i < uiState.getOptions().size(); i++) {
                AppCompatRadioButton rBtn = new AppCompatRadioButton(getContext());
                // Button ids are the option index offset by 100
                rBtn.setId(100 + i);
                rBtn.setText(uiState.getOptions().get(i).getTitle());
                rBtn.setTextColor(textColor);
                rBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                rBtn.setPadding(0, 0, 30, 0);
                rBtn.setTypeface(mediumFontRegular);
                rBtn.setButtonDrawable(ContextCompat.getDrawable(getContext(), ColorAndDrawableRes.radioButton));
                rBtn.setLayoutParams(params);
                optionsGroup.addView(rBtn);
            }
        }
    }

    public int getLayoutResId() {
        return LayoutIds10.optionsBottomSheet;
    }

    @Override
    public int getTheme() {
        return Styles.bottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(di -> {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs when the dialog is shown and its window exists; the navigation bar takes
                // the same color as the content background for the current theme.
                int navBarColor = darkTheme ? ContextCompat.getColor(window.getContext(), AppColors.backgroundDark) : ContextCompat.getColor(window.getContext(), AppColors.light);
                decorView = EdgeToEdgeUtils.setupNavBarColor(window);
                decorView.setBackgroundColor(navBarColor);
                EdgeToEdgeUtils.setNavigationBarStyle(window, darkTheme, navBarColor);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container);
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // The progress bar is hidden before the fragment's own dismiss handling, and the external
        // listener is called last.
        hideProgress();
        super.onDismiss(di);

        if (dismissListener != null) {
            dismissListener.onDismiss(di);
        }
    }

    public final void onOptionSelected(int selectedIndex) {
        if (getContext() == null) {
            return;
        }

        // The confirm button is styled and enabled only while no answer is recorded; once
        // getAnswer is non-null this block is skipped, but the selection is still sent.
        if (uiState.getAnswer() == null) {
            confirmButton.setBackground(ContextCompat.getDrawable(getContext(), ColorAndDrawableRes.confirmButtonEnabled));
            confirmButton.setTextColor(ContextCompat.getColor(getContext(), AppColors.light));
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
        }

        // Subtracting 100 turns the button id back into the option index; for example, id 102
        // becomes option 2.
        viewModel.selectOption(selectedIndex - 100);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist before colors and binding read darkTheme and uiState, and the
        // views must be found before they are colored.
        initViewModel();
        initViews(view);
        applyTextColors();
        bindState();
        submitSelection();
    }

    public final void onConfirmClicked() {
        // Checks the view model's current state, not the cached uiState, before confirming.
        if (viewModel.getState() == null) {
            return;
        }

        viewModel.confirmSelection();
    }

    public final void submitSelection() {
        // Reports the state captured in initViewModel as shown.
        viewModel.onStateShown(uiState);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
