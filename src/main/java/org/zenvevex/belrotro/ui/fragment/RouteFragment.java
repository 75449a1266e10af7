/*
 * Shows the duration, distance and route name of one route from a RouteResponse, and posts event
 * 1008 when the navigate button is tapped. onCreateView binds and themes the views; showRoute or
 * showRouteAt then fill the labels, and resetLabels puts a dash in each.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import app.core.common.data.route.RouteResponse;
import app.core.common.data.route.RouteSummary;
import app.core.common.ui.fragment.BaseFragment;
import app.core.common.util.FormatUtils;

import java.util.List;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class RouteFragment extends BaseFragment {
    public boolean nightMode;

    public TextView tvDuration;
    public TextView tvDistance;
    public TextView tvAddress;
    public Button btnNavigate;
    public LinearLayout llContainer;

    /**
     * nightMode is passed to BaseFragment together with the message-container id and also kept
     * here for applyTheme.
     */
    public RouteFragment(boolean nightMode) {
        super(nightMode, R.id.containerMessage);
        this.nightMode = nightMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(inflater, container);
        applyTheme(nightMode);
        setupNavigateButton();
        return view;
    }

    /**
     * routeIndex selects the route, and only that route's first summary is shown. The duration
     * goes through its string form to a float and is rounded, so 12.5 becomes 13. Any failure in
     * the lookups and parsing is printed and leaves the labels unchanged; the route-name lookup
     * runs only when the runnable runs.
     */
    public void showRouteAt(RouteResponse data, int routeIndex) {
        try {
            List<List<RouteSummary>> summaryList = data.getSummaries();
            RouteSummary summary = summaryList.get(routeIndex).get(0);
            int durationInt = Math.round(Float.valueOf(String.valueOf(summary.getDuration())));
            final String duration = FormatUtils.format(durationInt);
            final String distance = summary.getDistance();
            // Label writes go through runOnUiThread, so callers need not be on the UI thread.
            i().runOnUiThread(() -> {
                tvAddress.setText("از مسیر " + FormatUtils.format(data.getRouteNames()[routeIndex]));
                tvDuration.setText(duration);
                tvDistance.setText(distance);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyTheme(boolean nightMode) {
        int textColor;

        if (nightMode) {
            A().getColor(R.color.background_night);
            textColor = Color.WHITE;
        } else {
            textColor = A().getColor(R.color.text_dark);
        }

        // Only the text color of the three labels changes with the theme.
        tvDistance.setTextColor(textColor);
        tvDuration.setTextColor(textColor);
        tvAddress.setTextColor(textColor);
    }

    @Override
    public void resetLabels() {
        tvAddress.setText("-");
        tvDistance.setText("-");
        tvDuration.setText("-");
    }

    public float getContainerHeight() {
        // Returns 0 while the container is not bound, for example before onCreateView.
        return llContainer != null ? llContainer.getHeight() : 0;
    }

    public final void setupNavigateButton() {
        btnNavigate.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent(1008, null)));
    }

    public void showRoute(RouteResponse data) {
        // Always shows the first route.
        showRouteAt(data, 0);
    }

    public final View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
