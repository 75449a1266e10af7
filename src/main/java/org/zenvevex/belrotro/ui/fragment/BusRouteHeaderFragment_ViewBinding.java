/*
 * Attaches BusRouteHeaderFragment's eight view fields to its inflated layout. ButterKnife.bind in
 * the fragment finds this class by its name and calls the constructor, which looks up each id in
 * source and stores the cast view; unbind later clears every field.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BusRouteHeaderFragment_ViewBinding implements Unbinder {
    private BusRouteHeaderFragment target;

    public BusRouteHeaderFragment_ViewBinding(BusRouteHeaderFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, ends in an exception
        // whose message names the quoted field, so the layout and the field types must stay in
        // step.
        target.rvTypeCount = Utils.findRequiredViewAsType(source, R.id.rvTypeCount, "field 'rvTypeCount'", RecyclerView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        target.ivNextRoute = Utils.findRequiredViewAsType(source, R.id.ivNextRoute, "field 'ivNextRoute'", ImageView.class);
        target.ivPreviousRoute = Utils.findRequiredViewAsType(source, R.id.ivPreviousRoute, "field 'ivPreviousRoute'", ImageView.class);
        target.cvNextRouteBackground = Utils.findRequiredViewAsType(source, R.id.cvNextRouteBackground, "field 'cvNextRouteBackground'", MaterialCardView.class);
        target.cvPreviousRouteBackground = Utils.findRequiredViewAsType(source, R.id.cvPreviousRouteBackground, "field 'cvPreviousRouteBackground'", MaterialCardView.class);
        target.tvRouteNumber = Utils.findRequiredViewAsType(source, R.id.tvRouteNumber, "field 'tvRouteNumber'", TextView.class);
        target.cvMoreInfo = Utils.findRequiredViewAsType(source, R.id.cvMoreInfo, "field 'cvMoreInfo'", MaterialCardView.class);
    }

    @Override
    public void unbind() {
        BusRouteHeaderFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, any fragment method that touches these views throws NullPointerException
        // until bind runs again.
        target.rvTypeCount = null;
        target.tvCost = null;
        target.ivNextRoute = null;
        target.ivPreviousRoute = null;
        target.cvNextRouteBackground = null;
        target.cvPreviousRouteBackground = null;
        target.tvRouteNumber = null;
        target.cvMoreInfo = null;
    }
}
