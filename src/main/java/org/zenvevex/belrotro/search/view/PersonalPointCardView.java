/*
 * Card with three tappable entries, home, work and a general personal-points entry, inside a
 * horizontal scroller. Whether home and work exist is read from the static MainActivity.homePoint
 * and MainActivity.workPoint fields each time update or setTheme runs; nothing watches them. Home
 * and work each keep two listeners, one for an existing point and one for a missing point, which
 * the setters only store. update chooses the icon and attaches the matching listener, then calls
 * setTheme to colour it. The listener setters must therefore run before update, and update must
 * run again after either point changes.
 */
package org.zenvevex.belrotro.search.view;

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

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;

public class PersonalPointCardView extends MaterialCardView {
    private HorizontalScrollView mPPHorizontalScrollView;
    private LinearLayout mHomePersonalPointLinearLayout;
    private LinearLayout mWorkPersonalPointLinearLayout;
    private LinearLayout mPersonalPointLinearLayout;
    private View mPersonalPointSeparator2;
    private View mPersonalPointSeparator1;
    private ImageView mHomeImageView;
    private ImageView mWorkSpaceImageView;
    private TextView mNameOfHomePersonalPointTextView;
    private TextView mNameOfWorkPersonalPointTextView;
    private TextView mNameOfPersonalPointTextView;
    /**
     * Stored pairs; which one of each pair is live depends on the point's presence at the last
     * update call.
     */
    private OnClickListener mHomeExistClickListener;
    private OnClickListener mHomeNotExistClickListener;
    private OnClickListener mWorkExistClickListener;
    private OnClickListener mWorkNotExistClickListener;


    /**
     * Each constructor calls initComponents, so the view fields are assigned before any other
     * method runs.
     */
    public PersonalPointCardView(Context context) {
        super(context);
        initComponents(context);
    }

    public PersonalPointCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents(context);
    }

    public PersonalPointCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponents(context);
    }


    private void initComponents(Context context) {
        // With attachToRoot set to true, inflate returns this card, so the lookups below search
        // the card's own children.
        View v = LayoutInflater.from(context).inflate(R.layout.personal_point_card_view, this, true);
        mHomePersonalPointLinearLayout = v.findViewById(R.id.homePersonalPointLinearLayout);
        mWorkPersonalPointLinearLayout = v.findViewById(R.id.workPersonalPointLinearLayout);
        mPersonalPointLinearLayout = v.findViewById(R.id.personalPointLinearLayout);
        mPersonalPointSeparator2 = v.findViewById(R.id.personalPointSeparator2);
        mPersonalPointSeparator1 = v.findViewById(R.id.personalPointSeparator1);
        mHomeImageView = v.findViewById(R.id.homeImageView);
        mWorkSpaceImageView = v.findViewById(R.id.workSpaceImageView);
        mNameOfHomePersonalPointTextView = v.findViewById(R.id.nameOfHomePersonalPointTextView);
        mNameOfWorkPersonalPointTextView = v.findViewById(R.id.nameOfWorkPersonalPointTextView);
        mNameOfPersonalPointTextView = v.findViewById(R.id.nameOfPersonalPointTextView);
        mPPHorizontalScrollView = v.findViewById(R.id.PPHorizontalScrollView);
    }

    /**
     * Attached immediately, unlike the home and work listeners, which wait for update.
     */
    public void setClickListener(OnClickListener onClickListener) {
        mPersonalPointLinearLayout.setOnClickListener(onClickListener);
    }

    /**
     * Only stores the listeners; they take effect on the next update call.
     */
    public void setHomeClickListeners(OnClickListener homeExistClickListener, OnClickListener homeNotExistClickListener) {
        mHomeExistClickListener = homeExistClickListener;
        mHomeNotExistClickListener = homeNotExistClickListener;
    }

    /**
     * isNight is unboxed in the first if, so it must not be null. Night mode uses white text; day
     * mode uses the day colour resources.
     */
    public void setTheme(Boolean isNight) {
        int color;
        int iconColor;
        int lineColor;
        int backColor;

        if (isNight) {
            color = Color.WHITE;
            iconColor = getResources().getColor(R.color.routingAddPersonalPointNight);
            lineColor = getResources().getColor(R.color.routingSeparatorColorNight);
            backColor = getResources().getColor(R.color.routingBackgroundCardNight);
        }
        else {
            color = getResources().getColor(R.color.routingTextColorDay);
            iconColor = getResources().getColor(R.color.routingAddPersonalPointDay);
            lineColor = getResources().getColor(R.color.routingSeparatorColorDay);
            backColor = getResources().getColor(R.color.routingBackgroundCardDay);
        }
        // All labels get the normal text colour first; the blocks below then override the home or
        // work label when that point is missing, so this order must be kept.
        mNameOfHomePersonalPointTextView.setTextColor(color);
        mNameOfWorkPersonalPointTextView.setTextColor(color);
        mNameOfPersonalPointTextView.setTextColor(color);

        mPersonalPointSeparator2.setBackgroundColor(lineColor);
        mPersonalPointSeparator1.setBackgroundColor(lineColor);

        mPPHorizontalScrollView.setBackgroundColor(backColor);

        // An existing home point clears any tint so its icon shows its own colours. A missing one
        // tints both the icon and the label with iconColor to match the add icon chosen in update.
        if (MainActivity.homePoint != null)
        {
            mNameOfHomePersonalPointTextView.setTextColor(color);
            mHomeImageView.setColorFilter(null);

        }
        else
        {
            mHomeImageView.setColorFilter(iconColor);
            mNameOfHomePersonalPointTextView.setTextColor(iconColor);

        }
        // Same rule as home, applied to the work point.
        if (MainActivity.workPoint != null)
        {
            mNameOfWorkPersonalPointTextView.setTextColor(color);
            mWorkSpaceImageView.setColorFilter(null);

        }
        else
        {
            mWorkSpaceImageView.setColorFilter(iconColor);
            mNameOfWorkPersonalPointTextView.setTextColor(iconColor);
        }
    }

    /**
     * Like setHomeClickListeners, this only stores the pair until update runs.
     */
    public void setWorkClickListeners(OnClickListener workExistClickListener, OnClickListener workNotExistClickListener) {
        mWorkExistClickListener = workExistClickListener;
        mWorkNotExistClickListener = workNotExistClickListener;
    }

    /**
     * Example: homePoint is null and workPoint is set, so home gets ic_add_home and
     * mHomeNotExistClickListener, and work gets ic_work_space and mWorkExistClickListener.
     * setTheme then tints the home icon and label. If a listener was never set, null is attached
     * and the entry has no click action.
     */
    public void update(boolean isNight) {
        if (MainActivity.homePoint != null) {
            mHomeImageView.setImageResource(R.drawable.ic_home_new);
            mHomePersonalPointLinearLayout.setOnClickListener(mHomeExistClickListener);

        } else {
            mHomeImageView.setImageResource(R.drawable.ic_add_home);
            mHomePersonalPointLinearLayout.setOnClickListener(mHomeNotExistClickListener);
        }
        if (MainActivity.workPoint != null) {
            mWorkSpaceImageView.setImageResource(R.drawable.ic_work_space);
            mWorkPersonalPointLinearLayout.setOnClickListener(mWorkExistClickListener);
        } else {
            mWorkSpaceImageView.setImageResource(R.drawable.ic_add_work_space);
            mWorkPersonalPointLinearLayout.setOnClickListener(mWorkNotExistClickListener);
        }
        // Runs last so the tint matches the icons just chosen; setTheme reads the static points
        // again, so both methods see the same state.
        setTheme(isNight);
    }


}
