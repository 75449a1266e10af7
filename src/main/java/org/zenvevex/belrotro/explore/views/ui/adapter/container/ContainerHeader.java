/*
 * Builds a header row from the container_header layout, with a title text and a "more" button. The
 * constructor finds both child views once. The setters then act only on those two views. Callers
 * set the title, attach a click handler to the button, show or hide the button, and switch between
 * dark and light colors.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ContainerHeader extends ConstraintLayout {

    private final TextView title;
    private final MaterialButton moreView;

    public ContainerHeader(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views to this layout, so the findViewById
        // calls below must run after it or both fields would be null.
        inflate(getContext(), R.layout.container_header,this);
        title = findViewById(R.id.title);
        moreView = findViewById(R.id.moreView);

        ViewUtils.setLTR(this);
    }

    public void setTitle(CharSequence recyclerTitle) {
        title.setText(recyclerTitle);
    }

    public void listener(View.OnClickListener click) {
        moreView.setOnClickListener(click);
    }

    public void hasLoadMore(boolean hasLoad){
        // INVISIBLE rather than GONE keeps the button's space reserved in the layout when
        // load-more is off.
        moreView.setVisibility(hasLoad ? VISIBLE : INVISIBLE);
    }

    public void setDarkMode(boolean isDarkMode){
        // Dark mode uses a white title, and light mode uses a black one. The button's text and
        // icon tint always get the same primary color, night or light, so they match.
        if (isDarkMode){
            title.setTextColor(ContextCompat.getColor(title.getContext() , R.color.white));
            moreView.setTextColor(getResources().getColor(R.color.colorPrimaryNightExplore));
            moreView.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryNightExplore)));
        } else{
            title.setTextColor(ContextCompat.getColor(title.getContext() , R.color.black));
            moreView.setTextColor(getResources().getColor(R.color.colorPrimaryLightExplore));
            moreView.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryLightExplore)));

        }
    }
}
