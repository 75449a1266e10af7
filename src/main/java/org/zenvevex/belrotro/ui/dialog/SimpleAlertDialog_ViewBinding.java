package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * iGot is looked up with no type, so any view may carry igot_button. The title and header must be
 * a TextView and an ImageView, or binding throws.
 */
public class SimpleAlertDialog_ViewBinding implements Unbinder {

    /**
     * Constructor for alert dialog
     *
     * @param dialog reference for dialog object.
     * @param source The view source.
     */
    public SimpleAlertDialog_ViewBinding(SimpleAlertDialog dialog, View source) {
        // iGot is reference for I got it button into dialog
        dialog.iGot = Utils.findRequiredView(source, R.id.igot_button, "field 'iGot'");

        // titleTextView is reference for title area in alert dialog
        dialog.titleTextView = Utils.findRequiredViewAsType(source, org.belrotro.utils.R.id.title, "field 'titleTextView'", TextView.class);

        // header is reference for image view of header into alert dialog
        dialog.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    }

    /**
     * Unimplemented unbind
     */
    @Override
    public void unbind() {

    }
}
