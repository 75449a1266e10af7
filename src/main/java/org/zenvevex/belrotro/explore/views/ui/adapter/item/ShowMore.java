/*
 * Shows a "show more" row by inflating item_show_more into itself and giving it the theme's
 * selectable background for touch feedback. Clicks go to a listener set on the whole row, and
 * setDarkMode swaps the icon drawable and the title color between the dark and light variants.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.zenvevex.belrotro.explore.R;

public class ShowMore extends FrameLayout {

    private ImageView moreIcon;
    private TextView moreTitle;

    public ShowMore(Context context) {
        super(context);
        initViews(FrameLayout.inflate(context, R.layout.item_show_more, this));
        // Reads selectableItemBackground from the current theme; an unresolved attribute gives 0,
        // and the array is recycled before the id is used.
        TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.selectableItemBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        this.setBackgroundResource(background);
    }

    /**
     * Works on the inflated result, which is this layout itself, so both children must exist in
     * item_show_more.
     */
    private void initViews(View view) {
        moreIcon = view.findViewById(R.id.imageView);
        moreTitle = view.findViewById(R.id.title);
    }

    public void listener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setDarkMode(boolean darkMode) {
        // true picks the dark icon and night title color, false the light pair.
        if (darkMode) {
            moreIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_more_dark));
            moreTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNightExplore));
        }else {
            moreIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_more_light));
            moreTitle.setTextColor(getResources().getColor(R.color.colorPrimaryLightExplore));
        }
    }
}
