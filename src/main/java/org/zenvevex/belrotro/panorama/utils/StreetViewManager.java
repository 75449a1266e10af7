/*
 * Panorama gesture view that forwards each confirmed single tap to an optional listener, then lets
 * the base class handle the same event.
 */
package org.zenvevex.belrotro.panorama.utils;

import android.content.Context;
import android.view.MotionEvent;

import panoramaview.PanoramaGestureView;

public class StreetViewManager extends PanoramaGestureView {

    public SingleTapListener singleTapListener;

    public StreetViewManager(Context context) {
        super(context);
    }
    public interface SingleTapListener {
        void onSingleTapConfirmed();
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // The null check lets the view work with no listener set, and the base result is returned
        // either way.
        if(singleTapListener != null){
            singleTapListener.onSingleTapConfirmed();
        }
        return super.onSingleTapConfirmed(event);
    }

    public void setSingleTapListener(SingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }
}
