/*
 * Binds the activity's eight view fields by id and clears them again. Each lookup throws if the
 * view is missing or of another type and names the field in the message, so a layout change fails
 * at bind time rather than later. unbind nulls every field and throws if it is called a second
 * time.
 */
package org.zenvevex.belrotro.ui.activity.addPoint;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.rallevia.ui.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class AddPointMapActivity_ViewBinding implements Unbinder {

    public AddPointMapActivity target;

    /**
     * Binds against the window's decor view, so setContentView must have run first.
     */
    public AddPointMapActivity_ViewBinding(AddPointMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns directly to the activity's public fields annotated with BindView.
     */
    public AddPointMapActivity_ViewBinding(AddPointMapActivity target, View source) {
        this.target = target;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.cvAddressHolder = Utils.findRequiredViewAsType(source, R.id.cvAddressHolder, "field 'cvAddressHolder'", CardView.class);
        target.pbRequestAddress = Utils.findRequiredViewAsType(source, R.id.pbRequestAddress, "field 'pbRequestAddress'", ProgressBar.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", MaterialButton.class);
        target.fabClose = Utils.findRequiredViewAsType(source, R.id.fabClose, "field 'fabClose'", FloatingActionButton.class);
        target.followFab = Utils.findRequiredViewAsType(source, R.id.followFab, "field 'followFab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        AddPointMapActivity target = this.target;
        // target doubles as the bound flag; it is nulled before the fields, so a repeat call fails
        // fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.ivLocation = null;
        target.tvAddress = null;
        target.cvAddressHolder = null;
        target.pbRequestAddress = null;
        target.btnSave = null;
        target.fabClose = null;
        target.followFab = null;
    }
}
