/*
 * Compound view, inflated from one layout, showing shortcuts for the home point, the work point
 * and a section for other personal points. Home and work each have two click listeners: one for
 * when the point is saved and one for when it is not. updateHome and updateWork pick the listener
 * and icon from the saved flag, then call setTheme to repaint the day or night colours. Flags and
 * listeners are kept in fields, so calls can come in any order: setting listeners or the theme
 * later reapplies what was set earlier.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import searchmodule.R;

public class PersonalPointLinearLayout extends LinearLayout {


    private LinearLayout mHomePersonalPointLinearLayout;
    private LinearLayout mWorkPersonalPointLinearLayout;
    private LinearLayout mPersonalPointLinearLayout;
    private LinearLayout otherPersonalPointSectionLinearLayout;
    private View mPersonalPointSeparator2;
    private View mPersonalPointSeparator1;
    private TextView mNameOfHomePersonalPointTextView;
    private TextView mNameOfWorkPersonalPointTextView;
    private TextView mNameOfPersonalPointTextView;

    private ImageView mHomeImageView;
    private ImageView mWorkSpaceImageView;
    private ImageView otherPersonalPointsImageView;

    private FrameLayout otherPersonalPointsIconFrameLayout;
    private FrameLayout nameOfHomePointIconFrameLayout;
    private FrameLayout nameOfWorkPointIconFrameLayout;

    /**
     * Last saved flags and night mode, kept so that each repaint or listener swap reuses the most
     * recent values.
     */
    private boolean isHomeSet;
    private boolean isWorkSet;
    private boolean isNight;

    /**
     * Listeners for the home and work shortcuts. Which one is attached depends on the matching
     * saved flag.
     */
    private View.OnClickListener mHomeNotExistClickListener;
    private View.OnClickListener mHomeExistClickListener;
    private View.OnClickListener mWorkNotExistClickListener;
    private View.OnClickListener mWorkExistClickListener;

    public PersonalPointLinearLayout(@NonNull Context context) {
        super(context);
        initComponents(context);
    }

    public PersonalPointLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initComponents(context);
    }

    public PersonalPointLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponents(context);
    }

    private void initComponents(Context context) {
        // Attaches the layout's views as children of this view. The returned view is this layout,
        // so the lookups below search the inflated children.
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.view_personal_point, this, true);

        otherPersonalPointSectionLinearLayout = view.findViewById(R.id.otherPersonalPointSectionLinearLayout);
        mHomePersonalPointLinearLayout = view.findViewById(R.id.homePersonalPointLinearLayout);
        mWorkPersonalPointLinearLayout = view.findViewById(R.id.workPersonalPointLinearLayout);
        mPersonalPointLinearLayout = view.findViewById(R.id.personalPointLinearLayout);

        mPersonalPointSeparator2 = view.findViewById(R.id.personalPointSeparator2);
        mPersonalPointSeparator1 = view.findViewById(R.id.personalPointSeparator1);

        mHomeImageView = view.findViewById(R.id.homeImageView);
        mWorkSpaceImageView = view.findViewById(R.id.workSpaceImageView);
        otherPersonalPointsImageView = view.findViewById(R.id.otherPersonalPointsImageView);

        otherPersonalPointsIconFrameLayout = view.findViewById(R.id.otherPersonalPointsIconFrameLayout);
        nameOfWorkPointIconFrameLayout = view.findViewById(R.id.nameOfWorkPointIconFrameLayout);
        nameOfHomePointIconFrameLayout = view.findViewById(R.id.nameOfHomePointIconFrameLayout);

        mNameOfHomePersonalPointTextView = view.findViewById(R.id.nameOfHomePersonalPointTextView);
        // Home and work labels get fixed text here. The other-points label gets no text here, only
        // a colour in setTheme.
        mNameOfHomePersonalPointTextView.setText(context.getString(R.string.home));
        mNameOfWorkPersonalPointTextView = view.findViewById(R.id.nameOfWorkPersonalPointTextView);
        mNameOfWorkPersonalPointTextView.setText(context.getString(R.string.work));
        mNameOfPersonalPointTextView = view.findViewById(R.id.nameOfPersonalPointTextView);
    }

    public void setClickListener(View.OnClickListener listener) {
        // Applies to the other personal points section only; home and work have their own
        // listeners.
        mPersonalPointLinearLayout.setOnClickListener(listener);
    }

    public void setHomeClickListeners(View.OnClickListener existListener, View.OnClickListener notExistListener) {
        mHomeExistClickListener = existListener;
        mHomeNotExistClickListener = notExistListener;

        // Reapplies the current flag so the new listener is attached at once, not only on the next
        // updateHome.
        updateHome(isHomeSet);
    }

    public void setTheme(Boolean isNight) {
        // Stored before the guard so later updateHome and updateWork calls repaint in this mode.
        // The Boolean is unboxed when stored.
        this.isNight = isNight;

        if (getContext() == null)
            return;

        int textColor, iconColor, backgroundDifferentColor, backgroundColor, backgroundIconTint;
        // Each of the five colours has a day and a night resource. They are then spread over the
        // labels, separators, section background and icon backgrounds.
        if (isNight) {
            textColor = getResources().getColor(R.color.personal_point_text_night);
            iconColor = getResources().getColor(R.color.personal_point_icon_night);
            backgroundDifferentColor = getResources().getColor(R.color.personal_point_separator_night);
            backgroundColor = getResources().getColor(R.color.personal_point_section_background_night);
            backgroundIconTint = getResources().getColor(R.color.personal_point_icon_background_night);
        } else {
            textColor = getResources().getColor(R.color.personal_point_text_day);
            iconColor = getResources().getColor(R.color.personal_point_icon_day);
            backgroundDifferentColor = getResources().getColor(R.color.personal_point_separator_day);
            backgroundColor = getResources().getColor(R.color.personal_point_section_background_day);
            backgroundIconTint = getResources().getColor(R.color.personal_point_icon_background_day);
        }


        mNameOfHomePersonalPointTextView.setTextColor(textColor);
        mNameOfWorkPersonalPointTextView.setTextColor(textColor);
        mNameOfPersonalPointTextView.setTextColor(textColor);


        // The other-points icon is tinted with the text colour, not the icon colour.
        otherPersonalPointsImageView.setColorFilter(textColor);


        mPersonalPointSeparator2.setBackgroundColor(backgroundDifferentColor);
        mPersonalPointSeparator1.setBackgroundColor(backgroundDifferentColor);
        otherPersonalPointSectionLinearLayout.setBackgroundColor(backgroundColor);

        nameOfHomePointIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundIconTint));
        nameOfWorkPointIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundIconTint));
        otherPersonalPointsIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundIconTint));

        // A saved home or work point shows its icon in its own colours, while an unsaved one is
        // tinted with the theme's icon colour. Example: isHomeSet false at night puts the night
        // icon colour filter on the home icon.
        if (isHomeSet)
            mHomeImageView.setColorFilter(null);
        else
            mHomeImageView.setColorFilter(iconColor);

        if (isWorkSet)
            mWorkSpaceImageView.setColorFilter(null);
        else
            mWorkSpaceImageView.setColorFilter(iconColor);

    }

    public void setWorkClickListeners(View.OnClickListener existListener, View.OnClickListener notExistListener) {
        mWorkExistClickListener = existListener;
        mWorkNotExistClickListener = notExistListener;

        // As with home, this attaches the matching listener right away.
        updateWork(isWorkSet);
    }

    public void updateHome(boolean isHomeSet) {
        this.isHomeSet = isHomeSet;
        if (this.isHomeSet) {
            mHomeImageView.setImageResource(R.drawable.ic_home_set);
            mHomePersonalPointLinearLayout.setOnClickListener(mHomeExistClickListener);
        } else {
            mHomeImageView.setImageResource(R.drawable.ic_home_not_set);
            mHomePersonalPointLinearLayout.setOnClickListener(mHomeNotExistClickListener);
        }
        // Repainting is needed because the icon's colour filter depends on the saved flag that
        // just changed.
        setTheme(isNight);
    }

    public void updateWork(boolean isWorkSet) {
        this.isWorkSet = isWorkSet;
        if (this.isWorkSet) {
            mWorkSpaceImageView.setImageResource(R.drawable.ic_work_set);
            mWorkPersonalPointLinearLayout.setOnClickListener(mWorkExistClickListener);
        } else {
            mWorkSpaceImageView.setImageResource(R.drawable.ic_work_not_set);
            mWorkPersonalPointLinearLayout.setOnClickListener(mWorkNotExistClickListener);
        }
        // Reapplies the theme so the work icon's filter matches the new flag.
        setTheme(isNight);
    }

}
