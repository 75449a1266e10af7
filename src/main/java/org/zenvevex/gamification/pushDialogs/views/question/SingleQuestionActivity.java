/*
 * Shows a question as a bottom sheet over a transparent full-window activity, then switches to a
 * feedback dialog once the view model reports a result with data. The "question" parcelable extra
 * must have a non-empty id and title before the view model is built from it, and the "dark_mode"
 * extra is passed along. Submit states tagged "API_SUBMIT_QUESTION" drive the progress indicator
 * of whichever dialog is visible. The result stream either switches dialogs or shows an error and
 * closes. Dismissing either dialog finishes the activity.
 */
package org.zenvevex.gamification.pushDialogs.views.question;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.gamification.pushDialogs.models.starter.NotificationQuestionModel;

import unnamed.AnimRes;
import unnamed.FeedbackDialog;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LayoutIds10;
import unnamed.OptionsBottomSheet;
import unnamed.QuestionResult;
import unnamed.QuestionViewModel;
import unnamed.QuestionViewModelFactory;
import unnamed.StringIds;
import unnamed.SubmitState;
import unnamed.SubmitStatus;

public class SingleQuestionActivity extends AppCompatActivity {

    public final OptionsBottomSheet questionFragment = new OptionsBottomSheet();
    public final FeedbackDialog feedbackDialog = new FeedbackDialog();
    public QuestionViewModel viewModel;

    /**
     * Only a dialog that is currently visible gets the progress call, so whichever of the two is
     * showing reflects the submit.
     */
    private void showLoading() {
        if (questionFragment != null && questionFragment.isVisible()) {
            questionFragment.showProgress();
        }
        if (feedbackDialog != null && feedbackDialog.isVisible()) {
            feedbackDialog.showProgress();
        }
    }

    private void hideLoading() {
        if (questionFragment != null && questionFragment.isVisible()) {
            questionFragment.hideProgress();
        }

        if (feedbackDialog != null && feedbackDialog.isVisible()) {
            feedbackDialog.hideProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(LayoutIds10.singleQuestion);

        // Validation runs before the view model is built from the same "question" extra. A missing
        // or invalid question finishes the activity, and onCreate stops there.
        validateIntentQuestion();
        if (isFinishing()) return;
        initViewModel();
        setupFragmentListeners();
    }

    public final void validateIntentQuestion() {
        if (!getIntent().hasExtra("question") || isQuestionInvalid((NotificationQuestionModel) getIntent().getParcelableExtra("question"))) {
            finish();
        }
    }

    public final boolean isDarkModeEnabled() {
        return getIntent().getBooleanExtra("dark_mode", false);

    }

    public final void onQuestionDialogDismiss(DialogInterface dialog) {
        finish();
    }

    public final void onFeedbackDialogDismiss(DialogInterface dialog) {
        finish();
    }

    public final void setupWindow() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        Rect displayRectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        layoutParams.width = displayRectangle.width();
        layoutParams.height = displayRectangle.height();
        window.setAttributes(layoutParams);


        overridePendingTransition(AnimRes.enter, AnimRes.exit);
    }

    /**
     * A valid question needs both an id and a title, each non-null and non-empty.
     */
    public final boolean isQuestionInvalid(NotificationQuestionModel question) {
        return question.getQuestionId() == null || question.getQuestionId().isEmpty() || question.getQuestionTitle() == null || question.getQuestionTitle().isEmpty();
    }

    public final QuestionViewModelFactory createViewModelFactory() {
        NotificationQuestionModel question = getIntent().getParcelableExtra("question");
        return new QuestionViewModelFactory(question);
    }

    public final void onSubmitStateChanged(SubmitState submitState) {
        if (submitState.getTag().equals("API_SUBMIT_QUESTION")) {
            switch (submitState.getStatus()) {
                case LOADING:
                    showLoading();
                    break;
                case FAILURE:
                    // FAILURE shows the message and then falls through to hide the progress, the
                    // same as SUCCESS and IDLE.
                    Toast.makeText(this, submitState.getMessage(), Toast.LENGTH_SHORT).show();
                case SUCCESS:
                case IDLE:
                    hideLoading();
                    break;
            }

            // Each non-IDLE state is reset to IDLE after handling, so a value delivered again, for
            // example when the observer re-attaches, doesn't repeat the toast. If the IDLE state
            // reaches this observer, it only hides progress, and this check stops any further
            // reset.
            if (submitState.getStatus() != SubmitStatus.IDLE) {
                viewModel.setSubmitState(new SubmitState(SubmitStatus.IDLE, "", null));
            }
        }
    }

    public final void onQuestionResult(QuestionResult questionResult) {
        if (questionResult != null && questionResult.getData() != null) {
            showFeedbackDialog();
        } else {
            // A missing result, or a result without data, shows the error text and closes the
            // activity.
            Toast.makeText(this, getString(StringIds.errorMessage), Toast.LENGTH_SHORT).show();
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showFeedbackDialog() {
        if (questionFragment != null && questionFragment.isAdded()) {
            // The question sheet's dismiss listener is cleared first. Otherwise its dismissal
            // would call onQuestionDialogDismiss and finish the activity before the feedback
            // dialog shows.
            questionFragment.setOnDismissListener(null);
            questionFragment.dismiss();
        }

        // The isAdded check keeps the same fragment instance from being shown twice when results
        // arrive more than once.
        if (!feedbackDialog.isAdded()) {
            feedbackDialog.show(getSupportFragmentManager(), null);
        }
    }

    public final void setupFragmentListeners() {
        // Both listeners are set before anything is shown, so either dismissal finishes the
        // activity. Only the question sheet is shown here.
        questionFragment.setOnDismissListener(this::onQuestionDialogDismiss);
        feedbackDialog.setOnDismissListener(this::onFeedbackDialogDismiss);

        questionFragment.show(getSupportFragmentManager().beginTransaction(), null);
    }

    private void initViewModel() {
        // ViewModelProvider keeps the same view model across configuration changes, but initialize
        // still runs on each onCreate with a factory built from the intent's question.
        viewModel = new ViewModelProvider(this).get(QuestionViewModel.class);
        viewModel.initialize(createViewModelFactory());
        viewModel.setDarkMode(isDarkModeEnabled());
        viewModel.getQuestionResult().observe(this, this::onQuestionResult);
        viewModel.getSubmitState().observe(this, this::onSubmitStateChanged);
    }
}
