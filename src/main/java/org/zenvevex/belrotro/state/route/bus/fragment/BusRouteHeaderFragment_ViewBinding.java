/*
 * Connects each bound field of the header fragment to its view in the inflated layout and later
 * releases those references. The constructor fills the eight fields through required lookups that
 * throw if an id is missing, with the ivHand field taken from the handImageView id. unbind drops
 * the fragment reference first and then nulls every field, so the fragment's null checks on tvCost
 * see an unbound state.
 */
package org.zenvevex.belrotro.state.route.bus.fragment;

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

    /**
     * Clears the bound view fields so the fragment no longer holds its last bound views.
     */
    @Override
    public void unbind() {
        BusRouteHeaderFragment target = this.target;
        // A second call finds target null and returns, so unbind can run more than once.
        if (target == null) return;
        this.target = null;

        target.rvTypeCount = null;
        target.tvCost = null;
        target.ivNextRoute = null;
        target.ivPreviousRoute = null;
        target.cvNextRouteBackground = null;
        target.cvPreviousRouteBackground = null;
        target.tvRouteNumber = null;
        target.ivHand = null;
    }

    public BusRouteHeaderFragment_ViewBinding(BusRouteHeaderFragment fragment, View view) {
        this.target = fragment;
        // Each lookup names the field in its error message, so a layout missing an id reports
        // which field failed.
        fragment.rvTypeCount = Utils.findRequiredViewAsType(view, R.id.rvTypeCount, "field 'rvTypeCount'", RecyclerView.class);
        fragment.tvCost = Utils.findRequiredViewAsType(view, R.id.tvCost, "field 'tvCost'", TextView.class);
        fragment.ivNextRoute = Utils.findRequiredViewAsType(view, R.id.ivNextRoute, "field 'ivNextRoute'", ImageView.class);
        fragment.ivPreviousRoute = Utils.findRequiredViewAsType(view, R.id.ivPreviousRoute, "field 'ivPreviousRoute'", ImageView.class);
        fragment.cvNextRouteBackground = Utils.findRequiredViewAsType(view, R.id.cvNextRouteBackground, "field 'cvNextRouteBackground'", MaterialCardView.class);
        fragment.cvPreviousRouteBackground = Utils.findRequiredViewAsType(view, R.id.cvPreviousRouteBackground, "field 'cvPreviousRouteBackground'", MaterialCardView.class);
        fragment.tvRouteNumber = Utils.findRequiredViewAsType(view, R.id.tvRouteNumber, "field 'tvRouteNumber'", TextView.class);
        fragment.ivHand = Utils.findRequiredViewAsType(view, R.id.handImageView, "field 'ivHand'", ImageView.class);
    }
}
