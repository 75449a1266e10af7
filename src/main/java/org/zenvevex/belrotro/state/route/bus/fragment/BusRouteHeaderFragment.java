/*
 * Renders the header above a bus route: the trip cost, a numbered route label, previous and next
 * arrows, and a horizontal list of string pairs. After the view exists, the host drives it through
 * setCost, updateRoute and setItems. User taps become EventBus posts: 41038 for the next arrow,
 * 41039 for the previous arrow, and 41040 for a tap on the header or in the list. It retains its
 * instance and registers on the default EventBus in onCreate. It restyles itself when command 53
 * changes the night flag.
 */
package org.zenvevex.belrotro.state.route.bus.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.core.main.ui.screen.common.fragment.BaseFragment;
import app.core.main.ui.screen.route.adapter.BusTypeCountAdapter;

public class BusRouteHeaderFragment extends BaseFragment {
    public BusTypeCountAdapter adapter;
    public LinearLayoutManager layoutManager;

    @BindView(R.id.rvTypeCount)
    public RecyclerView rvTypeCount;
    @BindView(R.id.tvCost)
    public TextView tvCost;
    @BindView(R.id.ivNextRoute)
    public ImageView ivNextRoute;
    @BindView(R.id.ivPreviousRoute)
    public ImageView ivPreviousRoute;
    @BindView(R.id.cvNextRouteBackground)
    public MaterialCardView cvNextRouteBackground;
    @BindView(R.id.cvPreviousRouteBackground)
    public MaterialCardView cvPreviousRouteBackground;
    @BindView(R.id.tvRouteNumber)
    public TextView tvRouteNumber;
    @BindView(R.id.handImageView)
    public ImageView ivHand;

    /**
     * Read from the isAlter argument in onCreate; when true the hand image is hidden in
     * onCreateView.
     */
    public boolean alternate;

