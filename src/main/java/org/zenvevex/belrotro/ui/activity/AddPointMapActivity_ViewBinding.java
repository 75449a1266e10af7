/*
 * Binds AddPointMapActivity to its layout: the constructor finds each of seven required views in
 * source by id and stores it in the matching activity field, failing with an exception if one is
 * absent or of another class. unbind drops the binding's own reference first, so a second call
 * throws, and then nulls every field the constructor set. No listeners are attached here; the
 * activity installs its own after binding.
 */
package org.zenvevex.belrotro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.map.android.view.wrapper.MapView;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class AddPointMapActivity_ViewBinding implements Unbinder {
    public AddPointMapActivity target;

    public AddPointMapActivity_ViewBinding(AddPointMapActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.cvAddressHolder = Utils.findRequiredViewAsType(source, R.id.cvAddressHolder, "field 'cvAddressHolder'", CardView.class);
        target.pbRequestAddress = Utils.findRequiredViewAsType(source, R.id.pbRequestAddress, "field 'pbRequestAddress'", ProgressBar.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", MaterialButton.class);
        target.fabClose = Utils.findRequiredViewAsType(source, R.id.fabClose, "field 'fabClose'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        AddPointMapActivity target = this.target;
        // target is null only after an earlier unbind, so a repeated call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.ivLocation = null;
        target.tvAddress = null;
        target.cvAddressHolder = null;
        target.pbRequestAddress = null;
        target.btnSave = null;
        target.fabClose = null;
    }
}
