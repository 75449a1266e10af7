package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * STAND-IN for the panorama viewer's view (outside code that no registry serves; the real one
 * draws the scene with OpenGL and turns the camera with touch and gyro). This one draws nothing:
 * it keeps what callers set, hands touches to a gesture detector so that confirmed single taps
 * reach {@link #onSingleTapConfirmed}, and ignores touches while released or interaction is paused.
 */
public class GestureHandlingView extends GestureDetector.SimpleOnGestureListener {
    public final View view;
    public final GestureDetector detector;
    public PanoramaScene scene;
    public boolean touchEnabled, zoomEnabled, gyroEnabled, autoRotationEnabled, tapEnabled, debugEnabled;
    public boolean paused, interactionPaused, released;
    public int fps;
    public float gyroSensitivity, panningSensitivity;

    public GestureHandlingView(Context context) {
        view = new View(context);
        detector = new GestureDetector(context, this);
    }

    public void attachTo(ViewGroup parent) {
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initialize() {
        released = false;
    }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }
    public void setGyroEnabled(boolean enabled) { gyroEnabled = enabled; }
    public void setAutoRotationEnabled(boolean enabled) { autoRotationEnabled = enabled; }
    public void setTapEnabled(boolean enabled) { tapEnabled = enabled; }
    public void setDebugEnabled(boolean enabled) { debugEnabled = enabled; }
    public void setFps(int fps) { this.fps = fps; }
    public void setGyroSensitivity(float sensitivity) { gyroSensitivity = sensitivity; }
    public void setPanningSensitivity(float sensitivity) { panningSensitivity = sensitivity; }
    public void setScene(PanoramaScene scene) { this.scene = scene; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void pauseInteraction() { interactionPaused = true; }
    public void resumeInteraction() { interactionPaused = false; }

    public void release() {
        released = true;
        scene = null;
    }

    /** Whether the touch was taken: never while released, touch is off or interaction is paused. */
    public boolean handleTouchEvent(MotionEvent event) {
        return !released && touchEnabled && !interactionPaused && detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return tapEnabled;
    }
}
