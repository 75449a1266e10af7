/*
 * Binds the body fragment's RecyclerView field to the view with id rvRoute when constructed, and
 * clears that field again on unbind; the required lookup throws if the inflated layout lacks that
 * id.
 */
package org.zenvevex.belrotro.state.route.bus.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BusRouteBodyFragment_ViewBinding implements Unbinder {
    private BusRouteBodyFragment target;

    @Override
    public void unbind() {
        BusRouteBodyFragment target = this.target;
        // A second unbind finds target null and does nothing.
        if (target == null) return;
        this.target = null;

        target.rvRoute = null;
    }

    public BusRouteBodyFragment_ViewBinding(BusRouteBodyFragment fragment, View view) {
        this.target = fragment;
        fragment.rvRoute = Utils.findRequiredViewAsType(view, R.id.rvRoute, "field 'rvRoute'", RecyclerView.class);
    }
}
