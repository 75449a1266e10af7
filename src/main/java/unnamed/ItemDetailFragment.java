/*
 * Shows one entry of a route's details, chosen by position, and forwards taps to a view model
 * shared through the host. onCreateView inflates the layout, looks up the child views, gets the
 * view model, wires click listeners and fills the views if data is already set. setDataAndPosition
 * and setPosition store new input and refill the views only once a view exists. bindData reads the
 * first leg of the selected leg group, the label at the same index and any closures for it.
 * onStateChanged recolours the bound views from one of two colour sets chosen by the host's flag.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import androidx.core.content.ContextCompat;

public class ItemDetailFragment extends MessageDialogHost {

    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public CardView cardView;
    public FrameLayout container;
    /**
     * Route data that stays null until setDataAndPosition is called; bindData dereferences it, so
     * it must be set before any binding.
     */
    public RouteDetails dataSource;
    public AppCompatTextView labelText;
    public AppCompatImageView badgeImage;
    public View divider;
    public ItemViewModel2 viewModel2;
    /**
     * One index used for the leg groups, the labels array and the closure lookup, so it must be
     * valid for all three.
     */
    public int position;

    private void setupListeners(View view) {
        // Posts the whole RouteDetails object rather than the position, so receivers get the same
        // object this fragment displays.
        primaryButton.setOnClickListener(v -> viewModel2.getRouteSelectedEvent().post(dataSource));

        // One listener instance serves the root view and three text views, so a tap on any of them
        // triggers the same open-map event.
        View.OnClickListener openMapDialog = v -> viewModel2.getOpenMapEvent().trigger();
        view.setOnClickListener(openMapDialog);
        titleText.setOnClickListener(openMapDialog);
        subtitleText.setOnClickListener(openMapDialog);
        labelText.setOnClickListener(openMapDialog);

        secondaryButton.setOnClickListener(v -> viewModel2.getSecondaryActionEvent().trigger());
    }

    private String getItemTitle() {
        // Only the first leg of the group at position is used; an empty group or an out-of-range
        // position throws.
        RouteLeg leg = dataSource.getLegGroups().get(position).get(0);
        return leg.getName();
    }

    private String getItemSubtitle() {
        RouteLeg leg = dataSource.getLegGroups().get(position).get(0);
        // The leg's value is formatted using the host context.
        return StringFormatUtil.formatValue(host, leg.getValue());
    }

    private void bindData() {
        String title = getItemTitle();
        String subtitle = getItemSubtitle();

        // Both branches put the formatted value in labelText and the leg name in subtitleText.
        // They differ only in the title string resource and whether the icon is shown.
        if (dataSource.isCompact()) {
            titleText.setText(getString(StringIds.titleCompact, StringFormatUtil.formatLabel(dataSource.getLabels()[position])));
            labelText.setText(StringFormatUtil.toDisplayText(subtitle));
            subtitleText.setText(StringFormatUtil.toDisplayText(title));
            icon.setVisibility(View.GONE);
        } else {
            titleText.setText(getString(StringIds.titleFull, StringFormatUtil.formatLabel(dataSource.getLabels()[position])));
            labelText.setText(StringFormatUtil.toDisplayText(subtitle));
            subtitleText.setText(StringFormatUtil.toDisplayText(title));
            icon.setVisibility(View.VISIBLE);
        }

        // For example, if hasClosures(2) is true, the first closed road of the closures at index 2
        // goes into detailText and the card is shown. If it is false, detailText keeps its earlier
        // text, but the card is hidden.
        boolean hasCard = dataSource.hasClosures(position);
        if (hasCard) {
            ClosedRoad road = dataSource.getClosures(position).getRoads().get(0);
            detailText.setText(formatDetail(road));
        }
        cardView.setVisibility(hasCard ? View.VISIBLE : View.GONE);
    }

    private void bindViews(View view) {
        icon = view.findViewById(ResourceIds11.icon);
        titleText = view.findViewById(ResourceIds11.title);
        subtitleText = view.findViewById(ResourceIds11.subtitle);
        labelText = view.findViewById(ResourceIds11.label);
        divider = view.findViewById(ResourceIds11.divider);
        primaryButton = view.findViewById(ResourceIds11.primaryButton);
        secondaryButton = view.findViewById(ResourceIds11.secondaryButton);
        container = view.findViewById(ResourceIds11.container);
        cardView = view.findViewById(ResourceIds11.card);
        detailText = view.findViewById(ResourceIds11.cardText);
        badgeImage = view.findViewById(ResourceIds11.cardImage);
    }

    private void initViewModel() {
        // Scoped to host rather than to this fragment, so anything asking the same owner for
        // ItemViewModel2 gets the same instance and sees the events posted here.
        viewModel2 = new ViewModelProvider(host).get(ItemViewModel2.class);
    }

    public static ItemDetailFragment newInstance() {
        // The arguments are an empty Bundle; route data arrives later through setDataAndPosition.
        Bundle args = new Bundle();
        ItemDetailFragment fragment = new ItemDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Applies the colour set matching the host's current flag state.
    @Override
    public void onStateChanged(boolean isHighContrast) {
        // Local names do not match their use: primaryTextColor fills the container background,
        // primaryButtonColor colours text, and backgroundColor becomes the secondary button's
        // stroke.
        int backgroundColor;
        int primaryTextColor;
        int primaryButtonColor;
        int secondaryIconColor;
        int primaryButtonBgColor;
        int primaryButtonTextColor;
        int dividerColor;

        if (flagValue) {
            backgroundColor = getResources().getColor(ColorRes.strokeAlt);
            primaryTextColor = getResources().getColor(ColorRes.containerAlt);
            primaryButtonColor = getResources().getColor(ColorRes.textAlt);
            secondaryIconColor = getResources().getColor(ColorRes.buttonAlt);
            primaryButtonBgColor = getResources().getColor(ColorRes.buttonAlt);
            primaryButtonTextColor = getResources().getColor(ColorRes.primaryButtonTextAlt);
            dividerColor = getResources().getColor(ColorRes.dividerAlt);
        } else {
            backgroundColor = getResources().getColor(ColorRes.strokeDefault);
            primaryTextColor = getResources().getColor(ColorRes.containerDefault);
            primaryButtonColor = getResources().getColor(ColorRes.textDefault);
            secondaryIconColor = getResources().getColor(ColorRes.secondaryIconDefault);
            primaryButtonBgColor = getResources().getColor(ColorRes.primaryButtonDefault);
            primaryButtonTextColor = getResources().getColor(ColorRes.primaryButtonTextDefault);
            dividerColor = getResources().getColor(ColorRes.dividerDefault);
        }

        container.setBackgroundColor(primaryTextColor);
        titleText.setTextColor(primaryButtonColor);
        subtitleText.setTextColor(primaryButtonColor);

        divider.setBackgroundColor(dividerColor);
        labelText.setTextColor(primaryButtonColor);
        ViewTinter.applyDrawableTint(labelText, ColorStateList.valueOf(primaryButtonColor));

        // The existing background must be a RippleDrawable, or this cast throws. Its ripple colour
        // is replaced in place and the drawable is set back on the button.
        RippleDrawable rippleDrawable = (RippleDrawable) secondaryButton.getBackground();
        rippleDrawable.setColor(ContextCompat.getColorStateList(requireContext(), ColorRes.ripple));
        secondaryButton.setBackground(rippleDrawable);

        primaryButton.setBackgroundTintList(ColorStateList.valueOf(primaryButtonBgColor));
        primaryButton.setTextColor(primaryButtonTextColor);
        primaryButton.setIconTint(ColorStateList.valueOf(primaryButtonTextColor));

        // The secondary button's fill colour is the same in both modes; only its stroke, text and
        // icon tint change.
        int secondaryBgColor = getResources().getColor(ColorRes.secondaryButtonBackground);
        secondaryButton.setBackgroundTintList(ColorStateList.valueOf(secondaryBgColor));
        secondaryButton.setStrokeColor(ColorStateList.valueOf(backgroundColor));
        secondaryButton.setTextColor(primaryButtonColor);
        secondaryButton.setIconTint(ColorStateList.valueOf(secondaryIconColor));

        // Visibility is recomputed on every state change from LocaleNetworkUtils.isArabic for the
        // host.
        secondaryButton.setVisibility(LocaleNetworkUtils.isArabic(host) ? View.GONE : View.VISIBLE);

        // Card colours come from ContextCompat with the host context, unlike the colours above,
        // which come from this fragment's resources.
        int cardBgColor = ContextCompat.getColor(host,
                flagValue ? ColorRes.cardBackgroundAlt : ColorRes.cardBackgroundDefault);
        int cardTextColor = ContextCompat.getColor(host,
                flagValue ? ColorRes.cardTextAlt : ColorRes.cardTextDefault);

        cardView.setCardBackgroundColor(cardBgColor);
        detailText.setTextColor(cardTextColor);
    }

    public final String formatDetail(ClosedRoad road) {
        // Example: name "Main St" and qualifier "North" give "Main St North" followed by the
        // closed suffix string. A null or empty qualifier drops the middle part, so no double
        // space appears.
        if (road.getQualifier() != null && !road.getQualifier().isEmpty()) {
            return String.format("%s %s %s",
                    road.getName(),
                    road.getQualifier(),
                    getString(StringIds.closedSuffix));
        } else {
            return String.format("%s %s", road.getName(),
                    getString(StringIds.closedSuffix));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.itemDetail, container, false);
        // Views are looked up first because the listeners and bindData dereference these fields.
        bindViews(view);
        initViewModel();
        setupListeners(view);
        // Data given before the view existed is bound here; otherwise binding waits for
        // setDataAndPosition.
        if (dataSource != null) {
            bindData();
        }
        return view;
    }

    public void setDataAndPosition(RouteDetails details, int pos) {
        this.dataSource = details;
        this.position = pos;
        // Before onCreateView the view fields are unset, so only the values are stored and
        // onCreateView binds them later.
        if (getView() != null) {
            bindData();
        }
    }

    public void setPosition(int pos) {
        this.position = pos;
        // Rebinds with the current dataSource, so once a view exists, data must already have been
        // set through setDataAndPosition.
        if (getView() != null) {
            bindData();
        }
    }
}
