/*
 * Inflates item_divider into itself and keeps its dividerView child. setDarkMode then colors that
 * child with the dark or light divider color.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.explore.R;

public class DividerView extends FrameLayout {

    private final View divider;

    public DividerView(Context context) {
        super(context);
        inflate(getContext(), R.layout.item_divider, this);
        divider = findViewById(R.id.dividerView);
    }

    /**
     * The Boolean is unboxed, so null throws NullPointerException; the color resolves against the
     * divider's own context.
     */
    public void setDarkMode(Boolean darkMode) {
        if (darkMode) {
            divider.setBackgroundColor(ContextCompat.getColor(divider.getContext(), R.color.colorDarkDivider));
        } else {
            divider.setBackgroundColor(ContextCompat.getColor(divider.getContext(), R.color.colorLightDivider));
        }
    }
}
