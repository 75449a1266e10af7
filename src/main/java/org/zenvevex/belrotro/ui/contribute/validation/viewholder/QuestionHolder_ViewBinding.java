/*
 * Attaches QuestionHolder's answerTitle field to the TextView with id answerTitle inside the row,
 * and unbind releases it. Unbind may run only once; a second call throws IllegalStateException.
 */
package org.zenvevex.belrotro.ui.contribute.validation.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class QuestionHolder_ViewBinding implements Unbinder {
    private QuestionHolder target;

    public QuestionHolder_ViewBinding(QuestionHolder target, View view) {
        this.target = target;

        // Construction fails if the row layout lacks this id or the view there is not a TextView.
        target.answerTitle = Utils.findRequiredViewAsType(view, R.id.answerTitle, "field 'answerTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.answerTitle = null;
    }
}
