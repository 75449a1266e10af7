/*
 * Forwards each confirmed single tap to an optional OnTapListener, then returns the base class
 * result, so GestureHandlingView still decides whether the event is consumed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class TapDetectingView extends GestureHandlingView {
    public OnTapListener tapListener;

    public interface OnTapListener {
        void onTap();
    }

    public TapDetectingView(Context context) {
        super(context);
    }

    public void setTapListener(OnTapListener onTapListener) {
        this.tapListener = onTapListener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        OnTapListener onTapListener = this.tapListener;
        // With no listener set, the tap goes only to the base class.
        if (onTapListener != null) {
            onTapListener.onTap();
        }
        return super.onSingleTapConfirmed(e);
    }
}
