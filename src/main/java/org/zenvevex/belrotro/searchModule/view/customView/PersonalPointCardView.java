/*
 * A card with home and work entries, a title and a scrolling strip. Each entry has two states:
 * set, which shows its own icon and uses the first click listener, and unset, which shows a plus
 * icon and uses the alternate listener. Every state change reapplies the current theme, because
 * the colours depend on both the theme and each entry's state. The listener setters reapply the
 * stored state, so listeners and states may be set in either order.
 */
package org.zenvevex.belrotro.searchModule.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.maps.search.module.R;

public class PersonalPointCardView extends MaterialCardView {

    /**
     * Attached to the home entry while homeState is true; homeAltClickListener is attached while
     * it is false. The work pair follows the same rule.
     */
    public View.OnClickListener homeClickListener;
    public View.OnClickListener homeAltClickListener;

    public View.OnClickListener workClickListener;
    public View.OnClickListener workAltClickListener;

    public ImageView homeIcon;
    public ImageView workIcon;
    public TextView homeText;
    public TextView workText;
    public TextView titleText;
    public LinearLayout mainLayout;
    public LinearLayout homeLayout;
    public LinearLayout workLayout;
    public HorizontalScrollView scrollView;
    public View firstDivider, secondDivider;
    /**
     * Both states start false, so before any update the entries are treated as unset.
     */
    public boolean homeState;
    public boolean workState;
    public boolean darkTheme;

    public PersonalPointCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this card, so the finds below search its children.
        View rootView = layoutInflater.inflate(R.layout.layout_personal_point, PersonalPointCardView.this, true);
        homeLayout = rootView.findViewById(R.id.home_layout_item);
        workLayout = rootView.findViewById(R.id.work_layout_item);
        mainLayout = rootView.findViewById(R.id.main_layout_item);

        firstDivider = rootView.findViewById(R.id.home_divider_view);
        secondDivider = rootView.findViewById(R.id.work_divider_view);

        homeIcon = rootView.findViewById(R.id.home_icon);
        workIcon = rootView.findViewById(R.id.work_icon);

        homeText = rootView.findViewById(R.id.home_frame);
        workText = rootView.findViewById(R.id.work_frame);
        titleText = rootView.findViewById(R.id.picked_destinations_phrase);

        scrollView = rootView.findViewById(R.id.personal_point_card_scroll);
    }

    /**
     * Reapplies the current state so the matching new listener is attached straight away instead
     * of waiting for the next state change.
     */
    public void setHomeClickListeners(OnClickListener redirectToHomeListener, OnClickListener setUpHomeListener) {
        this.homeClickListener = redirectToHomeListener;
        this.homeAltClickListener = setUpHomeListener;
        updateHomeState(homeState);
    }

    public void setWorkClickListeners(OnClickListener redirectToWorkListener, OnClickListener setUpWorkListener) {
        this.workClickListener = redirectToWorkListener;
        this.workAltClickListener = setUpWorkListener;
        updateWorkState(workState);
    }

    /**
     * Before setHomeClickListeners runs, both listeners are null, so the entry gets a null click
     * listener. The theme is reapplied last because its colours depend on homeState.
     */
    public void updateHomeState(boolean state) {
        homeState = state;
        if (state) {
            homeIcon.setImageResource(R.drawable.belrotro_splash_home_icon);
            homeLayout.setOnClickListener(homeClickListener);
        } else {
            homeIcon.setImageResource(R.drawable.ic_plus_active);
            homeLayout.setOnClickListener(homeAltClickListener);
        }
        setTheme(darkTheme);
    }

    public void updateWorkState(boolean state) {
        workState = state;
        if (state) {
            workIcon.setImageResource(R.drawable.belrotro_splash_work_icon);
            workLayout.setOnClickListener(workClickListener);
        } else {
            // The unset work entry uses a different plus drawable from the unset home entry.
            workIcon.setImageResource(R.drawable.ic_plus_inactive);
            workLayout.setOnClickListener(workAltClickListener);
        }
        setTheme(darkTheme);
    }

    public void setClickListener(OnClickListener listener) {
        mainLayout.setOnClickListener(listener);
    }

    /**
     * Takes a Boolean that is unboxed at the first line, so null throws NullPointerException.
     * Callers passing a primitive are autoboxed.
     */
    public void setTheme(final Boolean darkTheme) {
        this.darkTheme = darkTheme;

        int textColor;
        int iconColor;
        int dividerColor;
        int scrollViewBackgroundColor;

        if (darkTheme) {
            textColor = Color.WHITE;
            iconColor = getResources().getColor(R.color.color_disabled_white);
            dividerColor = getResources().getColor(R.color.color_navigation_divider);
            scrollViewBackgroundColor = getResources().getColor(R.color.color_night);
        } else {
            textColor = getResources().getColor(R.color.color_night);
            iconColor = getResources().getColor(R.color.color_independent_blue);
            dividerColor = getResources().getColor(R.color.color_navigation_simply_divider);
            scrollViewBackgroundColor = getResources().getColor(R.color.color_limit_gray);
        }

        // All three texts get the theme colour first; the state checks below then override the
        // colours of unset entries.
        homeText.setTextColor(textColor);
        workText.setTextColor(textColor);
        titleText.setTextColor(textColor);

        firstDivider.setBackgroundColor(dividerColor);
        secondDivider.setBackgroundColor(dividerColor);

        scrollView.setBackgroundColor(scrollViewBackgroundColor);

        // Example: dark theme with home unset gives the home icon and text the disabled-white
        // colour, while a set work entry keeps white text and no icon tint.
        if (homeState) {
            homeText.setTextColor(textColor);
            homeIcon.setColorFilter(null);
        } else {
            homeIcon.setColorFilter(iconColor);
            homeText.setTextColor(iconColor);
        }

        if (workState) {
            workText.setTextColor(textColor);
            workIcon.setColorFilter(null);
        } else {
            workIcon.setColorFilter(iconColor);
            workText.setTextColor(iconColor);
        }
    }
}
