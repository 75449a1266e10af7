package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Binds the dialog's switches, submit button, card, icons and titles by id. Each lookup uses
 * findRequiredViewAsType, so a layout that lacks one of these ids, or holds a different view type
 * under it, throws as soon as this constructor runs instead of leaving a null field. The quoted
 * field names only appear in that exception's message.
 */
public class RouteControlDialog_ViewBinding implements Unbinder {

    /**
     * Binds the views of the route control dialog
     *
     * @param dialog source of dialog to bind for views in it.
     * @param source The view source.
     */
    public RouteControlDialog_ViewBinding(RouteControlDialog dialog, View source) {
        // swTrafficZone references the switch for the traffic zone in dialog
        dialog.swTrafficZone = Utils.findRequiredViewAsType(source, R.id.swTrafficZone, "field 'swTrafficZone'", SwitchMaterial.class);

        // swOddEvenZone references the switch for the odd_even zone in dialog
        dialog.swOddEvenZone = Utils.findRequiredViewAsType(source, R.id.swOddEvenZone, "field 'swOddEvenZone'", SwitchMaterial.class);

        // swStraightRoute references the switch for the straight route in dialog
        dialog.swStraightRoute = Utils.findRequiredViewAsType(source, R.id.swStraightRoute, "field 'swStraightRoute'", SwitchMaterial.class);

        // btnSubmitControl references the submit button
        dialog.btnSubmitControl = Utils.findRequiredViewAsType(source, R.id.btnSubmitControl, "field 'btnSubmitControl'", MaterialButton.class);

        // cvRouteControl references the card view in dialog
        dialog.cvRouteControl = Utils.findRequiredViewAsType(source, R.id.cvRouteControl, "field 'cvRouteControl'", MaterialCardView.class);

        // ivTrafficZone references the traffic zone image view in dialog
        dialog.ivTrafficZone = Utils.findRequiredViewAsType(source, R.id.ivTrafficZone, "field 'ivTrafficZone'", ImageView.class);

        // ivOddEvenZone references the odd_even zone image view in dialog
        dialog.ivOddEvenZone = Utils.findRequiredViewAsType(source, R.id.ivOddEvenZone, "field 'ivOddEvenZone'", ImageView.class);

        // tvOddEvenZone references the title of odd_even zone in dialog
        dialog.tvOddEvenZone = Utils.findRequiredViewAsType(source, R.id.tvOddEvenZone, "field 'tvOddEvenZone'", TextView.class);

        // tvTrafficZone references the title of traffic zone in dialog
        dialog.tvTrafficZone = Utils.findRequiredViewAsType(source, R.id.tvTrafficZone, "field 'tvTrafficZone'", TextView.class);

        // tvStraightRoute references the title of straight route in dialog
        dialog.tvStraightRoute = Utils.findRequiredViewAsType(source, R.id.tvStraightRoute, "field 'tvStraightRoute'", TextView.class);

    }

    /**
     * Unimplemented unbind
     */
    @Override
    public void unbind() {

    }
}
