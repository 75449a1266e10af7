package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Every id must exist in fragment_bus_route_header with the matching view type. These fields must
 * be filled before applyTheme and setupClickListeners run in onCreateView.
 */
public class BusRouteHeaderFragment_ViewBinding implements Unbinder {
    public BusRouteHeaderFragment_ViewBinding(BusRouteHeaderFragment target, View source) {
        target.rvTypeCount = c_2.b(source, R.id.rvTypeCount, "field 'rvTypeCount'", RecyclerView.class);
        target.tvCost = c_2.b(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        target.ivNextRoute = c_2.b(source, R.id.ivNextRoute, "field 'ivNextRoute'", ImageView.class);
        target.ivPreviousRoute = c_2.b(source, R.id.ivPreviousRoute, "field 'ivPreviousRoute'", ImageView.class);
        target.cvNextRouteBackground = c_2.b(source, R.id.cvNextRouteBackground, "field 'cvNextRouteBackground'", MaterialCardView.class);
        target.cvPreviousRouteBackground = c_2.b(source, R.id.cvPreviousRouteBackground, "field 'cvPreviousRouteBackground'", MaterialCardView.class);
        target.tvRouteNumber = c_2.b(source, R.id.tvRouteNumber, "field 'tvRouteNumber'", TextView.class);
        target.cvMoreInfo = c_2.b(source, R.id.cvMoreInfo, "field 'cvMoreInfo'", MaterialCardView.class);
    }
}
