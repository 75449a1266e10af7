/*
 * Connects PointsFragment's view fields to the views of an inflated layout and releases them
 * again; ButterKnife.bind in onCreateView uses it. The constructor looks up eleven views by id and
 * casts each one to its field's type. unbind clears the same fields and may run only once.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class PointsFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null means the bindings were already
     * cleared.
     */
    private PointsFragment target;

    public PointsFragment_ViewBinding(PointsFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field description names the field in that error.
        target.ivSwitchPoints = Utils.findRequiredViewAsType(source, R.id.ivSwitchPoints, "field 'ivSwitchPoints'", ImageView.class);
        target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tvOrigin, "field 'tvOrigin'", TextView.class);
        target.tvDest = Utils.findRequiredViewAsType(source, R.id.tvDest, "field 'tvDest'", TextView.class);
        target.cvRouteSetting = Utils.findRequiredViewAsType(source, R.id.cvRouteSetting, "field 'cvRouteSetting'", CardView.class);
        // cvOrigin and cvDest are bound as MaterialCardView because applyTheme sets their stroke
        // color.
        target.cvOrigin = Utils.findRequiredViewAsType(source, R.id.cvOrigin, "field 'cvOrigin'", MaterialCardView.class);
        target.cvDest = Utils.findRequiredViewAsType(source, R.id.cvDest, "field 'cvDest'", MaterialCardView.class);
        target.cvPoints = Utils.findRequiredViewAsType(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
        target.tvRouteSetting = Utils.findRequiredViewAsType(source, R.id.tvRouteSetting, "field 'tvRouteSetting'", TextView.class);
        target.ivRouteSetting = Utils.findRequiredViewAsType(source, R.id.ivRouteSetting, "field 'ivRouteSetting'", ImageView.class);
        target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
        target.rvMethods = Utils.findRequiredViewAsType(source, R.id.rvMethods, "field 'rvMethods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PointsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds none of the views, so any later use of these fields in
        // PointsFragment meets null.
        target.ivSwitchPoints = null;
        target.tvOrigin = null;
        target.tvDest = null;
        target.cvRouteSetting = null;
        target.cvOrigin = null;
        target.cvDest = null;
        target.cvPoints = null;
        target.tvRouteSetting = null;
        target.ivRouteSetting = null;
        target.clTop = null;
        target.rvMethods = null;
    }
}
