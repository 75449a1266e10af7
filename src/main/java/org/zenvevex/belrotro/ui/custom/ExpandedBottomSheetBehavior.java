/*
 * Hands touch interception to the Material bottom sheet behavior, but swallows any
 * NullPointerException thrown there.
 */
package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ExpandedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ExpandedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try{
            return super.onInterceptTouchEvent(parent, child, event);
        }
        catch (NullPointerException ex){
            // The failed interception is reported as not intercepting, so the event still reaches
            // the sheet's child views.
            return false;
        }
        }

}
