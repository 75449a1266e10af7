/*
 * Fills DownloadingDialog's progress bar and text fields from a view and clears them on unbind.
 * Unlike the other binders here, target is stored only after both lookups succeed, and a repeated
 * unbind simply returns.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class DownloadingDialog_ViewBinding implements Unbinder {
    private DownloadingDialog target;

    public DownloadingDialog_ViewBinding(DownloadingDialog target, View view) {
        target.pbDownloading = Utils.findRequiredViewAsType(view, R.id.pbDownloading, "field 'pbDownloading'", ProgressBar.class);
        target.tvDownloading = Utils.findRequiredViewAsType(view, R.id.tvDownloading, "field 'tvDownloading'", TextView.class);
        this.target = target;
    }

    @Override
    public void unbind() {
        DownloadingDialog target = this.target;
        this.target = null;
        // A second call finds target already null and leaves the fields untouched.
        if (target == null) {
            return;
        }
        target.pbDownloading = null;
        target.tvDownloading = null;
    }

}
