/*
 * Attaches each ValidationHolder view field to its id inside the card layout when constructed.
 * unbind sets them all back to null so the holder no longer references the views. Only one unbind
 * is allowed: the second throws IllegalStateException because target is already cleared.
 */
package org.zenvevex.belrotro.ui.contribute.validation.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ValidationHolder_ViewBinding implements Unbinder {
    private ValidationHolder target;

    public ValidationHolder_ViewBinding(ValidationHolder target, View view) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of the wrong class for a typed field,
        // makes construction throw.
        target.pointIcon = Utils.findRequiredViewAsType(view, R.id.pointIcon, "field 'pointIcon'", ImageView.class);
        target.questionTitle = Utils.findRequiredViewAsType(view, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        target.pointAddress = Utils.findRequiredViewAsType(view, R.id.pointAddress, "field 'pointAddress'", TextView.class);
        target.pointCategory = Utils.findRequiredViewAsType(view, R.id.pointCategory, "field 'pointCategory'", TextView.class);
        target.pioTitle = Utils.findRequiredViewAsType(view, R.id.pioTitle, "field 'pioTitle'", TextView.class);
        // The three action views are looked up untyped, because the holder only needs a View to
        // attach click listeners.
        target.notSureAction = Utils.findRequiredView(view, R.id.notSureAction, "field 'notSureAction'");
        target.yesAction = Utils.findRequiredView(view, R.id.yesAction, "field 'yesAction'");
        target.noAction = Utils.findRequiredView(view, R.id.noAction, "field 'noAction'");
        target.questionsList = Utils.findRequiredViewAsType(view, R.id.questionsList, "field 'questionsList'", RecyclerView.class);
        target.answerActionsLayout = Utils.findRequiredViewAsType(view, R.id.answerActionsLayout, "field 'answerActionsLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is cleared first, so the null check also marks
        // this binder as spent.
        ValidationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pointIcon = null;
        target.questionTitle = null;
        target.pointAddress = null;
        target.pointCategory = null;
        target.pioTitle = null;
        target.notSureAction = null;
        target.yesAction = null;
        target.noAction = null;
        target.questionsList = null;
        target.answerActionsLayout = null;
    }
}
