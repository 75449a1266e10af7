/*
 * Fills AppreciateDialog's nine view fields from a given view and clears them on unbind. Unbind
 * runs only once; a second call throws IllegalStateException.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class AppreciateDialog_ViewBinding implements Unbinder {
    private AppreciateDialog target;

    /**
     * Each lookup is required, so the view must hold all nine ids with the expected classes or
     * construction throws; vSep, vSep1, cvAppreciate and fabClose accept any View.
     */
    public AppreciateDialog_ViewBinding(AppreciateDialog target, View view) {
        this.target = target;

        target.appreciateSubtitle = Utils.findRequiredViewAsType(view, R.id.appreciateSubtitle, "field 'appreciateSubtitle'", TextView.class);
        target.appreciateTitle = Utils.findRequiredViewAsType(view, R.id.appreciateTitle, "field 'appreciateTitle'", TextView.class);
        target.tvAppreciateHint = Utils.findRequiredViewAsType(view, R.id.tvAppreciateHint, "field 'tvAppreciateHint'", TextView.class);
        target.vSep = Utils.findRequiredView(view, R.id.vSep, "field 'vSep'");
        target.vSep1 = Utils.findRequiredView(view, R.id.vSep1, "field 'vSep1'");
        target.cvAppreciate = Utils.findRequiredView(view, R.id.cvAppreciate, "field 'cvAppreciate'");
        target.llRewards = Utils.findRequiredViewAsType(view, R.id.llRewards, "field 'llRewards'", LinearLayout.class);
        target.fabClose = Utils.findRequiredView(view, R.id.fabClose, "field 'fabClose'");
        target.appreciateImageView = Utils.findRequiredViewAsType(view, R.id.appreciateImageView, "field 'appreciateImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field lets the null check catch a repeated
        // unbind.
        AppreciateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's setters would dereference null fields.
        target.appreciateSubtitle = null;
        target.appreciateTitle = null;
        target.tvAppreciateHint = null;
        target.vSep = null;
        target.vSep1 = null;
        target.cvAppreciate = null;
        target.llRewards = null;
        target.fabClose = null;
        target.appreciateImageView = null;
    }
}
