package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.c_2;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * ButterKnife.bind in RouteFragment leads here. These fields must be assigned before applyTheme
 * and setupNavigateButton run, which onCreateView ensures.
 */
public class RouteFragment_ViewBinding implements Unbinder {
    public RouteFragment_ViewBinding(RouteFragment target, View source) {
        target.tvDuration = c_2.b(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvDistance = c_2.b(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvAddress = c_2.b(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.btnNavigate = c_2.b(source, R.id.btnNavigate, "field 'btnNavigate'", Button.class);
        target.llContainer = c_2.b(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }
}
