/*
 * Renders one validation card: the point's icon, category, address and name, the question text,
 * and a nested list of answer values fed by AnswerAdapter. Every answer goes back through the
 * shared ValidationCallback, either from the nested list or from the yes, no and not-sure buttons.
 * bind chooses between the two paths: a validation with exactly one value shows the buttons and
 * blocks taps on the list, and any other count hides the buttons.
 */
package org.zenvevex.belrotro.ui.contribute.validation.viewholder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import h.k.a.z;

import org.zenvevex.belrotro.model.gamification.Answer;
import org.zenvevex.belrotro.model.gamification.Point;
import org.zenvevex.belrotro.model.gamification.Validation;
import org.zenvevex.belrotro.model.gamification.Value;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.validation.adapter.AnswerAdapter;
import org.zenvevex.belrotro.ui.contribute.validation.callback.ValidationCallback;
import org.zenvevex.belrotro.utils.ImageLoader;

public class ValidationHolder extends RecyclerView.ViewHolder {
    /**
     * Passed both to AnswerAdapter and to the three button handlers, so both answer paths end in
     * submitAnswer.
     */
    public ValidationCallback callback;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public final Drawable avatarPlaceholder;
    /**
     * Holds the listener added by the last bind, so the next bind can remove it before adding its
     * own.
     */
    private RecyclerView.OnItemTouchListener answerTouchListener;

    @BindView(R.id.pointIcon)
    public ImageView pointIcon;

    @BindView(R.id.questionTitle)
    public TextView questionTitle;
    @BindView(R.id.pointAddress)
    public TextView pointAddress;
    @BindView(R.id.pointCategory)
    public TextView pointCategory;

    @BindView(R.id.pioTitle)
    public TextView pioTitle;
    @BindView(R.id.notSureAction)
    public View notSureAction;
    @BindView(R.id.yesAction)
    public View yesAction;
    @BindView(R.id.noAction)
    public View noAction;
    @BindView(R.id.questionsList)
    public RecyclerView questionsList;
    @BindView(R.id.answerActionsLayout)
    public ViewGroup answerActionsLayout;

    /**
     * The three handlers differ only in which Answer name they send along with the value.
     */
    private void onNotSureClicked(Value value, View view) {
        callback.submitAnswer(value, Answer.NOT_KNOW.name());
    }

    private void onYesClicked(Value value, View view) {
        callback.submitAnswer(value, Answer.YES.name());
    }

    private void onNoClicked(Value value, View view) {
        callback.submitAnswer(value, Answer.NO.name());
    }

    public ValidationHolder(View itemView, ValidationCallback callback, RecyclerView.RecycledViewPool recycledViewPool) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.recycledViewPool = recycledViewPool;
        this.callback = callback;
        this.avatarPlaceholder = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_avatar);
    }
    @SuppressLint("ClickableViewAccessibility")
    public void bind(Validation item, Point point) {
        z request = ImageLoader.with(itemView.getContext()).n(point.getIconUrl());
        request.d(avatarPlaceholder);
        request.o(avatarPlaceholder);
        request.i(pointIcon);
        pointCategory.setText(point.getLayerTitle());
        pointAddress.setText(point.getAddress());
        pioTitle.setText(point.getName());
        questionTitle.setText(item.getQuestion());
        // Sharing one pool lets answer item views from one card be reused by another card's nested
        // list.
        questionsList.setRecycledViewPool(recycledViewPool);
        questionsList.setAdapter(new AnswerAdapter(item.getValues(), callback));
        // Example: a validation with one value gives true, so the buttons appear; with two or
        // three values, or none, it gives false.
        boolean canShowAction = item.getValues().size() == 1;

        if (canShowAction) {
            // This branch runs only with exactly one value, so index 0 exists and all three
            // buttons answer that same value.
            Value value = item.getValues().get(0);
            notSureAction.setOnClickListener(v -> onNotSureClicked(value, v));
            yesAction.setOnClickListener(v -> onYesClicked(value, v));
            noAction.setOnClickListener(v -> onNoClicked(value, v));

        }
        // Without this removal a rebound holder would stack listeners, and an earlier one
        // returning true would keep blocking taps on a multi-answer card.
        if (answerTouchListener != null) {
            questionsList.removeOnItemTouchListener(answerTouchListener);
        }
        answerTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Returning true intercepts every touch, so a single-value list ignores taps and
                // the answer can only be given through the buttons; false passes touches on to the
                // answer rows.
                return canShowAction;
            }
        };
        questionsList.addOnItemTouchListener(answerTouchListener);
        answerActionsLayout.setVisibility(canShowAction ? View.VISIBLE : View.GONE);
    }
}
