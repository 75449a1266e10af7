/*
 * Binds the map, compass and satellite button that BaseCheckTheFactActivity uses to its fields by
 * resource id when ButterKnife.bind runs.
 */
package org.zenvevex.belrotro.ui.contribute.checkTheFact.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevia.ui.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BaseCheckTheFactActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup is required, so a layout missing any of the three views fails here; unbind does
     * nothing and leaves the fields set.
     */
    public BaseCheckTheFactActivity_ViewBinding(BaseCheckTheFactActivity baseCheckTheFactActivity, View view) {
        baseCheckTheFactActivity.mapView = Utils.findRequiredViewAsType(view, R.id.map, "field 'mapView'", MapView.class);
        baseCheckTheFactActivity.compassView = Utils.findRequiredView(view, R.id.compass_image_view, "field 'compassView'");
        baseCheckTheFactActivity.satelliteFab = Utils.findRequiredViewAsType(view, R.id.satelliteFab, "field 'satelliteFab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
    }
}
