/*
 * Linear layout manager that always reports a right-to-left layout, so items are placed from the
 * right whatever the device's layout direction.
 */
package org.zenvevex.belrotro.searchModule.view.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RTLLinearLayoutManager extends LinearLayoutManager {

    public RTLLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
