/*
 * Shows a card with two personal-point slots, home and work, plus a general personal-point entry,
 * each a clickable row inside a horizontal scroll area. For each slot, callers register two click
 * listeners, one for when the point is set and one for when it is not. They then report the slot's
 * state through updateHome and updateWork. Each state change swaps the slot's icon, binds the
 * matching listener and reapplies the theme. setTheme is where colours are chosen, from the shared
 * isHomeSet, isWorkSet and isNight flags.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import o.d.c.i0.e_2;
import o.d.c.i0.g_2;
import o.d.c.i0.h_2;
import o.d.c.i0.i_2;
import o.d.c.i0.j_2;

public class PersonalPointCardView extends MaterialCardView {

    private LinearLayout mHomePersonalPointLinearLayout, mWorkPersonalPointLinearLayout
            , mPersonalPointLinearLayout;
    private View mPersonalPointSeparator1, mPersonalPointSeparator2;
    private ImageView mHomeImageView, mWorkSpaceImageView;
    private TextView mNameOfHomePersonalPointTextView, mNameOfWorkPersonalPointTextView
            , mNameOfPersonalPointTextView;
    private HorizontalScrollView mPPHorizontalScrollView;
    /**
     * Listeners are held here so updateHome and updateWork can bind whichever one fits the current
     * state; each stays null until its setter runs.
     */
    private OnClickListener mHomeExistClickListener, mHomeNotExistClickListener
            , mWorkExistClickListener, mWorkNotExistClickListener;
    /**
     * State flags shared by the update methods and setTheme; all start false, so before any call
     * both slots are treated as unset with the day palette.
     */
    private boolean isHomeSet, isWorkSet, isNight;


    public PersonalPointCardView(@NonNull Context context) {
        super(context);
        initComponents(context);
    }

    public PersonalPointCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initComponents(context);
    }

    public PersonalPointCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponents(context);
    }

    /**
     * Inflates the layout, attaches it to this card and caches the child views the other methods
     * use; all three constructors call it. The home, work and general labels are set once here and
     * are not changed by the other methods.
     */
    private void initComponents(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(i_2.v, this, true);
        mHomePersonalPointLinearLayout = view.findViewById(h_2.G);
        mWorkPersonalPointLinearLayout = view.findViewById(h_2.X0);
        mPersonalPointLinearLayout = view.findViewById(h_2.j0);

        mPersonalPointSeparator2 = view.findViewById(h_2.l0);
        mPersonalPointSeparator1 = view.findViewById(h_2.k0);

        mHomeImageView = view.findViewById(h_2.E);
        mWorkSpaceImageView = view.findViewById(h_2.Y0);
        mNameOfHomePersonalPointTextView = view.findViewById(h_2.Z);
        mNameOfHomePersonalPointTextView.setText(context.getString(j_2.A));
        mNameOfWorkPersonalPointTextView = view.findViewById(h_2.b0);
        mNameOfWorkPersonalPointTextView.setText(context.getString(j_2.g0));
        mNameOfPersonalPointTextView = view.findViewById(h_2.a0);
        // The int overload of setText resolves the string resource itself, so no getString call is
        // needed for this label.
        mNameOfPersonalPointTextView.setText(j_2.P);

        mPPHorizontalScrollView = view.findViewById(h_2.a);

    }

    /**
     * Only the general entry row gets this listener; the home and work rows are bound separately
     * through updateHome and updateWork.
     */
    public void setClickListener(OnClickListener onClickListener) {
        mPersonalPointLinearLayout.setOnClickListener(onClickListener);
    }

    public void setHomeClickListeners(OnClickListener existOnClickListener, OnClickListener notExistOnClickListener) {
        mHomeExistClickListener = existOnClickListener;

        mHomeNotExistClickListener = notExistOnClickListener;

        // Rebinding with the current flag attaches the new listener right away; without it the row
        // keeps its earlier or null listener until the next updateHome call.
        updateHome(isHomeSet);
    }

    public void setTheme(Boolean isNight) {
        this.isNight = isNight;
        if (getContext() == null) return;

        int textViewColor, imageViewColor;
        int separatorColor;
        int bgColor;

        // Night uses white for labels; each branch also picks the dimming colour for unset points,
        // the separator colour and the scroll area background.
        if (isNight) {
            textViewColor = Color.WHITE;
            imageViewColor = getResources().getColor(e_2.F);
            separatorColor = getResources().getColor(e_2.L);
            bgColor = getResources().getColor(e_2.H);
        } else {
            textViewColor = getResources().getColor(e_2.M);
            imageViewColor = getResources().getColor(e_2.E);
            separatorColor = getResources().getColor(e_2.K);
            bgColor = getResources().getColor(e_2.G);
        }

        // All three labels get the base text colour first; the home and work labels are then
        // overwritten below depending on whether each point is set.
        mNameOfHomePersonalPointTextView.setTextColor(textViewColor);
        mNameOfWorkPersonalPointTextView.setTextColor(textViewColor);
        mNameOfPersonalPointTextView.setTextColor(textViewColor);
        mPersonalPointSeparator2.setBackgroundColor(separatorColor);
        mPersonalPointSeparator1.setBackgroundColor(separatorColor);
        mPPHorizontalScrollView.setBackgroundColor(bgColor);
        // A set point shows its icon untinted with normal text, while an unset point has both icon
        // and label dimmed to imageViewColor. For example, at night with home unset and work set,
        // the home label and icon take the e_2.F colour and the work label stays white.
        if (isHomeSet) {
            mNameOfHomePersonalPointTextView.setTextColor(textViewColor);
            mHomeImageView.setColorFilter(null);

        } else {
            mHomeImageView.setColorFilter(imageViewColor);
            mNameOfHomePersonalPointTextView.setTextColor(imageViewColor);
        }

        if (isWorkSet) {
            mNameOfWorkPersonalPointTextView.setTextColor(textViewColor);
            mWorkSpaceImageView.setColorFilter(null);

        } else {
            mWorkSpaceImageView.setColorFilter(imageViewColor);
            mNameOfWorkPersonalPointTextView.setTextColor(imageViewColor);
        }
    }

    public void setWorkClickListeners(OnClickListener existOnClickListener, OnClickListener notExistOnClickListener) {
        mWorkExistClickListener = existOnClickListener;

        mWorkNotExistClickListener = notExistOnClickListener;

        updateWork(isWorkSet);
    }

    /**
     * Stores the flag before setTheme reads it, swaps the icon, and binds the exist or not-exist
     * listener saved by setHomeClickListeners, which is null if that setter has not run yet.
     */
    public void updateHome(boolean isHomeSet) {
        this.isHomeSet = isHomeSet;
        if (isHomeSet) {
            mHomeImageView.setImageResource(g_2.g);

            mHomePersonalPointLinearLayout.setOnClickListener(mHomeExistClickListener);
        } else {
            mHomeImageView.setImageResource(g_2.b);

            mHomePersonalPointLinearLayout.setOnClickListener(mHomeNotExistClickListener);
        }
        // Reapplied on every state change because setTheme picks the icon tint and label colour
        // from isHomeSet.
        setTheme(isNight);
    }

    /**
     * Mirrors updateHome for the work slot; setTheme reads isWorkSet to colour it.
     */
    public void updateWork(boolean isWorkSet) {
        this.isWorkSet = isWorkSet;
        if (isWorkSet) {
            mWorkSpaceImageView.setImageResource(g_2.p);

            mWorkPersonalPointLinearLayout.setOnClickListener(mWorkExistClickListener);
        } else {
            mWorkSpaceImageView.setImageResource(g_2.c);

            mWorkPersonalPointLinearLayout.setOnClickListener(mWorkNotExistClickListener);
        }
        setTheme(isNight);

    }
}
