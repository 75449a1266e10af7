/*
 * Fills ActionAlertDialog's four view fields from a source view and clears them on unbind. Only
 * one unbind is allowed; a second call throws IllegalStateException.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ActionAlertDialog_ViewBinding implements Unbinder {
    private ActionAlertDialog target;

    /**
     * The title id comes from the org.belrotro.utils resources and the rest from the app's R. The
     * source view must contain all four.
     */
    public ActionAlertDialog_ViewBinding(ActionAlertDialog target, View source) {
        this.target = target;

        // cancel and submit accept any View type; only the two text fields below are checked to be
        // TextViews.
        target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.submit = Utils.findRequiredView(source, R.id.submit, "field 'submit'");
        target.titleTextView = Utils.findRequiredViewAsType(source, org.belrotro.utils.R.id.title, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ActionAlertDialog target = this.target;
        // Reading target and clearing it before the fields are nulled makes a repeated unbind fail
        // at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.submit = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
    }
}
