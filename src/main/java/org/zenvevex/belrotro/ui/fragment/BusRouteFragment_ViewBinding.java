package org.zenvevex.belrotro.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BusRouteFragment_ViewBinding implements Unbinder {
    public BusRouteFragment_ViewBinding(BusRouteFragment target, View source) {
        // The fragment_bus_route layout must hold a RecyclerView with id rvRoute.
        target.rvRoute = c_2.b(source, R.id.rvRoute, "field 'rvRoute'", RecyclerView.class);
    }
}
