/*
 * Row view that inflates a show-more layout holding an icon and a title, and gives itself the
 * theme's selectable item background. setDarkMode switches the icon and title colour between light
 * and dark variants, and a click anywhere on the row goes to the handler set through listener.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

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
        View view = inflate(context, R.layout.item_show_more, this);
        initViews(view);
        // Reads the theme's selectableItemBackground as a resource id. If the attribute does not
        // resolve, getResourceId returns the default 0 and setBackgroundResource(0) leaves no
        // background. The TypedArray is recycled once the int is read, since only that int is
        // kept.
        TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        int backgroundResource = array.getResourceId(0, 0);
        array.recycle();
        setBackgroundResource(backgroundResource);
    }

    private void initViews(View view) {
        moreIcon = view.findViewById(R.id.imageView);
        moreTitle = view.findViewById(R.id.title);
    }

    /**
     * The handler is set on this whole view, so passing null removes any handler.
     */
    public void listener(@org.jetbrains.annotations.Nullable OnClickListener listener) {
        setOnClickListener(listener);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setDarkMode(boolean isNightMode) {
        // Night mode picks the dark icon and the night primary colour; otherwise the light pair is
        // used, so each call fully sets both views.
        if (isNightMode) {
            moreIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_more_dark));
            moreTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNightExplore));
        } else {
            moreIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_more_light));
            moreTitle.setTextColor(getResources().getColor(R.color.colorPrimaryLightExplore));
        }
    }
}
