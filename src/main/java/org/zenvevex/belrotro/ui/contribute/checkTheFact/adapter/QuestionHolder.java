/*
 * ViewHolder for one answer in a list. It shows the answer's title in the primary color and
 * forwards taps on the title to the listener the adapter passes in.
 */
package org.zenvevex.belrotro.ui.contribute.checkTheFact.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.model.gamification.Value;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class QuestionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.answerTitle)
    public TextView answerTitle;

    public QuestionHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets text, color and listener on every call, because a recycled holder would otherwise keep
     * the previous item's values.
     */
    public void bind(Value question, View.OnClickListener listener) {
        answerTitle.setText(question.getTitle());
        Resources res = itemView.getResources();
        answerTitle.setTextColor(ResourcesCompat.getColor(res, R.color.colorPrimary, null));
        answerTitle.setOnClickListener(listener);
    }
}
