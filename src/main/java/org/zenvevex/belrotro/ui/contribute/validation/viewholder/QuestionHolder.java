/*
 * Binds one answer Value into a row whose only view, answerTitle, is wired up by ButterKnife in
 * the constructor. bind then styles and fills that view each time the row is reused.
 */
package org.zenvevex.belrotro.ui.contribute.validation.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.model.gamification.Value;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class QuestionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.answerTitle)
    public TextView answerTitle;

    /**
     * A value of 1 gives a plain row with no background; any other value gets the rounded stroke
     * background in bind.
     */
    public int layoutMode;

    public QuestionHolder(View itemView, int layoutMode) {
        super(itemView);
        this.layoutMode = layoutMode;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Value item) {
        if (layoutMode == 1) {
            answerTitle.setBackgroundResource(0);
        } else {
            answerTitle.setBackground(itemView.getResources().getDrawable(R.drawable.bg_round_square_stroke));
        }
        answerTitle.setText(item.getTitle());
        // Valid values are drawn in the primary colour and others in the hint colour; the two
        // colours are looked up in two different R classes.
        answerTitle.setTextColor(ResourcesCompat.getColor(itemView.getResources(), item.isValid() ? org.zenvevex.belrotro.explore.R.color.colorPrimary : R.color.setting_hint, null));
    }

}
