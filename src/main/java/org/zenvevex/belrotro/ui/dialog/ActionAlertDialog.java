/*
 * Declares a dialog with cancel and submit views plus title and subtitle text views, which
 * ActionAlertDialog_ViewBinding fills. The class binds nothing itself, and its only constructor is
 * protected.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ActionAlertDialog extends Dialog {

    @BindView(R.id.cancel)
    public View cancel;
    @BindView(R.id.submit)
    public View submit;

    @BindView(org.belrotro.utils.R.id.title)
    public TextView titleTextView;

    @BindView(R.id.subtitle)
    public TextView subtitleTextView;

    protected ActionAlertDialog() {
        super(null);

    }

}
