/*
 * Assigns the map view and the compass view of a BaseKiKojastMapActivity by looking up their ids
 * in the given root view, failing if either view is absent. unbind does nothing, so both fields
 * stay set.
 */
package org.zenvevex.belrotro.ui.kikojast.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevia.ui.MapView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BaseKiKojastMapActivity_ViewBinding implements Unbinder {

    public BaseKiKojastMapActivity_ViewBinding(BaseKiKojastMapActivity activity, View view) {
        activity.mapView = Utils.findRequiredViewAsType(view, R.id.map, "field 'mapView'", MapView.class);
        activity.compassView = Utils.findRequiredView(view, R.id.compass_image_view, "field 'compassView'");
    }

    @Override
    public void unbind() {
    }
}
