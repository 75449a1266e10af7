/*
 * Fragment that shows one route option and forwards user clicks to a shared
 * SearchResultsViewModel. onCreateView inflates the layout, binds the views, gets the view model
 * and wires the clicks, in that order. setData and setPosition store the route and index, and
 * redraw only once a view exists. Clicks change no local state; they become events on the view
 * model. onStateChanged recolors every view from one of two palettes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import androidx.core.content.ContextCompat;

public class DetailFragment extends MessageDialogHost {

    public FrameLayout containerLayout;
    public TextView titleView;
    public TextView subtitleView;
    public AppCompatTextView descriptionView;
    public View dividerView;
    public MaterialButton secondaryButton;
    public MaterialButton primaryButton;
    public ImageView iconView;
    public SearchResultsViewModel viewModel4;

    /**
     * position indexes both item.getSummaries() and item.getSteps(), so it must be in range for
     * each before updateContent runs.
     */
    public RouteDetails item;
    public int position;

    /**
     * Attaches an empty argument Bundle; the route arrives later through setData, not through
     * arguments.
     */
    public static DetailFragment newInstance() {
        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before setClickListeners, updateContent and onStateChanged, which use these fields
     * without null checks.
     */
    private void bindViews(View v) {
        iconView = v.findViewById(ResourceIds11.icon);
        titleView = v.findViewById(ResourceIds11.title);
        subtitleView = v.findViewById(ResourceIds11.subtitle);
        descriptionView = v.findViewById(ResourceIds11.description);
        dividerView = v.findViewById(ResourceIds11.divider);
        primaryButton = v.findViewById(ResourceIds11.primaryButton);
        secondaryButton = v.findViewById(ResourceIds11.secondaryButton);
        containerLayout = v.findViewById(ResourceIds11.container);
    }

    private void initViewModel() {
        // ViewModelProvider returns the instance stored for the host owner, so this fragment
        // shares the view model with any other code that asks host for SearchResultsViewModel.
        viewModel4 = new ViewModelProvider(host).get(SearchResultsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.detailFragment, container, false);

        // The order matters: the listeners and updateContent read the fields that bindViews and
        // initViewModel set.
        bindViews(rootView);
        initViewModel();
        setClickListeners(rootView);

        // setData may run before the view exists, and then it only stores the data, so the first
        // drawing happens here.
        if (item != null) {
            updateContent();
        }

        return rootView;
    }

    public final void setClickListeners(View root) {
        // The lambda reads item when the click happens, so it sends the route that setData stored
        // last.
        primaryButton.setOnClickListener(v -> viewModel4.getRouteSelectedEvent().send(item));

        // One shared listener makes the background and all three text views fire the same toggle
        // event.
        View.OnClickListener showHideDialogListener = v -> viewModel4.getToggleDialogEvent().call();
        root.setOnClickListener(showHideDialogListener);
        titleView.setOnClickListener(showHideDialogListener);
        subtitleView.setOnClickListener(showHideDialogListener);
        descriptionView.setOnClickListener(showHideDialogListener);

        secondaryButton.setOnClickListener(v -> viewModel4.getSecondaryActionEvent().call());
    }

    public final void updateContent() {
        // getTitleText returns the distance, which goes to subtitleView; getSubtitleText returns
        // the formatted duration, which goes to descriptionView.
        String distance = getTitleText();
        String duration = getSubtitleText();
        boolean alternative = item.isAlternative();

        // The two branches differ only in the title string resource and the icon; alternative
        // routes hide the icon.
        if (alternative) {
            titleView.setText(
                getString(
                    StringIds.alternativeRouteTitle,
                    StringFormatUtil.formatSummary(item.getSummaries()[position])
                )
            );
            descriptionView.setText(StringFormatUtil.toDisplayText(duration));
            subtitleView.setText(StringFormatUtil.toDisplayText(distance));
            iconView.setVisibility(View.GONE);
        } else {
            titleView.setText(
                getString(
                    StringIds.routeTitle,
                    StringFormatUtil.formatSummary(item.getSummaries()[position])
                )
            );
            descriptionView.setText(StringFormatUtil.toDisplayText(duration));
            subtitleView.setText(StringFormatUtil.toDisplayText(distance));
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public final String getTitleText() {
        // Takes the first instruction in the step list at position, so that list must be
        // non-empty.
        CarInstruction2 step = (CarInstruction2) ((List) item.getSteps().get(position)).get(0);
        return step.getTotalDistance();
    }

    public final String getSubtitleText() {
        CarInstruction2 step = (CarInstruction2) ((List) item.getSteps().get(position)).get(0);
        // Same lookup as getTitleText, but the total duration is formatted by
        // StringFormatUtil.formatDuration with host.
        return StringFormatUtil.formatDuration(host, step.getTotalDuration());
    }

    @Override
    public void onStateChanged(boolean switchState) {
        int strokeColor;
        int backgroundColor;
        int textColor;
        int iconTintColor;
        int buttonBackgroundColor;
        int buttonTextColor;
        int dividerColor;

        // The inherited flagValue chooses between the alternate palette and the default one.
        if (flagValue) {
            strokeColor = getResources().getColor(ColorIds.strokeAlt);
            backgroundColor = getResources().getColor(ColorIds.backgroundAlt);
            textColor = getResources().getColor(ColorIds.textAlt);
            iconTintColor = getResources().getColor(ColorIds.iconTintAlt);
            buttonBackgroundColor = getResources().getColor(ColorIds.iconTintAlt);
            buttonTextColor = getResources().getColor(ColorIds.buttonTextAlt);
            dividerColor = getResources().getColor(ColorIds.dividerAlt);
        } else {
            strokeColor = getResources().getColor(ColorIds.stroke);
            backgroundColor = getResources().getColor(ColorIds.background);
            textColor = getResources().getColor(ColorIds.text);
            iconTintColor = getResources().getColor(ColorIds.iconTint);
            buttonBackgroundColor = getResources().getColor(ColorIds.buttonBackground);
            buttonTextColor = getResources().getColor(ColorIds.buttonText);
            dividerColor = getResources().getColor(ColorIds.divider);
        }

        containerLayout.setBackgroundColor(backgroundColor);
        titleView.setTextColor(textColor);
        subtitleView.setTextColor(textColor);
        descriptionView.setTextColor(textColor);
        dividerView.setBackgroundColor(dividerColor);

        ftl.f(descriptionView, ColorStateList.valueOf(textColor));

        // Assumes the secondary button's background is a RippleDrawable. Only its ripple color
        // changes, the same in both palettes, and the same drawable is set back.
        RippleDrawable rippleDrawable = (RippleDrawable) secondaryButton.getBackground();
        rippleDrawable.setColor(ContextCompat.getColorStateList(requireContext(), ColorIds.ripple));
        secondaryButton.setBackground(rippleDrawable);

        primaryButton.setBackgroundTintList(ColorStateList.valueOf(buttonBackgroundColor));
        primaryButton.setTextColor(buttonTextColor);
        primaryButton.setIconTint(ColorStateList.valueOf(buttonTextColor));

        // The secondary button's fill is one fixed color; its stroke, text and icon follow the
        // chosen palette.
        secondaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.secondaryButtonBackground)));
        secondaryButton.setStrokeColor(ColorStateList.valueOf(strokeColor));
        secondaryButton.setTextColor(textColor);
        secondaryButton.setIconTint(ColorStateList.valueOf(iconTintColor));
        // The secondary button is hidden when LocaleNetworkUtils.isArabic(host) is true and shown
        // otherwise.
        secondaryButton.setVisibility(LocaleNetworkUtils.isArabic(host) ? View.GONE : View.VISIBLE);
    }

    /**
     * Before onCreateView this only stores the values; once getView() is non-null the content is
     * redrawn at once.
     */
    public void setData(RouteDetails item, int position) {
        this.item = item;
        this.position = position;

        if (getView() != null) {
            updateContent();
        }
    }

    /**
     * Moves to another index in the same route; if the view exists, item must already be set,
     * because updateContent reads it.
     */
    public void setPosition(int position) {
        this.position = position;

        if (getView() != null) {
            updateContent();
        }
    }
}
