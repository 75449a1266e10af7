/*
 * Fragment that shows four statistic values and a chart for a track. It inflates its layout, binds
 * the views, attaches a refresh button, and observes three LiveData streams from a
 * SearchResultsViewModel scoped to host: error visibility, loading visibility and the track
 * itself. Each stream drives one update method. While data is absent or loading, the values show
 * "---" placeholders. onStateChanged recolors the views and the chart helper for day or night,
 * depending on flagValue.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import org.belrotro.routing.utils.DurationFormatter;

public class StatisticsFragment extends FlagObservingFragment {
    public AppCompatTextView emptyText;
    public AppCompatTextView firstValue;
    public AppCompatImageView icon;
    public AppCompatTextView secondTitle;
    public AppCompatTextView secondValue;
    public AppCompatTextView thirdTitle;
    public AppCompatTextView thirdValue;
    public LineChart chart;
    public MaterialButton button;
    public AppCompatTextView fourthTitle;
    public AppCompatTextView fourthValue;
    public LinearLayout container;
    public LottieAnimationView loadingAnimation;
    public ElevationChartHelper themeHelper;
    public AppCompatTextView titleText;
    public SearchResultsViewModel viewModel8;

    /**
     * The listener reads viewModel8 only when clicked, which is after setupObservers has assigned
     * it.
     */
    private void setupButtonClick() {
        button.setOnClickListener(view -> viewModel8.getRefreshEvent().trigger());
    }

    public final void showPlaceholders() {
        firstValue.setText("---");
        secondValue.setText("---");
        thirdValue.setText("---");
        fourthValue.setText("---");
    }

    /**
     * The chart helper always receives the track, even when it is null. A null track leaves the
     * text values as they were, so placeholders put there earlier stay visible.
     */
    public final void showStats(GestureTrack gestureTrack) {
        themeHelper.setTrack(gestureTrack);
        if (gestureTrack != null) {
            icon.setVisibility(View.VISIBLE);
            // Max and min use formatValue, while descent and ascent are formatted as distances and
            // narrowed to float.
            firstValue.setText(StringFormatUtil.formatValue(host, gestureTrack.getMaxY()));
            secondValue.setText(StringFormatUtil.formatValue(host, gestureTrack.getMinY()));
            thirdValue.setText(DurationFormatter.formatDistance(host, (float) gestureTrack.getDescent()));
            fourthValue.setText(DurationFormatter.formatDistance(host, (float) gestureTrack.getAscent()));
        }
    }

    /**
     * The flag is unboxed here, so a null value would throw. When true, the container is shown and
     * the message depends on whether the view model reports no network.
     */
    public final void updateEmptyState(Boolean wasNoNetwork) {
        container.setVisibility(wasNoNetwork.booleanValue() ? View.VISIBLE : View.GONE);
        if (wasNoNetwork) {
            if (viewModel8.isNoNetwork()) {
                emptyText.setText(getResources().getText(StringIds.noNetworkMessage));
            } else {
                emptyText.setText(getResources().getText(StringIds.noDataMessage));
            }
            showPlaceholders();
        }
    }

    /**
     * Loading resets the values to placeholders, so stale numbers are not shown while the
     * animation runs.
     */
    public final void updateLoading(boolean isLoading) {
        if (isLoading) {
            showPlaceholders();
            loadingAnimation.setVisibility(View.VISIBLE);
        } else {
            loadingAnimation.setVisibility(View.GONE);
        }
    }

    private void bindViews(View view) {
        chart = view.findViewById(ResourceIds11.chart);
        container = view.findViewById(ResourceIds11.container);
        icon = view.findViewById(ResourceIds11.icon);
        loadingAnimation = view.findViewById(ResourceIds11.loadingAnimation);
        titleText = view.findViewById(ResourceIds11.titleText);
        secondTitle = view.findViewById(ResourceIds11.secondTitle);
        fourthTitle = view.findViewById(ResourceIds11.fourthTitle);
        thirdTitle = view.findViewById(ResourceIds11.thirdTitle);
        firstValue = view.findViewById(ResourceIds11.firstValue);
        thirdValue = view.findViewById(ResourceIds11.thirdValue);
        fourthValue = view.findViewById(ResourceIds11.fourthValue);
        secondValue = view.findViewById(ResourceIds11.secondValue);
        button = view.findViewById(ResourceIds11.button);
        emptyText = view.findViewById(ResourceIds11.emptyText);
    }

    /**
     * The order of calls matters: setupObservers builds the chart helper from the chart field that
     * bindViews fills, so binding must run first.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(LayoutRes.fragmentStatistics, container, false);
        bindViews(view);
        setupButtonClick();
        setupObservers();
        return view;
    }

    private void setupObservers() {
        // The view model is obtained from host's ViewModelProvider, so it is shared with other
        // users of that same owner and not owned by this fragment.
        themeHelper = new ElevationChartHelper(host, chart, flagValue);
        viewModel8 = new androidx.lifecycle.ViewModelProvider(host).get(SearchResultsViewModel.class);
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed,
        // even if the fragment lives on.
        viewModel8.getErrorVisible().observe(getViewLifecycleOwner(), wasNoNetwork -> updateEmptyState(wasNoNetwork));
        viewModel8.getLoadingVisible().observe(getViewLifecycleOwner(), isLoading -> updateLoading(isLoading));
        viewModel8.getStatusInfo().observe(getViewLifecycleOwner(), stats -> showStats(stats));
    }

    public static StatisticsFragment newInstance() {
        Bundle bundle = new Bundle();
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Colors are chosen from flagValue, not from the argument z. Titles take the primary color and
     * their drawable tint; values and the empty text take the secondary color.
     */
    @Override
    public void onStateChanged(boolean z) {
        final int accent;
        final int secondaryColor;
        final int iconColor;
        final int textColor;
        if (flagValue) {
            accent = getResources().getColor(ColorIds.textPrimaryNight);
            secondaryColor = getResources().getColor(ColorIds.textSecondaryNight);
            iconColor = getResources().getColor(ColorIds.iconNight);
            textColor = getResources().getColor(ColorIds.tintNight);
        } else {
            accent = getResources().getColor(ColorIds.textPrimaryDay);
            secondaryColor = getResources().getColor(ColorIds.textSecondaryDay);
            iconColor = getResources().getColor(ColorIds.iconDay);
            textColor = getResources().getColor(ColorIds.tintDay);
        }
        emptyText.setTextColor(secondaryColor);
        icon.setColorFilter(iconColor);
        titleText.setTextColor(accent);
        secondTitle.setTextColor(accent);
        thirdTitle.setTextColor(accent);
        fourthTitle.setTextColor(accent);
        TextViewCompat.setCompoundDrawableTintList(titleText, ColorStateList.valueOf(textColor));
        TextViewCompat.setCompoundDrawableTintList(secondTitle, ColorStateList.valueOf(textColor));
        TextViewCompat.setCompoundDrawableTintList(thirdTitle, ColorStateList.valueOf(textColor));
        TextViewCompat.setCompoundDrawableTintList(fourthTitle, ColorStateList.valueOf(textColor));
        firstValue.setTextColor(secondaryColor);
        secondValue.setTextColor(secondaryColor);
        thirdValue.setTextColor(secondaryColor);
        fourthValue.setTextColor(secondaryColor);
        // The helper is null-checked because this callback may run before onCreateView has created
        // it.
        ElevationChartHelper helper = themeHelper;
        if (helper != null) {
            helper.setNightMode(flagValue);
        }
    }
}