    public static BusRouteHeaderFragment newInstance(boolean night, boolean alternate) {
        Bundle args = new Bundle();
        args.putBoolean("night", night);
        args.putBoolean("isAlter", alternate);
        BusRouteHeaderFragment fragment = new BusRouteHeaderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Dereferences the bound views, so callers must run it after onCreateView; both calls in this
     * class do, one of them behind a tvCost null check.
     */
    @Override
    public void applyNightTheme() {
        super.applyNightTheme();
        int backgroundColor, textColor, imageFilterColor;
        if (night) {
            backgroundColor = getResources().getColor(R.color.direction_background_night);
            textColor = Color.WHITE;
            imageFilterColor = getResources().getColor(R.color.colorLegendBackgroundDark);
        } else {
            backgroundColor = getResources().getColor(R.color.direction_background);
            textColor = getResources().getColor(R.color.text_dark);
            imageFilterColor = getResources().getColor(R.color.colorLegendBackgroundLight);
        }

        tvCost.setTextColor(textColor);
        tvRouteNumber.setTextColor(textColor);

        cvNextRouteBackground.setCardBackgroundColor(backgroundColor);
        cvPreviousRouteBackground.setCardBackgroundColor(backgroundColor);
    }

    public final SpannableStringBuilder buildCostText(String cost, String prefix) {
        String text = prefix + cost;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The bold span starts one character before the end of the prefix, so it also covers the
        // prefix's last character: for a 4-character prefix and cost "1200" the text has 8
        // characters and characters 3 to 7 are bold. An empty prefix would give a start of -1, so
        // prefix must not be empty.
        builder.setSpan(new StyleSpan(Typeface.BOLD), prefix.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * current is a zero-based route index and total the number of routes; uses activity, set in
     * onCreate, to turn 2 dp into pixels.
     */
    public final void updateArrows(int current, int total) {
        int strokeWidth = UiUtils.dpToPx(activity, 2.0f);
        int backgroundColor = night ? getResources().getColor(R.color.direction_background_night)
                : getResources().getColor(R.color.direction_background);


        // On the last route the next arrow is dimmed to 30% alpha, greyed, loses its stroke and is
        // filled with the header background; otherwise it is drawn at full alpha as a 2 dp outline
        // on a transparent card. With total 1 and current 0 both arrows end up dimmed.
        if (current == total - 1) {
            ivNextRoute.setAlpha(0.3f);
            ivNextRoute.setColorFilter(Color.GRAY);
            cvNextRouteBackground.setStrokeWidth(0);
            cvNextRouteBackground.setCardBackgroundColor(backgroundColor);
        } else {
            ivNextRoute.setAlpha(1f);
            ivNextRoute.setColorFilter(null);
            cvNextRouteBackground.setStrokeWidth(strokeWidth);
            cvNextRouteBackground.setCardBackgroundColor(Color.TRANSPARENT);
        }

        // Applies the same rule to the previous arrow, keyed on the first route instead of the
        // last.
        if (current == 0) {
            ivPreviousRoute.setAlpha(0.3f);
            ivPreviousRoute.setColorFilter(Color.GRAY);
            cvPreviousRouteBackground.setStrokeWidth(0);
            cvPreviousRouteBackground.setCardBackgroundColor(backgroundColor);
        } else {
            ivPreviousRoute.setAlpha(1f);
            ivPreviousRoute.setColorFilter(null);
            cvPreviousRouteBackground.setStrokeWidth(strokeWidth);
            cvPreviousRouteBackground.setCardBackgroundColor(Color.TRANSPARENT);
        }
    }

    public final void setClickListeners() {
        // Both posts carry null data, so only the command distinguishes the two directions.
        cvNextRouteBackground.setOnClickListener(view -> EventBus.getDefault().post(new MessageEvent(41038, null)));
        cvPreviousRouteBackground.setOnClickListener(view -> EventBus.getDefault().post(new MessageEvent(41039, null)));
    }

    public void setCost(String cost) {
        // Returns without effect before the view is bound or after unbinding.
        if (tvCost == null)
            return;
        tvCost.setText(buildCostText(cost, "\u0647\u0632\u06cc\u0646\u0647 \u0633\u0641\u0631: "));
        // Only the exact string "0" hides the cost, so values such as "0.0" stay visible; the text
        // is set even when hidden. cost must not be null because equals is called on it.
        if (cost.equals("0")) {
            tvCost.setVisibility(View.GONE);
        } else {
            tvCost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * index is zero-based and size is the route count, passed on to both the label and the arrows.
     */
    public void updateRoute(int index, int size) {
        setRouteNumber(index);
        updateArrows(index, size);
    }

    public final void setRouteNumber(int index) {
        String number;
        try {
            // Takes the label from the incremental_numbers string array by index; any exception,
            // such as an index past the array's end, falls back to digits, so index 4 with a
            // 3-entry array gives "5".
            number = getResources().getStringArray(R.array.incremental_numbers)[index];
        } catch (Exception ignore) {
            number = String.valueOf(index + 1);
        }
        String text = "\u0645\u0633\u06cc\u0631 " + number;
        tvRouteNumber.setText(text);
    }

    public void setItems(List<Pair<String, String>> items) {
        adapter.setItems(items);
        // Requires the adapter and layout manager from onCreateView; after swapping the data it
        // scrolls back to item 0.
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retained across configuration changes so night and alternate keep their values.
        setRetainInstance(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the host activity for the dp conversion in updateArrows.
        activity = getActivity();
        if (getArguments() != null) {
            night = getArguments().getBoolean("night");
            alternate = getArguments().getBoolean("isAlter");
        }
        // Guarded so a repeated onCreate does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_route_header, container, false);
        ButterKnife.bind(this, view);

        if (alternate) {
            ivHand.setVisibility(View.GONE);
        }

        // Taps on the header's root view and taps reported by the adapter both post command 41040
        // with no data.
        view.setOnClickListener(listener -> EventBus.getDefault().post(new MessageEvent(41040, null)));

        adapter = new BusTypeCountAdapter(getContext(), night, () -> EventBus.getDefault().post(new MessageEvent(41040, null)));

        // Horizontal with reverseLayout true, so item 0 is laid out at the end edge and later
        // items run toward the start.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        // Disables nested scrolling so the list does not pass its scroll to scrolling parents.
        rvTypeCount.setNestedScrollingEnabled(false);
        rvTypeCount.setLayoutManager(layoutManager);
        rvTypeCount.setAdapter(adapter);


        setClickListeners();

        // Runs after ButterKnife.bind, since it writes to the bound text views and cards.
        applyNightTheme();

        if (adapter != null) {
            adapter.setNight(night);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 53) {
            night = (boolean) event.getData().get(0);
            if (getArguments() != null) getArguments().putBoolean("night", night);
            // A non-null tvCost shows the views are bound; applyNightTheme touches them, so before
            // binding only the field and arguments are updated.
            if (tvCost != null) applyNightTheme();
            if (adapter != null) {
                adapter.setNight(night);
            }
        }
    }

}
