/*
 * Inflates a fixed layout into this LinearLayout, keeps its child views in fields, and drives two
 * toggle options whose boolean state picks each option's icon, click listener and icon tint. State
 * setters, listener setters and the drawable setter all finish by calling setTheme with the stored
 * dark flag, so colors and tints are recomputed after every change. The constructor runs initViews
 * before anything else, and every other method depends on that because they read the view fields
 * directly.
 */
package view.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ColorIds;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.ResDrawable;
import unnamed.ResString;

public class PersonalPointLinearLayout extends LinearLayout {

    public LinearLayout topContainer;
    public LinearLayout firstOptionLayout, secondOptionLayout, actionLayout;
    public View firstDivider, secondDivider;
    public ImageView firstIcon, secondIcon, thirdIcon;
    public FrameLayout firstFrame, secondFrame, thirdFrame;
    public TextView firstLabel, secondLabel, thirdLabel;

    public OnClickListener firstActiveListener, firstInActiveListener;
    public OnClickListener secondActiveListener, secondInActiveListener;

    /**
     * True selects the active listener and active icon for that option, false the inactive ones;
     * both start false until a setter changes them.
     */
    public boolean firstState;
    public boolean secondState;
    public boolean isDarkTheme;
    /**
     * Optional icon overrides; a null one falls back to a bundled resource, and a non-null
     * inactive one also stops setTheme from tinting that icon gray.
     */
    public Drawable firstActiveDrawable, secondActiveDrawable, firstInactiveDrawable, secondInactiveDrawable;


    public PersonalPointLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public final void initViews(Context context) {

        // With attachToRoot set to true the call returns this layout itself, so the lookups below
        // search the children just added to it.
        View view = LayoutInflater.from(context).inflate(LayoutRes.user_point_layout_men,
                this, true);

        topContainer = view.findViewById(IdRes.upl_top_info_wrapper);

        firstOptionLayout = view.findViewById(IdRes.upl_my_girl_friend_layout);
        secondOptionLayout = view.findViewById(IdRes.upl_my_boy_friend_layout);
        actionLayout = view.findViewById(IdRes.upl_action_layout);

        firstDivider = view.findViewById(IdRes.upl_first_divider);
        secondDivider = view.findViewById(IdRes.upl_second_divider);

        firstIcon = view.findViewById(IdRes.upl_my_girl_friend_icon);
        secondIcon = view.findViewById(IdRes.upl_my_boy_friend_icon);
        thirdIcon = view.findViewById(IdRes.upl_goldy_icon);

        firstFrame = view.findViewById(IdRes.upl_my_girl_friend_icon_frame);
        secondFrame = view.findViewById(IdRes.upl_my_boy_friend_icon_frame);
        thirdFrame = view.findViewById(IdRes.upl_goldy_icon_frame);

        firstLabel = view.findViewById(IdRes.upl_my_girl_friend_label);
        firstLabel.setText(context.getString(ResString.my_girl));

        secondLabel = view.findViewById(IdRes.upl_my_boy_friend_label);
        secondLabel.setText(context.getString(ResString.my_boy));

        thirdLabel = view.findViewById(IdRes.upl_goldy_label);

    }


    /**
     * Reapplying the current state installs the matching listener at once; without it the new
     * listeners would stay unused until the next setFirstState call.
     */
    public void setFirstClickListeners(OnClickListener activeListener, OnClickListener inActiveListener) {
        this.firstActiveListener = activeListener;
        this.firstInActiveListener = inActiveListener;
        setFirstState(firstState);
    }

    public void setSecondClickListeners(OnClickListener activeListener, OnClickListener inActiveListener) {
        this.secondActiveListener = activeListener;
        this.secondInActiveListener = inActiveListener;
        setSecondState(secondState);
    }

    /**
     * Four cases: inactive with an override shows the override, inactive without one shows the
     * gray resource, active with an override shows the override, and active without one shows the
     * default resource.
     */
    public final void updateFirstIcon(){
        if(!firstState && firstInactiveDrawable != null)
            firstIcon.setImageDrawable(firstInactiveDrawable);
        else if (!firstState)
            firstIcon.setImageResource(ResDrawable.ic_my_chick_friend_gray);
        else
        if(firstActiveDrawable != null)
            firstIcon.setImageDrawable(firstActiveDrawable);
        else
            firstIcon.setImageResource(ResDrawable.ic_my_chick_friend1);
    }

public final void updateSecondIcon(){
    if(!secondState && secondInactiveDrawable != null)
        secondIcon.setImageDrawable(secondInactiveDrawable);
    else if (!secondState)
        secondIcon.setImageResource(ResDrawable.ic_my_man_friend_gray);
    else
    if(secondActiveDrawable != null)
        secondIcon.setImageDrawable(secondActiveDrawable);
    else
        secondIcon.setImageResource(ResDrawable.ic_my_men_friend1);
}

