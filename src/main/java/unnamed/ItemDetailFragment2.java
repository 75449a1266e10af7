/*
 * Shows one route from a RouteDetails: the title comes from the summary at itemIndex, the subtitle
 * from the first step's total distance and the description from its formatted duration.
 * onCreateView binds the views, fetches the RouteDetailViewModel scoped to host and wires clicks
 * to it, then fills the views if an item was already set. setItem and setItemIndex refresh the
 * views only while a view exists. onStateChanged recolors the container, the texts, the divider
 * and both buttons for the light or dark palette.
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
import androidx.core.content.ContextCompat;

public class ItemDetailFragment2 extends MessageDialogHost {



    public FrameLayout container;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public AppCompatTextView descriptionView;
    public View divider;
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;

    /**
     * Stays null until setItem is called, and updateViews must not run before that.
     */
    public RouteDetails item;
    /**
     * Indexes both item.getSummaries() and item.getSteps(), so it must be valid for both.
     */
    public int itemIndex;

    /**
     * Shared with every other user of the same host owner, which is how click events reach the
     * rest of the screen.
     */
    public RouteDetailViewModel viewModel13;



    /**
     * The argument bundle stays empty, so the caller must hand over the route through setItem.
     */
    public static ItemDetailFragment2 newInstance() {
        Bundle args = new Bundle();

        ItemDetailFragment2 fragment = new ItemDetailFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStateChanged(boolean isDarkTheme) {

        final int strokeColor;

        int background, primaryTextColor, primaryBackgroundColor, secondaryBackgroundColor, secondaryTextColor,
                secondaryIconColor;

        // flagValue alone decides between the dark and the light palette.
        if (flagValue) {
            strokeColor = getResources().getColor(ColorIds.strokeDark);

            background = getResources().getColor(ColorIds.backgroundDark);

            secondaryTextColor = getResources().getColor(ColorIds.textDark);

            primaryBackgroundColor = getResources().getColor(ColorIds.iconDark);
            primaryTextColor = getResources().getColor(ColorIds.primaryTextDark);

            secondaryIconColor = getResources().getColor(ColorIds.iconDark);

            secondaryBackgroundColor = getResources().getColor(ColorIds.dividerDark);


        } else {
            strokeColor = getResources().getColor(ColorIds.strokeLight);

            background = getResources().getColor(ColorIds.backgroundLight);

            secondaryTextColor = getResources().getColor(ColorIds.textLight);

            primaryBackgroundColor = getResources().getColor(ColorIds.primaryBackgroundLight);
            primaryTextColor = getResources().getColor(ColorIds.primaryTextLight);

            secondaryIconColor = getResources().getColor(ColorIds.iconLight);
            secondaryBackgroundColor = getResources().getColor(ColorIds.dividerLight);


        }

        container.setBackgroundColor(background);

        titleView.setTextColor(secondaryTextColor);
        subtitleView.setTextColor(secondaryTextColor);
        descriptionView.setTextColor(secondaryTextColor);

        divider.setBackgroundColor(secondaryBackgroundColor);

        final ColorStateList iconColorList = ColorStateList.valueOf(secondaryTextColor);
        ftl.f(descriptionView, iconColorList);

        // ripple color of the secondary button
        final RippleDrawable rippleDrawable = (RippleDrawable) secondaryButton.getBackground();
        // The cast above requires the secondary button's background to be a RippleDrawable;
        // otherwise it throws ClassCastException.
        ColorStateList rippleColor = ContextCompat.getColorStateList(requireContext(), ColorIds.ripple);
        rippleDrawable.setColor(rippleColor);
        secondaryButton.setBackground(rippleDrawable);

        //for primary action
        primaryButton.setBackgroundTintList(ColorStateList.valueOf(primaryBackgroundColor));
        primaryButton.setTextColor(primaryTextColor);
        // The primary icon takes the primary text color, so the icon and the label match.
        ColorStateList secondaryIconColorStateList = ColorStateList.valueOf(primaryTextColor);
        primaryButton.setIconTint(secondaryIconColorStateList);

        //for secondary action
        secondaryBackgroundColor =
                getResources().getColor(
                        flagValue
                                ? ColorIds.secondaryBackground
                                : ColorIds.secondaryBackground);


        // secondaryBackgroundColor was reassigned just above from ColorIds.secondaryBackground, so
        // this tint differs from the divider color applied earlier.
        secondaryButton.setBackgroundTintList(ColorStateList.valueOf(secondaryBackgroundColor));

        secondaryButton.setStrokeColor(ColorStateList.valueOf(strokeColor));

        secondaryButton.setTextColor(secondaryTextColor);

        secondaryIconColorStateList = ColorStateList.valueOf(secondaryIconColor);
        secondaryButton.setIconTint(secondaryIconColorStateList);

        // Hidden when LocaleNetworkUtils.isArabic(host) is true and shown otherwise; this runs on
        // every theme change, so visibility is reset each time.
        secondaryButton.setVisibility(
                LocaleNetworkUtils.isArabic(host)
                        ? View.GONE
                        : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View rootView = inflater.inflate(R.layout.mc_item_detail_fragment, container, false);
        // Order matters: the listeners and updateViews use the bound views, and the click lambdas
        // read viewModel13, so binding and the view model come first.
        bindViews(rootView);
        initViewModel();
        bindListeners(rootView);
        // item is still null if setItem has not been called yet; in that case setItem fills the
        // views later by itself.
        if(item != null)
            updateViews();

        return rootView;
    }

    private void bindViews(View rootView)
    {
        container = rootView.findViewById(R.id.container_mc_item_detail);
        iconView = rootView.findViewById(R.id.mc_item_detail_image);
        titleView = rootView.findViewById(R.id.mc_item_detail_title_text);
        subtitleView = rootView.findViewById(R.id.mc_item_detail_subtitle_text);
        descriptionView = rootView.findViewById(R.id.mc_item_detail_description_text);
        divider = rootView.findViewById(R.id.item_detail_divider);
        primaryButton = rootView.findViewById(R.id.primary_mc_item_detail_confirm_button);
        secondaryButton = rootView.findViewById(R.id.secondary_mc_item_detail_confirm_button);
    }


    private void initViewModel()
    {
        // Scoped to host rather than to this fragment, so the events outlive the fragment and
        // other observers of the same owner see them.
        viewModel13 = new ViewModelProvider(host).get(RouteDetailViewModel.class);
    }

    private void bindListeners(View rootView)
    {
        // Taps on the root and on the three text views all send the same cancel event.
        View.OnClickListener cancelListener = v -> viewModel13.getCancelEvent().call();
        rootView.setOnClickListener(cancelListener);
        titleView.setOnClickListener(cancelListener);
        subtitleView.setOnClickListener(cancelListener);
        descriptionView.setOnClickListener(cancelListener);
        secondaryButton.setOnClickListener(v -> viewModel13.getSecondaryEvent().call());
        // Sends item as it is at click time, not as it was when the listener was bound.
        primaryButton.setOnClickListener(v -> viewModel13.getConfirmEvent().send(item));
    }



    /**
     * Both branches set the same subtitle and description and differ only in the title string id
     * and whether the icon shows. Throws if itemIndex is outside the summaries or the steps, or if
     * the chosen step list is empty.
     */
    private void updateViews() {

        String maneuver = getFirstItemTitle();
        String totalDuration = getFormattedDate();

        if (item.isAlternative()) {
            titleView.setText(getString(StringIds.alternativeRouteTitle, StringFormatUtil.formatSummary(item.getSummaries()[itemIndex])));
            descriptionView.setText(StringFormatUtil.toDisplayText(totalDuration));
            subtitleView.setText(StringFormatUtil.toDisplayText(maneuver));
            iconView.setVisibility(View.GONE);
        } else {
            titleView.setText(getString(StringIds.routeTitle, StringFormatUtil.formatSummary(item.getSummaries()[itemIndex])));
            descriptionView.setText(StringFormatUtil.toDisplayText(totalDuration));
            subtitleView.setText(StringFormatUtil.toDisplayText(maneuver));
            iconView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns getTotalDistance of the first instruction of the route at itemIndex, which becomes
     * the subtitle.
     */
    private String getFirstItemTitle() {
        return item.getSteps()
                .get(itemIndex)
                .get(0)
                .getTotalDistance();
    }

    /**
     * Despite the name, formats the total duration of that same first instruction through
     * StringFormatUtil.formatDuration with host.
     */
    private String getFormattedDate() {
        CarInstruction2 carInstruction2 = item.getSteps()
                .get(itemIndex)
                .get(0);

        return StringFormatUtil.formatDuration(
                host,
                carInstruction2.getTotalDuration());
    }

    /**
     * summary is the route index. Before onCreateView, getView is null, so the values are only
     * stored and onCreateView applies them.
     */
    public void setItem(RouteDetails item, int summary) {
        this.item = item;
        this.itemIndex = summary;
        if (getView() != null)
            updateViews();
    }

    /**
     * When a view exists, item must already be set, because updateViews dereferences it.
     */
    public void setItemIndex(int summary)
    {
        this.itemIndex = summary;
        if (getView() != null)
            updateViews();
    }


}
