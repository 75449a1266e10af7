/*
 * Map view that sends render requests through a RenderController instead of straight to the GL
 * surface. The controller is handed a callback to the parent's requestRender, so it alone decides
 * when a real render is issued, and the battery-saver and FPS-limit flags are forwarded to it.
 * After each drawn frame an optional listener is notified.
 */
package org.zenvevex.belrotro.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.rallevia.ui.MapView;

import fs.RenderController;

import javax.microedition.khronos.opengles.GL10;

public class BelrotroMapView extends MapView {
    public OnDrawFrameEventListener onDrawFrameEventListener;
    public final RenderController renderController;
    public BelrotroMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The controller gets the parent's requestRender, not this class's override; passing
        // this::requestRender would send the controller's own render calls back into itself.
        renderController = new RenderController(this::callSuperRequestRender);
    }
    // Renders directly, bypassing the controller used by requestRender()
    private void callSuperRequestRender() {
        super.requestRender();
    }
    public void refreshFrame() {
        renderController.refresh();
    }
    public OnDrawFrameEventListener getOnDrawFrameEventListener() {
        return onDrawFrameEventListener;
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl10) {
        super.onDrawFrame(gl10);
        // Read into a local so that a concurrent call to setOnDrawFrameEventListener(null) between
        // the null check and the call cannot cause a NullPointerException.
        OnDrawFrameEventListener listener = onDrawFrameEventListener;
        if (listener != null) {
            listener.onFrame();
        }
    }
    @Override
    public void requestRender() {
        renderController.requestRender();
    }
    public interface OnDrawFrameEventListener {
        void onFrame();
    }

    public void setIsBatterySaverActive(boolean isActive) {
        renderController.setBatterySaverActive(isActive);
    }
    public void setIsFpsLimited(boolean isActive) {
        renderController.setFpsLimited(isActive);
    }
    public void setOnDrawFrameEventListener(OnDrawFrameEventListener onDrawFrameEventListener) {
        this.onDrawFrameEventListener = onDrawFrameEventListener;
    }

}