    /**
     * The icon is set before setTheme runs because the tint choice depends on both the new state
     * and whether an inactive override exists. For example, switching to false with no override
     * shows the gray resource, and setTheme then tints it with the icon color.
     */
    public void setFirstState(boolean firstState) {
        this.firstState = firstState;
        updateFirstIcon();
        firstOptionLayout.setOnClickListener(firstState ? firstActiveListener : firstInActiveListener);
        setTheme(isDarkTheme);
    }

    public void setSecondState(boolean secondState) {
        this.secondState = secondState;
        updateSecondIcon();
        secondOptionLayout.setOnClickListener(secondState ? secondActiveListener : secondInActiveListener);
        setTheme(isDarkTheme);
    }

    public void setClickListener(OnClickListener clickListener) {
        actionLayout.setOnClickListener(clickListener);
    }


    /**
     * The flag is stored before the context check, so later state and drawable changes reuse it
     * even when this call returns early.
     */
    public void setTheme(Boolean darkTheme) {

        this.isDarkTheme = darkTheme;

        if (getContext() == null) return;

        // Each of the five colors is picked once per theme branch and then shared by several views
        // below.
        int textL, iconL, divL, topL, buttonL;

        if (darkTheme) {
            textL = getResources().getColor(ColorIds.whiteText);
            iconL = getResources().getColor(ColorIds.grayLight);
            divL = getResources().getColor(ColorIds.Black4);
            topL = getResources().getColor(ColorIds.darkRectangleColor);
            buttonL = getResources().getColor(ColorIds.Black1);
        } else {
            textL = getResources().getColor(ColorIds.blueText);
            iconL = getResources().getColor(ColorIds.grayIconColor);
            divL = getResources().getColor(ColorIds.grayDiv);
            topL = getResources().getColor(ColorIds.divColor);
            buttonL = getResources().getColor(ColorIds.grayAcc);
        }

        firstLabel.setTextColor(textL);
        secondLabel.setTextColor(textL);
        thirdLabel.setTextColor(textL);
        // The third icon is tinted with the text color, not the icon color, so it follows the
        // labels in both themes.
        thirdIcon.setColorFilter(textL);

        firstDivider.setBackgroundColor(divL);
        secondDivider.setBackgroundColor(divL);

        topContainer.setBackgroundColor(topL);

        // A tint list is used rather than a background color, so the existing background drawable
        // of each frame keeps its shape and only its color changes.
        thirdFrame.setBackgroundTintList(ColorStateList.valueOf(buttonL));
        secondFrame.setBackgroundTintList(ColorStateList.valueOf(buttonL));
        firstFrame.setBackgroundTintList(ColorStateList.valueOf(buttonL));

        // Only the default gray resource receives the icon tint; active icons and supplied
        // inactive drawables have their filter cleared so they show their own colors.
        if(!firstState && firstInactiveDrawable == null)
            firstIcon.setColorFilter(iconL);
        else
            firstIcon.setColorFilter(null);

        if(!secondState && secondInactiveDrawable == null)
            secondIcon.setColorFilter(iconL);
        else
            secondIcon.setColorFilter(null);



    }

    /**
     * Any argument may be null and falls back to a bundled resource. The icons are refreshed
     * first, and setTheme then recomputes the tints for the new drawables.
     */
    public void setDrawables(Drawable firstActiveDrawable, Drawable secondActiveDrawable, Drawable firstInactiveDrawable, Drawable secondInactiveDrawable) {
        this.firstActiveDrawable = firstActiveDrawable;
        this.secondActiveDrawable = secondActiveDrawable;
        this.firstInactiveDrawable = firstInactiveDrawable;
        this.secondInactiveDrawable = secondInactiveDrawable;
        updateFirstIcon();
        updateSecondIcon();
        setTheme(isDarkTheme);
    }
}
