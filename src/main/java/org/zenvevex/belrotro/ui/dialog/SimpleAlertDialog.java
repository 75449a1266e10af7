package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class SimpleAlertDialog extends Dialog {

    @BindView(R.id.igot_button) public View iGot;
    /**
     * The title id belongs to the org.belrotro.utils resources, not this app's R.
     */
    @BindView(org.belrotro.utils.R.id.title) public TextView titleTextView;
    @BindView(R.id.header) public ImageView header;

    protected SimpleAlertDialog() {
        super(null);
    }
}
