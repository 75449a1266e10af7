package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.pvc.PvcActivity;
import org.zenvevex.belrotro.ui.contribute.pvc.model.Option;
import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;

import pvchelper.PvcEventListener;

/**
 * One question of the PVC sheet: its title and subtitle (a tap expands the sheet), its options as
 * rows and its button options (such as "ask later") below. Once answered, each option shows its
 * share of the votes and the chosen one is marked; the options no longer take taps.
 */
public class QuestionPageFragment extends Fragment {

    PvcEventListener listener;
    private Question question;
    private int position;
    private LinearLayout options;
    private LinearLayout buttons;

    static QuestionPageFragment newInstance(Question question, int position) {
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putInt("position", position);
        QuestionPageFragment page = new QuestionPageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A page the system restores (say after a rotation) is not made by the adapter, which sets the listener.
        if (listener == null && context instanceof PvcActivity) listener = ((PvcActivity) context).questionCallback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.page_pvc_question, container, false);
        question = requireArguments().getParcelable("question");
        position = requireArguments().getInt("position");
        ((TextView) root.findViewById(R.id.tvQuestionTitle)).setText(question.getTitle());
        ((TextView) root.findViewById(R.id.tvQuestionSubtitle)).setText(question.getSubTitle());
        root.findViewById(R.id.questionHeader).setOnClickListener(v -> {
            if (listener != null) listener.onCollapseRequest();
        });
        options = root.findViewById(R.id.questionOptions);
        buttons = root.findViewById(R.id.questionButtons);
        showOptions();
        // The sheet's top as the page is laid out, for the map bounds the next search asks for.
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int[] place = new int[2];
            v.getLocationInWindow(place);
            if (listener != null) listener.onSlide(place[1]);
        });
        return root;
    }

    private void showOptions() {
        options.removeAllViews();
        buttons.removeAllViews();
        boolean closed = question.isAnswered() || question.isAskLater();
        for (Option option : question.getNonButtonOptions()) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_pvc_option, options, false);
            row.setText(closed ? getString(R.string.pvc_option_votes, option.getTitle(), Math.round(option.getVotes()))
                    : option.getTitle());
            row.setSelected(option.isSelected());
            bind(row, closed, option);
            options.addView(row);
        }
        for (Option option : question.getButtonOptions()) {
            Button button = new Button(requireContext());
            button.setText(option.getTitle());
            bind(button, closed, option);
            buttons.addView(button);
        }
    }

    /** A tap answers with the option (the listener marks it and the question), then shows the answer. */
    private void bind(View view, boolean closed, Option option) {
        view.setEnabled(!closed);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onOptionSelected(position, option);
            question.setAnswered(question.isAnswered() || option.getActionType() != Option.ActionType.ASK_LATER);
            question.setAskLater(question.isAskLater() || option.getActionType() == Option.ActionType.ASK_LATER);
            showOptions();
        });
    }
}
