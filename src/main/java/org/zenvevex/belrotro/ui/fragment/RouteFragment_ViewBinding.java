/*
 * Connects RouteFragment's five view fields to an inflated layout for ButterKnife.bind in
 * inflateLayout, and clears them on unbind. Each lookup fails if its id is missing, and a second
 * unbind throws because target is already null.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class RouteFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private RouteFragment target;

    public RouteFragment_ViewBinding(RouteFragment target, View source) {
        this.target = target;

        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.btnNavigate = Utils.findRequiredViewAsType(source, R.id.btnNavigate, "field 'btnNavigate'", Button.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RouteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After clearing, getContainerHeight returns 0 because llContainer is null.
        target.tvDuration = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.btnNavigate = null;
        target.llContainer = null;
    }
}
