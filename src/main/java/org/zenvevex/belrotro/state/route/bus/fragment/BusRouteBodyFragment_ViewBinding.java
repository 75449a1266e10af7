package org.zenvevex.belrotro.state.route.bus.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BusRouteBodyFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    /**
     * Throws if rvRoute is missing from the layout or is not a RecyclerView.
     */
    public BusRouteBodyFragment_ViewBinding(BusRouteBodyFragment fragment, View view) {
        fragment.rvRoute = Utils.findRequiredViewAsType(view, R.id.rvRoute, "field 'rvRoute'", RecyclerView.class);
    }
}
