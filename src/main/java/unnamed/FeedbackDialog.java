package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.zenvevex.gamification.pushDialogs.models.question.FollowupViewEntity;

/**
 * Sheet shown once a pushed question is answered: the server's follow-up text and, when it gives
 * one, a button opening its link. It reads the follow-up from the screen's QuestionViewModel.
 */
public class FeedbackDialog extends BottomSheetDialogFragment {
    public DialogInterface.OnDismissListener dismissListener;
    public TextView descriptionView;
    public TextView linkButton;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_question_followup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        descriptionView = view.findViewById(R.id.description);
        linkButton = view.findViewById(R.id.linkButton);
        progressBar = view.findViewById(R.id.progressBar);
        QuestionViewModel viewModel = new ViewModelProvider(requireActivity()).get(QuestionViewModel.class);
        QuestionResult result = viewModel.getQuestionResult().getValue();
        FollowupViewEntity followup = result == null ? null : result.getData();
        if (followup == null) {
            dismiss();
            return;
        }
        descriptionView.setText(followup.getDescription());
        // Without a link there is nothing to open, so the button stays hidden.
        if (followup.getLink() == null || followup.getLink().isEmpty()) {
            linkButton.setVisibility(View.GONE);
        } else {
            linkButton.setText(followup.getLinkTitle());
            linkButton.setOnClickListener(v -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(followup.getLink())));
                dismiss();
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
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
