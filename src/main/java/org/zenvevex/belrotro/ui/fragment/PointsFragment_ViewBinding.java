package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * ButterKnife.bind in PointsFragment.onCreateView leads here. Every view field is assigned from
 * the inflated layout by id, so these fields stay null until then.
 */
public class PointsFragment_ViewBinding implements Unbinder {
    public PointsFragment_ViewBinding(PointsFragment target, View source) {
        target.ivSwitchPoints = c_2.b(source, R.id.ivSwitchPoints, "field 'ivSwitchPoints'", ImageView.class);
        target.tvOrigin = c_2.b(source, R.id.tvOrigin, "field 'tvOrigin'", TextView.class);
        target.tvDest = c_2.b(source, R.id.tvDest, "field 'tvDest'", TextView.class);
        target.cvRouteSetting = c_2.b(source, R.id.cvRouteSetting, "field 'cvRouteSetting'", CardView.class);
        target.cvOrigin = c_2.b(source, R.id.cvOrigin, "field 'cvOrigin'", MaterialCardView.class);
        target.cvDest = c_2.b(source, R.id.cvDest, "field 'cvDest'", MaterialCardView.class);
        target.cvPoints = c_2.b(source, R.id.cvPoints, "field 'cvPoints'", CardView.class);
        target.tvRouteSetting = c_2.b(source, R.id.tvRouteSetting, "field 'tvRouteSetting'", TextView.class);
        target.ivRouteSetting = c_2.b(source, R.id.ivRouteSetting, "field 'ivRouteSetting'", ImageView.class);
        target.clTop = c_2.b(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
        target.rvMethods = c_2.b(source, R.id.rvMethods, "field 'rvMethods'", RecyclerView.class);
    }
}
