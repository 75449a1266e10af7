/*
 * Shows a single notification question as a dialog over a transparent activity sized to the
 * visible display frame, then a follow-up dialog once the view model reports one. onCreate sizes
 * the window, validates the "question" intent extra, builds a QuestionViewModel from it and shows
 * the question dialog. The view model's follow-up value either swaps the question dialog for the
 * follow-up dialog or finishes the activity on error. Its view state drives the loading indicators
 * for the "API_SUBMIT_QUESTION" request, and dismissing either dialog through its listener
 * finishes the activity.
 */
package org.zenvevex.gamification.views.question;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import feature.gamification.core.Anims;
import feature.gamification.core.Layouts;
import feature.gamification.core.Strings;
import feature.gamification.core.model.state.LoadingState;
import feature.gamification.core.model.state.ViewState;
import feature.gamification.core.view.dialog.FollowupDialogFragment;
import feature.gamification.core.view.dialog.QuestionDialogFragment;
import feature.gamification.core.viewmodel.QuestionViewModel;

import org.zenvevex.gamification.pushDialogs.models.question.FollowupViewEntity;
import org.zenvevex.gamification.models.question.QuestionViewEntity;
import org.zenvevex.gamification.models.starter.NotificationQuestionModel;

public class SingleQuestionActivity extends AppCompatActivity {

    /**
     * Both dialogs are created with the activity and reused. showFollowupDialog and the loading
     * helpers check isAdded or isVisible before acting on them.
     */
    public final QuestionDialogFragment questionDialog = new QuestionDialogFragment();
    public final FollowupDialogFragment followupDialog = new FollowupDialogFragment();
    public QuestionViewModel viewModel;

    /**
     * Order matters here. The window is configured before setContentView, and the view model and
     * dialog are set up only after the extra check leaves the activity running.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; Android throws when a window feature is
        // requested after content has been added.
        setupWindow();
        setContentView(Layouts.activitySingleQuestion);
        // Runs before the view model is set up, so the "question" extra is checked before
        // buildQuestionEntity reads it; a bad extra finishes the activity and onCreate stops here.
        validateQuestionExtra();
        if (isFinishing()) return;
        setupViewModel();
        showQuestionDialog();
    }

    public final void setupViewModel() {
        // ViewModelProvider(this) returns the same QuestionViewModel across configuration changes,
        // but setQuestion and setDarkMode are still called from the intent on each onCreate.
        viewModel = new ViewModelProvider(this).get(QuestionViewModel.class);
        viewModel.setQuestion(buildQuestionEntity());
        viewModel.setDarkMode(isDarkMode());
        viewModel.getFollowup().observe(this, this::handleFollowupResult);
        viewModel.getViewState().observe(this, this::handleSubmitState);
    }

    public final void setupWindow() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        // The current attributes are copied first so that only width and height change. The window
        // is then sized to the visible display frame taken from the decor view.
        params.copyFrom(window.getAttributes());
        Rect rectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        params.width = rectangle.width();
        params.height = rectangle.height();
        window.setAttributes(params);

        overridePendingTransition(Anims.enter, Anims.exit);
    }

    public final void validateQuestionExtra() {
        // Finishes when the extra is missing or isValidQuestion returns true. Its note says true
        // means no title or no options.
        if (!getIntent().hasExtra("question") || isValidQuestion((NotificationQuestionModel) getIntent().getParcelableExtra("question"))) {
            finish();
        }
    }

    // Returns true when the question has no title or no options.
    public final boolean isValidQuestion(NotificationQuestionModel question) {
        return question.getQuestionTitle() == null || question.getQuestionTitle().isEmpty()
                || question.getOptions() == null || question.getOptions().isEmpty();
    }

    public final boolean isDarkMode() {
        // Light mode is the default when the extra is absent.
        return getIntent().getBooleanExtra("dark_mode", false);
    }

    /**
     * This reads the same "question" extra that validateQuestionExtra checked. When it is called
     * from setupViewModel, the model is present and has a title and options.
     */
    public final QuestionViewEntity buildQuestionEntity() {
        NotificationQuestionModel intentModel = getIntent()
                .getParcelableExtra("question");
        return new QuestionViewEntity(intentModel);
    }

    public final void handleSubmitState(ViewState it) {
        // Only the submit request is handled here; view states carrying any other tag are ignored.
        if (!it.getTag().equals("API_SUBMIT_QUESTION")) return;
        switch (it.getState()) {
            case LOADING: {
                showLoading();
                break;
            }
            // FAILURE has no break. After the toast it falls into the SUCCESS and IDLE branch, so
            // it hides loading as well.
            case FAILURE: {
                Toast.makeText(this, it.getMessage(), Toast.LENGTH_SHORT).show();
            }
            case SUCCESS:
            case IDLE: {
                hideLoading();
                break;
            }
            default:
                break;
        }

        // Any non-IDLE state is replaced with IDLE once it is handled. For example, a FAILURE with
        // message m shows m, hides loading, then sets IDLE, so the stored state no longer holds
        // the failure.
        if (it.getState() != LoadingState.IDLE)
            viewModel.setViewState(new ViewState(LoadingState.IDLE, "", null));

    }

    public final void handleFollowupResult(FollowupViewEntity followupViewEntity) {
        // A missing entity or a missing link counts as an error. The user sees the follow-up error
        // string, and the activity closes instead of showing an empty follow-up.
        if (followupViewEntity == null || followupViewEntity.getLink() == null) {
            Toast.makeText(this, getString(Strings.followupError), Toast.LENGTH_SHORT).show();
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        showFollowupDialog();
    }

    public final void showFollowupDialog() {
        // The dismiss listener is cleared before dismissing; otherwise onQuestionDialogDismissed
        // would finish the activity before the follow-up appears. dismissAllowingStateLoss still
        // works after the activity's state is saved.
        if (questionDialog != null && questionDialog.isAdded()) {
            questionDialog.setDismissListener(null);
            questionDialog.dismissAllowingStateLoss();
        }
        // The isAdded check stops a repeated follow-up result from showing the same fragment
        // twice, which the fragment manager rejects.
        if (!followupDialog.isAdded())
            followupDialog.show(getSupportFragmentManager(), null);
    }

    public final void showQuestionDialog() {
        // Listeners are set before showing, so dismissing either dialog by any path finishes the
        // activity.
        questionDialog.setDismissListener(this::onQuestionDialogDismissed);
        followupDialog.setDismissListener(this::onFollowupDialogDismissed);
        // Passing a transaction to show makes the dialog commit it itself; the null tag means the
        // dialog is not looked up by tag later.
        questionDialog.show(getSupportFragmentManager().beginTransaction(), null);
    }

    public final void onFollowupDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    public final void onQuestionDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    public final void showLoading() {
        // Loading is forwarded only to dialogs that are currently visible, so the indicator lands
        // on whichever of the two is on screen.
        if (questionDialog != null && questionDialog.isVisible())
            questionDialog.showLoading();
        if (followupDialog != null && followupDialog.isVisible())
            followupDialog.showLoading();
    }

    public final void hideLoading() {
        // This mirrors showLoading: dialogs that are hidden or not yet added are left alone.
        if (questionDialog != null && questionDialog.isVisible())
            questionDialog.hideLoading();
        if (followupDialog != null && followupDialog.isVisible())
            followupDialog.hideLoading();
    }
}
