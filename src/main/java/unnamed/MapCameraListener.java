/*
 * Translates camera events from CameraEventListener into calls on functions supplied at
 * construction and keeps no mutable state of its own. applyCameraState converts the position with
 * MapPosMapper, turns the millisecond duration into seconds, and feeds position, zoom difference
 * and bearing to three callbacks. Each of the other handlers forwards its arguments, or fixed
 * values, to one callback.
 */
package unnamed;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapCameraListener implements CameraEventListener {

    public static final Companion Companion = new Companion(null);
    public final Function2<MapPos, Float, Unit> positionCallback;
    public final Function0<Float> zoomProvider;
    public final Function2<Float, Float, Unit> rotationCallback;
    public final Function2<Float, Float, Unit> tiltCallback;
    public final Function2<Float, Float, Unit> zoomCallback;
    public final Function2<Float, Float, Unit> pitchCallback;
    public final d38<MapBounds, ScreenBounds, Boolean, Boolean, Boolean, Float, Unit> boundsCallback;
    public final Function2<Float, Float, Unit> resetCallback;
    public final Function0<Viewport> viewportProvider;

    /**
     * The casts only narrow generic types, which are erased at run time, so they never fail here.
     * Every call this class makes passes MapPos, ScreenBounds, MapBounds, Float or Boolean values.
     */
    public MapCameraListener(Function2<? super MapPos, ? super Float, Unit> positionCallback, Function0<Float> zoomProvider, Function2<? super Float, ? super Float, Unit> rotationCallback, Function2<? super Float, ? super Float, Unit> tiltCallback, Function2<? super Float, ? super Float, Unit> zoomCallback, Function2<? super Float, ? super Float, Unit> pitchCallback, d38<? super MapBounds, ? super ScreenBounds, ? super Boolean, ? super Boolean, ? super Boolean, ? super Float, Unit> boundsCallback, Function2<? super Float, ? super Float, Unit> resetCallback, Function0<Viewport> viewportProvider) {
        this.positionCallback = (Function2<MapPos, Float, Unit>) positionCallback;
        this.zoomProvider = zoomProvider;
        this.rotationCallback = (Function2<Float, Float, Unit>) rotationCallback;
        this.tiltCallback = (Function2<Float, Float, Unit>) tiltCallback;
        this.zoomCallback = (Function2<Float, Float, Unit>) zoomCallback;
        this.pitchCallback = (Function2<Float, Float, Unit>) pitchCallback;
        this.boundsCallback = (d38<MapBounds, ScreenBounds, Boolean, Boolean, Boolean, Float, Unit>) boundsCallback;
        this.resetCallback = (Function2<Float, Float, Unit>) resetCallback;
        this.viewportProvider = viewportProvider;
    }

    @Override
    public void applyCameraState(CameraConfigInfo cameraInfo) {
        // Both locals hold 0 and serve as durations: zoom is the duration in the non-animated
        // branch, and bearing is the duration for a non-animated bearing change.
        float bearing = 0.0F;
        Float zoom = 0.0F;
        MapPos mapPos = MapPosMapper.toMapPos(cameraInfo.getPosition());
        // Float division turns milliseconds into seconds, so 750 ms becomes 0.75.
        float duration = cameraInfo.getDurationMillis() / 1000.0F;
        if (cameraInfo.isAnimated()) {
            positionCallback.t(mapPos, duration);
            Number zoomTarget = (Number) cameraInfo.getZoomTarget();
            if (zoomTarget != null) {
                float target = zoomTarget.floatValue();
                // Passes the difference between the target and the current value from
                // zoomProvider, not the target itself. Example: a target of 15, a current value of
                // 12 and 500 ms give rotationCallback(3.0, 0.5).
                rotationCallback.t(target - ((Number) zoomProvider.d()).floatValue(), duration);
            }
        } else {
            // Without animation the same two calls run with a duration of 0.
            positionCallback.t(mapPos, zoom);
            Number target = (Number) cameraInfo.getZoomTarget();
            if (target != null) {
                float targetFloat = target.floatValue();
                rotationCallback.t(targetFloat - ((Number) zoomProvider.d()).floatValue(), zoom);
            }
        }
        // Handled after the position and apart from it, in both branches; a null bearing skips
        // tiltCallback entirely.
        Number bearingVal = (Number) cameraInfo.getBearing();
        if (bearingVal != null) {
            float desired = bearingVal.floatValue();
            // Bearing animation has its own flag, so an animated move can still apply its bearing
            // instantly.
            float animTime = cameraInfo.isBearingAnimated() ? duration : bearing;
            tiltCallback.t(desired, animTime);
        }
    }

    @Override
    public void onViewportChanged(CameraBounds viewport) {
        // Rebuilds the screen rectangle from its min and max corners and converts both map corners
        // with MapPosMapper.
        ScreenBounds screenBounds = new ScreenBounds(new ScreenPos(viewport.getScreenBounds().getMinX(), viewport.getScreenBounds().getMinY()), new ScreenPos(viewport.getScreenBounds().getMaxX(), viewport.getScreenBounds().getMaxY()));
        MapBounds mapBounds = new MapBounds(MapPosMapper.toMapPos(viewport.getMapBounds().getMin()), MapPosMapper.toMapPos(viewport.getMapBounds().getMax()));
        d38<MapBounds, ScreenBounds, Boolean, Boolean, Boolean, Float, Unit> d38 = boundsCallback;
        Boolean bool = Boolean.FALSE;
        // The three flags and 0.5 are the same for every viewport change; only the two bounds
        // vary.
        d38.m(mapBounds, screenBounds, bool, bool, Boolean.TRUE, 0.5F);
    }

    @Override
    public void onZoomAdjust(float factor, float duration) {
        zoomCallback.t(factor, duration);
    }

    @Override
    public void onTiltAdjust(float factor, float duration) {
        pitchCallback.t(factor, duration);
    }

    @Override
    public void onReset() {
        // Passes 0 and 0.5 on every reset, whatever the current camera state.
        resetCallback.t(0.0F, 0.5F);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
