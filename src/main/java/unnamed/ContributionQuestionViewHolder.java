/*
 * Shows a question with two options and replaces it with a prompt once the question is answered.
 * When the user taps an option, the question is marked answered, the prompt is shown at once, and
 * a Bundle describing the answer is passed to the listener. A question that was already answered
 * shows only the prompt when it is bound again.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class ContributionQuestionViewHolder extends BaseViewHolder<QuestionModel> {

    public final TextView titleView;
    public final TextView firstOptionView;
    public final TextView secondOptionView;
    public final ViewGroup promptContainer;
    public final ViewGroup optionsContainer;

    public ContributionQuestionViewHolder(View itemView) {
        super(itemView, QuestionModel.class);
        titleView = itemView.findViewById(ViewIds2.questionTitle);
        firstOptionView = itemView.findViewById(ViewIds2.firstOption);
        secondOptionView = itemView.findViewById(ViewIds2.secondOption);
        promptContainer = itemView.findViewById(ViewIds2.promptContainer);
        optionsContainer = itemView.findViewById(ViewIds2.optionsContainer);
    }

    @Override
    public void bind(final QuestionModel question, final v28<Bundle> answerListener, lih<Coordinate4326> location, lih<AppCompatActivity> hostActivity, lih<Boolean> flag, lih<Integer> number) {
        // An answered question skips text and listener setup entirely, so the options are never
        // shown again for it.
        if (question.isAnswered()) {
            showPrompt();
            return;
        }
        optionsContainer.setVisibility(View.VISIBLE);
        promptContainer.setVisibility(View.GONE);
        titleView.setText(question.getTitle());

        // Texts and listeners are set only when there are at least two options; with fewer, the
        // views keep whatever an earlier binding left in them. The first view shows the option at
        // index 1 and the second shows index 0.
        if (question.getOptions() != null && question.getOptions().size() >= 2) {
            firstOptionView.setText(question.getOptions().get(1).getTitle());
            secondOptionView.setText(question.getOptions().get(0).getTitle());
            firstOptionView.setOnClickListener(v -> {
                // The flag is set before submitting, so binding this question again shows the
                // prompt rather than the options.
                question.setAnswered(true);
                submitAnswer(question.getId(), question.getOptions().get(1), answerListener);
            });

            secondOptionView.setOnClickListener(v -> {
                question.setAnswered(true);
                submitAnswer(question.getId(), question.getOptions().get(0), answerListener);
            });
        }
    }

    public final void showPrompt() {
        optionsContainer.setVisibility(View.GONE);
        promptContainer.setVisibility(View.VISIBLE);
    }

    public final void submitAnswer(long id, QuestionOption optionModel, v28<Bundle> answerListener) {
        // A null option returns before showPrompt, so nothing is shown or sent.
        if (optionModel == null) { return; }

        // show prompt message immediately
        showPrompt();

        // Bundle keys: action (fixed), id, option (the chosen value) and question_action, which is
        // added only when the option has an action.
        Bundle startArgs = new Bundle();
        startArgs.putString("action", "infobox://contribution_question.maps.example");
        startArgs.putLong("id", id);
        startArgs.putString("option", optionModel.getValue());

        if (optionModel.getAction() != null) {
            startArgs.putString("question_action", optionModel.getAction());
        }

        answerListener.a(startArgs);
    }

}
