/*
 * Renders the summary for the current bus route alternative: a numbered title, the trip cost, a
 * horizontal list counting each non-walking transport type and a pair of next/previous buttons.
 * User actions change no route state here. The buttons post command 1014 with true for next and
 * false for previous. The root view, the callback given to RouteTypeCountAdapter and the more-info
 * card all post 1015 and hide that card. Callers push data in through setRouteNumber, setCost,
 * updateNavButtons and updateTypeCounts, and each of these needs the view to exist.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;

import org.greenrobot.eventbus.EventBus;
import internal.navigator.app.routing.model.RouteStep;
import internal.navigator.app.ui.adapter.RouteTypeCountAdapter;
import internal.navigator.app.ui.fragment.BaseFragment;
import org.belrotro.utils.UiUtils;
import internal.navigator.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BusRouteHeaderFragment extends BaseFragment {
    public boolean nightMode;

    public RecyclerView rvTypeCount;
    public TextView tvCost;
    public ImageView ivNextRoute;
    public ImageView ivPreviousRoute;
    public MaterialCardView cvNextRouteBackground;
    public MaterialCardView cvPreviousRouteBackground;
    public TextView tvRouteNumber;
    public MaterialCardView cvMoreInfo;
    public RouteTypeCountAdapter routeTypeAdapter;
    public LinearLayoutManager routeLayoutManager;


    public BusRouteHeaderFragment(boolean nightMode) {
        super(nightMode, R.id.containerMessage);
        this.nightMode = nightMode;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_route_header, container, false);

        // Binding must come before applyTheme and setupClickListeners, because both dereference
        // the bound views.
        ButterKnife.bind(this, view);

        applyTheme();

        view.setOnClickListener((v) -> {
            EventBus.getDefault().post(new MessageEvent(1015, null));
            // INVISIBLE rather than GONE keeps the card's space in the layout.
            setMoreInfoVisibility(View.INVISIBLE);
        });

        routeTypeAdapter = new RouteTypeCountAdapter(p(), nightMode, () -> {
            EventBus.getDefault().post(new MessageEvent(1015, null));
            setMoreInfoVisibility(View.INVISIBLE);
        });
        // The third argument reverses the layout, so the first item is placed at the end side of
        // the horizontal list.
        routeLayoutManager = new LinearLayoutManager(p(), RecyclerView.HORIZONTAL, true);
        rvTypeCount.setNestedScrollingEnabled(false);
        rvTypeCount.setLayoutManager(routeLayoutManager);
        rvTypeCount.setAdapter(routeTypeAdapter);

        setupClickListeners();

        return view;
    }

    public void setRouteNumber(int number) {
        String string;
        try {
            // The label is looked up by position in the incremental_numbers array. Any exception,
            // such as an index past the array's end, falls back to digits counted from one, so
            // number 0 shows 1 and number 7 shows 8.
            string = A().getStringArray(R.array.incremental_numbers)[number];
        } catch (Exception e) {
            string = String.valueOf(number + 1);
        }
        // The same fixed prefix word goes before the number in both cases.
        string = "مسیر " + string;
        tvRouteNumber.setText(string);
    }

    public final void setupClickListeners() {
        // Next posts true and previous posts false; this fragment keeps no route index of its own.
        cvNextRouteBackground.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(1014, Collections.singletonList(true)));
        });

        cvPreviousRouteBackground.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(1014, Collections.singletonList(false)));
        });

        cvMoreInfo.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent(1015, null));
            setMoreInfoVisibility(View.INVISIBLE);
        });
    }

    /**
     * The nav card backgrounds set here are only a starting point; updateNavButtons repaints them
     * according to the current position.
     */
    public void applyTheme() {
        final int fontColor;
        final int backColor;
        final int moreInfoBackColor;

        if (nightMode) {
            backColor = A().getColor(R.color.direction_background_night);
            fontColor = Color.WHITE;
            moreInfoBackColor = A().getColor(R.color.colorLegendBackgroundDark);
        } else {
            backColor = A().getColor(R.color.direction_background);
            fontColor = A().getColor(R.color.text_dark);
            moreInfoBackColor = A().getColor(R.color.colorLegendBackgroundLight);
        }

        tvCost.setTextColor(fontColor);
        tvRouteNumber.setTextColor(fontColor);

        cvNextRouteBackground.setCardBackgroundColor(backColor);
        cvPreviousRouteBackground.setCardBackgroundColor(backColor);

        cvMoreInfo.setCardBackgroundColor(moreInfoBackColor);
    }

    public void setMoreInfoVisibility(int visibility) {
        cvMoreInfo.setVisibility(visibility);
    }

    public void setCost(String time, String cost) {
        tvCost.setText(getCostText(cost, "هزینه سفر: "));

        // A cost of exactly "0", the text updateRouteInfo builds for a zero cost, hides the whole
        // line; any other text shows it.
        if (cost.equals("0")) {
            tvCost.setVisibility(View.GONE);
        } else {
            tvCost.setVisibility(View.VISIBLE);
        }

        refreshLayout();
    }

    public final SpannableStringBuilder getCostText(String cost, String text) {
        String costText = text + cost;
        SpannableStringBuilder str = new SpannableStringBuilder(costText);
        // Bold starts one character before the cost, on the label's last character: with a
        // 5-character label and cost "1200", the span runs from 4 to 9.
        str.setSpan(new StyleSpan(Typeface.BOLD), text.length() - 1, costText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    public void updateNavButtons(int routeIndex, int routesCount) {
        int strokeWidth = UiUtils.dpToPx(p(), 2.0f);

        int backColor;

        if (nightMode) {
            backColor = A().getColor(R.color.direction_background_night);

        } else {
            backColor = A().getColor(R.color.direction_background);
        }


        // With 3 routes, index 2 dims the next button and index 0 dims the previous one, while a
        // single route dims both. A dimmed button loses its stroke and gets the solid background;
        // an active one gets the 2 dp stroke over a transparent fill.
        if (routeIndex == routesCount - 1) {
            ivNextRoute.setAlpha(0.3f);
            ivNextRoute.setColorFilter(Color.GRAY);

            cvNextRouteBackground.setStrokeWidth(0);
            cvNextRouteBackground.setCardBackgroundColor(backColor);
        } else {
            ivNextRoute.setAlpha(1f);
            ivNextRoute.setColorFilter(null);
            cvNextRouteBackground.setStrokeWidth(strokeWidth);
            cvNextRouteBackground.setCardBackgroundColor(Color.TRANSPARENT);
        }


        if (routeIndex == 0) {
            ivPreviousRoute.setAlpha(0.3f);
            ivPreviousRoute.setColorFilter(Color.GRAY);

            cvPreviousRouteBackground.setStrokeWidth(0);
            cvPreviousRouteBackground.setCardBackgroundColor(backColor);
        } else {
            ivPreviousRoute.setAlpha(1f);
            ivPreviousRoute.setColorFilter(null);
            cvPreviousRouteBackground.setStrokeWidth(strokeWidth);

            cvPreviousRouteBackground.setCardBackgroundColor(Color.TRANSPARENT);
        }
    }


    /**
     * Steps are counted per transport type and walking is then dropped, so three steps of one
     * riding type plus two walks give a single pair with count 3.
     */
    public void updateTypeCounts(List<RouteStep> routeSteps) {
        Map<RouteStep.TransportType, Integer> map = new HashMap<>();

        for (int i = 0; i < routeSteps.size(); i++) {
            RouteStep.TransportType transportType = routeSteps.get(i).getTransportType();

            if (!map.containsKey(transportType)) {
                map.put(transportType, 1);
            } else {
                map.put(transportType, map.get(transportType) + 1);
            }
        }

        map.remove(RouteStep.TransportType.WALK);

        List<Pair<String, String>> routeMap = new ArrayList<>();
        for (Map.Entry<RouteStep.TransportType, Integer> entry : map.entrySet()) {
            // A count of exactly 1 is shown as a word, and larger counts go through
            // FormatUtils.localizeDigits. Pair order follows HashMap iteration, not the order of
            // the steps.
            final String value = entry.getValue() == 1 ? "یک" : FormatUtils.localizeDigits(String.valueOf(entry.getValue()));
            routeMap.add(new Pair<>(entry.getKey().getTitle(), value));
        }

        routeTypeAdapter.setTypeCounts(routeMap);
        routeLayoutManager.k(0);
    }
}
