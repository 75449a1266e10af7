package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;

/**
 * The map view a screen puts in one of its containers. It is its own container: getView returns
 * this view. A camera listener hears of each move through the map's event listener; a move that
 * starts while a finger is on the map is the user's gesture, any other one the app's.
 */
public class MapContainerView extends MapView implements MapViewContainer {
    private boolean touching;
    private boolean moving;

    public MapContainerView(Context context) {
        this(context, null);
    }

    public MapContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void destroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        delete();
    }

    @Override
    public void setCameraListener(final CameraListener listener) {
        setMapEventListener(listener == null ? null : new MapEventListener() {
            @Override
            public void onMapMoved() {
                if (!moving) {
                    moving = true;
                    listener.onCameraMoveStarted(touching ? MoveReason.GESTURE : MoveReason.ANIMATION);
                }
                listener.onCameraMove();
            }

            @Override
            public void onMapStable() {
                moving = false;
                listener.onCameraIdle();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return super.onTouchEvent(event);
    }

    /**
     * Builds a map view filling the given container and adds it there, so callers must not add it
     * again.
     */
    public static MapViewContainer attach(ViewGroup container) {
        MapContainerView view = new MapContainerView(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
