/*
 * Shows one place card that asks the user to confirm facts about it and sends the chosen answer
 * through an activity-scoped FactViewModel. A newInstance factory packs the FactPoint, plus either
 * a contributed flag or a Validation question, into the arguments. onViewCreated then binds the
 * views, builds the overflow menu, reads those arguments and fills the card. Every answer path
 * (the yes, no and skip buttons, the popup menu or the answer list) first switches the card to its
 * contributed state and then submits an AnswerRequest built from the point's hashed id. Without
 * the point argument the card stays empty and no answer is sent.
 */
package org.zenvevex.belrotro.ui.contribute.checkTheFact.factFragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import f.b.q.DrawableManager;
import f.i.n.AnswerRequest;

import m.c.a.u.c.b.p.AnswerAdapter;
import m.c.a.u.c.b.q.FactViewModel;
import org.zenvevex.belrotro.ui.custom.AppToast;
import com.bumptech.glide.Glide;
import unnamed.IntentHelper;
import unnamed.NetworkUtils;
import m.c.a.v.ViewUtils;

import org.zenvevex.belrotro.model.checkTheFact.FactPoint;
import org.zenvevex.belrotro.model.gamification.Answer;
import org.zenvevex.belrotro.model.gamification.Validation;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class FactFragment extends Fragment {


    /**
     * Filled by ButterKnife.bind in onViewCreated and set back to null by
     * FactFragment_ViewBinding.unbind.
     */
    @BindView(R.id.factTitle)
    public TextView factTitle;
    @BindView(R.id.factQuestionTitle)
    public TextView factQuestionTitle;
    @BindView(R.id.factCategory)
    public TextView factCategory;
    @BindView(R.id.factAddress)
    public TextView factAddress;
    @BindView(R.id.factWebsite)
    public TextView factWebsite;
    @BindView(R.id.factPhoneNumber)
    public TextView factPhoneNumber;
    @BindView(R.id.contributedBefore)
    public FrameLayout contributedBefore;
    @BindView(R.id.alreadyContributed)
    public TextView alreadyContributed;
    @BindView(R.id.factAnswerActionLayout)
    public LinearLayout factAnswerActionLayout;
    @BindView(R.id.factQuestionLayout)
    public LinearLayout factQuestionLayout;
    @BindView(R.id.answerRecyclerView)
    public RecyclerView answerRecyclerView;
    @BindView(R.id.menuView)
    public ImageButton menuView;
    @BindView(R.id.catIcon)
    public ImageView catIcon;

    /**
     * Obtained from the activity's ViewModelProvider, so fragments in the same activity share one
     * instance.
     */
    public FactViewModel viewModel;
    /**
     * Null until onViewCreated reads it from the arguments; the answer handlers check it, so
     * nothing is submitted without a point.
     */
    public FactPoint factPoint;



    /**
     * Carries no question, so onViewCreated shows the default "does this place exist" question
     * with the yes, no and skip buttons.
     */
    public static FactFragment newInstance(FactPoint factPoint, boolean contributed) {
        FactFragment fragment = new FactFragment();
        Bundle b = new Bundle();
        b.putParcelable("org.zenvevex.belrotro.ui.contribute.checkTheFacts.factpoint", factPoint);
        b.putBoolean("org.zenvevex.belrotro.ui.contribute.checkTheFacts.contributed", contributed);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Omits the contributed flag, which getBoolean then reads as false, so this card starts
     * unanswered.
     */
    public static FactFragment newInstance(FactPoint factPoint, Validation validation) {
        FactFragment fragment = new FactFragment();
        Bundle b = new Bundle();
        b.putParcelable("org.zenvevex.belrotro.ui.contribute.checkTheFacts.factpoint", factPoint);
        b.putParcelable("org.zenvevex.belrotro.ui.contribute.checkTheFacts.question", validation);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Checks only the point key; the question and contributed keys are optional.
     */
    public final boolean isArgumentsMissing() {
        return getArguments() == null || !getArguments().containsKey("org.zenvevex.belrotro.ui.contribute.checkTheFacts.factpoint");
    }

    /**
     * Builds the overflow popup anchored to menuView, so it must run after ButterKnife.bind.
     */
    public final void setupMenu() {
        android.widget.ListPopupWindow listPopupWindow = new android.widget.ListPopupWindow(requireContext());
        // setDropDownGravity needs API 19 or later; older devices keep the default gravity.
        if (Build.VERSION.SDK_INT >= 19) {
            listPopupWindow.setDropDownGravity(Gravity.RIGHT);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(requireContext(), R.layout.item_popup_menu, getResources().getStringArray(R.array.FactPopupList));
        listPopupWindow.setAdapter(arrayAdapter);
        listPopupWindow.setAnchorView(menuView);
        listPopupWindow.setContentWidth(ViewUtils.measureContentWidth(arrayAdapter, requireContext()));
        // Item 0 submits DUPLICATE and item 1 submits REPORT; any other index only dismisses the
        // popup. The connection check runs first, and when offline a toast is shown and the card
        // is not marked contributed.
        listPopupWindow.setOnItemClickListener((adapterView, view, i, l) -> {
            listPopupWindow.dismiss();
            if (!NetworkUtils.isConnected(requireContext())) {
                AppToast.show(requireContext(), getString(R.string.check_internet));
            } else if (i == 0) {
                if (factPoint != null) {
                    setContributed(true);
                    viewModel.submit(AnswerRequest.create(factPoint.getHashedId(), Answer.DUPLICATE.name()));
                }
            } else if (i == 1) {
                if (factPoint != null) {
                    setContributed(true);
                    viewModel.submit(AnswerRequest.create(factPoint.getHashedId(), Answer.REPORT.name()));
                }
            }
        });
        // Tapping while the popup is already open does nothing.
        menuView.setOnClickListener(view -> {
            if (!listPopupWindow.isShowing()) {
                listPopupWindow.show();
            }
        });

    }

    /**
     * Puts the yes, no and skip buttons back in place of the answer list.
     */
    public final void showDefaultQuestion() {
        factAnswerActionLayout.setVisibility(View.VISIBLE);
        answerRecyclerView.setVisibility(View.GONE);
        factQuestionTitle.setText(getString(R.string.does_this_place_exist));
    }

    public FactFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_fact, container, false);
    }

    /**
     * Called through the click listener that FactFragment_ViewBinding sets on factAnswerActionNo.
     */
    @OnClick
    public void onNoButtonClicked() {
        if (factPoint != null) {
            setContributed(true);
            viewModel.submit(AnswerRequest.create(factPoint.getHashedId(), Answer.NO.name()));
        }
    }

    /**
     * Skip still records an answer, NOT_KNOW, and hides the question like the other buttons.
     */
    @OnClick
    public void onSkipButtonClicked() {
        if (factPoint != null) {
            setContributed(true);
            viewModel.submit(AnswerRequest.create(factPoint.getHashedId(), Answer.NOT_KNOW.name()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched before anything else, because every submit path relies on it.
        this.viewModel = new ViewModelProvider(requireActivity()).get(FactViewModel.class);

        ButterKnife.bind(this, view);
        // Runs even when the arguments are missing, but factPoint then stays null and the menu
        // items submit nothing.
        setupMenu();
        alreadyContributed.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableManager.get().getDrawable(requireContext(), R.drawable.ic_contributed), null);

        // Returns with the layout as inflated and factPoint null.
        if (isArgumentsMissing()) {
            return;
        }

        factPoint = getArguments().getParcelable("org.zenvevex.belrotro.ui.contribute.checkTheFacts.factpoint");


        boolean alreadyContributedQuestion = getArguments().getBoolean("org.zenvevex.belrotro.ui.contribute.checkTheFacts.contributed", false);

        Validation question = getArguments().getParcelable("org.zenvevex.belrotro.ui.contribute.checkTheFacts.question");

        // A question argument turns the card into a list of answer values; otherwise the default
        // question is shown.
        if (question == null) {
            showDefaultQuestion();
        } else {
            showAnswers(question);
        }

        // Toggles only the question and contributed layouts, which the question setup does not
        // touch, so the two steps do not conflict.
        setContributed(alreadyContributedQuestion);

        factTitle.setText(factPoint.getName());
        Glide.with(requireContext())
                .load(factPoint.getIconUrl())
        .into(catIcon);
        // These helpers split each text at its first colon, treating it as a label, the colon, one
        // more character, then the value.
        setColoredText(factCategory, factPoint.getLayerTitle(), R.color.black);
        setColoredText(factAddress, factPoint.getAddress(), R.color.textHintColor);
        setPhoneText(factPhoneNumber, factPoint.getPhoneNumber());
        setWebsiteText(factWebsite, factPoint.getWebsite());
    }

    @OnClick
    public void onYesButtonClicked() {
        if (factPoint != null) {
            setContributed(true);
            viewModel.submit(AnswerRequest.create(factPoint.getHashedId(), Answer.YES.name()));
        }
    }

    /**
     * Colors the part after the colon and, unless that part equals FactPoint.EMPTY_VALUE, makes it
     * a link opened with ACTION_VIEW. For "Site: abc", indexOf(":") is 4, so link is "abc" from
     * index 6, and both spans cover 6 to 9. With no colon, indexOf gives -1 and link starts at
     * index 1.
     */
    public final void setWebsiteText(TextView text, String value) {

        final String link = value.substring(value.indexOf(":") + 2);

        SpannableString ss = new SpannableString(value);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textHintColor)), value.length() - link.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!link.equals(FactPoint.EMPTY_VALUE)) {

            // LinkMovementMethod is what lets taps reach the ClickableSpan.
            text.setMovementMethod(LinkMovementMethod.getInstance());

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    IntentHelper.startAction(requireContext(), Intent.ACTION_VIEW, link);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Removes the default link underline and draws the link in
                    // navigation_button_color.
                    ds.setUnderlineText(false);
                    ds.setStyle(Paint.Style.FILL_AND_STROKE);
                    ds.setColor(getResources().getColor(R.color.navigation_button_color));
                }
            };

            ss.setSpan(clickableSpan, value.length() - link.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }
        text.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Splits the text the same way as setWebsiteText, but the dial intent uses
     * factPoint.getRawPhoneNumber() rather than the shown text, so factPoint must already be set.
     */
    public final void setPhoneText(TextView text, String value) {

        final String link = value.substring(value.indexOf(":") + 2);

        SpannableString ss = new SpannableString(value);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textHintColor)), value.length() - link.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!link.equals(FactPoint.EMPTY_VALUE)) {

            text.setMovementMethod(LinkMovementMethod.getInstance());

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            final Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + factPoint.getRawPhoneNumber()));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    startActivity(callIntent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.navigation_button_color));
                }
            };

            ss.setSpan(clickableSpan, value.length() - link.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        text.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Colors only the value after the colon with the given color resource; for "Cat: x" the span
     * covers 5 to 6.
     */
    public final void setColoredText(TextView text, String value, int color) {
        final String link = value.substring(value.indexOf(":") + 2);
        SpannableString ss = new SpannableString(value);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(color)), value.length() - link.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows exactly one of the contributed notice and the question layout. INVISIBLE keeps the
     * hidden view's space, so the card does not resize.
     */
    public final void setContributed(boolean alreadyContributedQuestion) {
        contributedBefore.setVisibility(alreadyContributedQuestion ? View.VISIBLE : View.INVISIBLE);
        factQuestionLayout.setVisibility(alreadyContributedQuestion ? View.INVISIBLE : View.VISIBLE);
    }


    public final void showAnswers(Validation question) {
        // Replaces the yes, no and skip buttons with a vertical list of the question's values.
        factAnswerActionLayout.setVisibility(View.GONE);
        answerRecyclerView.setVisibility(View.VISIBLE);
        answerRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Picking an answer submits its point metadata id instead of an Answer name. Like the
        // other answer paths, it hides the question before submitting.
        AnswerAdapter answerAdapter = new AnswerAdapter(question.getValues(), value -> {
            setContributed(true);
            viewModel.submit(AnswerRequest.create(factPoint.getHashedId(), value.getPointMetadataId()));
        });
        answerRecyclerView.setAdapter(answerAdapter);
        factQuestionTitle.setText(question.getQuestion());
    }

}
