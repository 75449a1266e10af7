/*
 * Fills QuestionHolder's answerTitle from the item view when ButterKnife.bind runs in its
 * constructor.
 */
package org.zenvevex.belrotro.ui.contribute.checkTheFact.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class QuestionHolder_ViewBinding implements Unbinder {

    public QuestionHolder_ViewBinding(QuestionHolder target, View source) {
        target.answerTitle = Utils.findRequiredViewAsType(source, R.id.answerTitle, "field 'answerTitle'", TextView.class);
    }

    /**
     * Leaves answerTitle set; nothing is released.
     */
    public void unbind() {
    }
}
