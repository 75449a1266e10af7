/*
 * Shows the current street name in a card and swaps it for fixed messages depending on state. With
 * the cursor mode set to DISABLED_POINT it shows a disabled message with the spinner. Otherwise a
 * routing state other than 1 shows a rerouting message with the spinner. The setters for cursor
 * mode, routing state and street name each store their value and then call updateView. updateView
 * sets text and visibility and then reapplies colors through updateColors. Text follows the
 * cursorMode field, but updateColors picks its palette from the cursor mode held by the shared
 * CoreService view model.
 */
package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class NavigationStreetNameView extends LinearLayout {

    public TextView streetNameTextView;
    public ContentLoadingProgressBar loadingProgressBar;
    public MaterialCardView streetNameCardView;
    public Context context;
    public String streetName;
    public boolean isNight;
    public boolean isBatterySaverEnabled;
    public int routingState;
    public CoreViewModel.CursorMode cursorMode;

    /**
     * Inflation happens in the constructor, so the three view fields are bound before any setter
     * can reach updateView.
     */
    public NavigationStreetNameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public final void inflateLayout() {
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so findViewById on the returned view finds them.
        final View view = inflate(context, R.layout.navigation_street_name_view, this);
        if (view == null) {
            return;
        }
        bindViews(view);
    }

    public final void bindViews(View view) {
        streetNameCardView = view.findViewById(R.id.street_name_card_view);
        streetNameTextView = view.findViewById(R.id.street_name_text_view);
        loadingProgressBar = view.findViewById(R.id.loadingGpsLoadingProgressBar);
    }

    /**
     * The flags are stored so updateView can reapply the same palette later. In the disabled
     * branch all three widgets use resource colors, and only this branch tints the progress bar.
     * In the other branch battery saver takes precedence over night mode, and the text is always
     * white.
     */
    public void updateColors(boolean isNight, boolean isBatterySaverEnabled) {
        this.isNight = isNight;
        this.isBatterySaverEnabled = isBatterySaverEnabled;
        // If the view model holds no value yet, the comparison is false and the enabled palette is
        // used.
        if (CoreService.coreViewModel.getCursorMode().getValue() == CoreViewModel.CursorMode.DISABLED_POINT) {
            if (isNight) {
                streetNameCardView.setCardBackgroundColor(getResources().getColor(R.color.street_name_color_disable_night));
                streetNameTextView.setTextColor(getResources().getColor(R.color.street_name_text_color_disable_night));
                loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.street_name_text_color_disable_night)));
            } else {
                streetNameCardView.setCardBackgroundColor(getResources().getColor(R.color.street_name_color_disable_day));
                streetNameTextView.setTextColor(getResources().getColor(R.color.street_name_text_color_disable_day));
                loadingProgressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.street_name_text_color_disable_day)));
            }
        } else {
            if (isBatterySaverEnabled) {
                streetNameCardView.setCardBackgroundColor(Color.parseColor("#7C4E06"));
                streetNameTextView.setTextColor(Color.parseColor("#ffffff"));
            } else if (isNight) {
                streetNameCardView.setCardBackgroundColor(Color.parseColor("#007D88"));
                streetNameTextView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                streetNameCardView.setCardBackgroundColor(Color.parseColor("#5A079D"));
                streetNameTextView.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    public void setCursorMode(CoreViewModel.CursorMode cursorMode) {
        this.cursorMode = cursorMode;
        updateView();
    }

    public final void updateView() {
        // A null cursor mode counts as not disabled. In disabled mode the card's visibility is
        // left as it was.
        if (cursorMode != null && cursorMode.equals(CoreViewModel.CursorMode.DISABLED_POINT)) {
            streetNameTextView.setText(R.string.street_name_disable);
            loadingProgressBar.setVisibility(VISIBLE);
        } else {
            // A null or empty street name hides the whole card, including the rerouting text set
            // just below.
            if (streetName != null && !streetName.isEmpty()) {
                streetNameCardView.setVisibility(VISIBLE);
            } else {
                streetNameCardView.setVisibility(GONE);
            }

            // Only routing state 1 shows the street name; any other state shows the rerouting text
            if (routingState == 1) {
                loadingProgressBar.setVisibility(GONE);
                streetNameTextView.setText(streetName);
            } else {
                loadingProgressBar.setVisibility(VISIBLE);
                streetNameTextView.setText(R.string.rerouting);
            }
        }
        // Colors are recomputed on every update from the last stored flags. Before updateColors
        // has been called from outside, both flags are false, which selects the day palette.
        updateColors(isNight, isBatterySaverEnabled);
    }

    /**
     * routingState starts at 0, so the rerouting message shows until a state of 1 arrives.
     */
    public void setRoutingState(int state) {
        this.routingState = state;

        updateView();
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;

        updateView();
    }
}
