/*
 * Connects BusRouteFragment to its layout: ButterKnife.bind finds this class by its name, the
 * constructor stores the one required RecyclerView in rvRoute, and unbind clears it again,
 * throwing IllegalStateException on a second call.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BusRouteFragment_ViewBinding implements Unbinder {
    private BusRouteFragment target;

    public BusRouteFragment_ViewBinding(BusRouteFragment target, View source) {
        this.target = target;

        target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rvRoute, "field 'rvRoute'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BusRouteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoute = null;
    }
}
