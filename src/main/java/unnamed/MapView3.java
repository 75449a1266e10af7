/*
 * A map view that turns screen-space gestures into map calls. It routes redraw requests through an
 * FpsLimiter and applies a pending surface size on the draw thread. It places the focus point
 * within the visible part of the surface. After each frame it calls the frame listeners, then
 * passes the view's bitmap to the bitmap listeners. Sizes are stored by setPendingSize and take
 * effect only inside onDrawFrame. The focus offset is recomputed there, and again whenever the
 * visible rect is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.rallevia.components.Options;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapVec;
import com.rallevia.core.ScreenPos;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MapView3 extends BaseMapView implements MapView2 {
    /**
     * Built with a callback to super.redraw, so the limiter's frames reach the base redraw without
     * looping back through this class's redraw.
     */
    public final FpsLimiter fpsLimiter;
    /**
     * Copy-on-write lists let listeners be added or removed from other threads while onDrawFrame
     * iterates a snapshot.
     */
    public final CopyOnWriteArrayList<Function0<Unit>> frameListeners;
    public int lastHeight;
    public int lastWidth;
    /**
     * The pending size written by setPendingSize. It is copied into lastWidth and lastHeight at
     * the next frame.
     */
    public int newHeight;
    public int newWidth;
    public Rect surfaceRect;
    public final CopyOnWriteArrayList<Function1<Bitmap, Unit>> bitmapListeners = new CopyOnWriteArrayList<>();
    public Rect visibleRect;

    @Override
    public void pan(float f, float f2, float f3, float f4) {
        // Both screen points are converted to map positions, and the map pans by their difference.
        // The pan therefore follows the finger in map units at any zoom.
        MapPos start = screenToMap(new ScreenPos(f, f2));
        MapPos end = screenToMap(new ScreenPos(f + f3, f2 + f4));
        panBy(new MapVec(end.getX() - start.getX(), end.getY() - start.getY()), 0.0f);
    }

    @Override
    public void rotate(float f, float f2) {
        rotateBy(f, f2);
    }

    @Override
    public void zoomAt(float f, float f2, float f3) {
        // Zooms around the map position under screen point (f2, f3) and passes 0 as the last
        // argument.
        zoomAround(f, screenToMap(new ScreenPos(f2, f3)), 0.0f);
    }

    @Override
    public void removeBitmapListener(Function1<? super Bitmap, Unit> listener) {
        this.bitmapListeners.remove(listener);
    }

    @Override
    public void addBitmapListener(Function1<? super Bitmap, Unit> listener) {
        this.bitmapListeners.add((Function1<Bitmap, Unit>) listener);
    }

    @Override
    public void setDpi(float f) {
        getOptions().setDPI(f);
    }

    @Override
    public Rect getVisibleRect() {
        return this.visibleRect;
    }

    @Override
    public void setVisibleRect(Rect rect) {
        this.visibleRect = rect;
        // Changing the visible rect updates the focus at once. A new surface rect, by contrast,
        // only takes effect at the next size change or visible-rect update.
        updateFocusPointOffset();
    }

    // Shifts the focus point so it lies in the visible part of the surface.
    public final void updateFocusPointOffset() {
        Options options = getOptions();
        if (options != null) {
            if (getVisibleRect() == null || getSurfaceRect() == null || getSurfaceRect().isEmpty()) {
                // Without both rects, or with an empty surface rect, the focus moves up-left by a
                // quarter of the last size. For example, 1080x1920 gives (-270, -480).
                options.setFocusPointOffset(new ScreenPos(-(this.lastWidth / 4), -(this.lastHeight / 4)));
            } else {
                // Example: a visible rect 0..1080 by 0..1920 with the same surface and view size
                // gives a visible centre of (540, 1440). The surface half-size is (540, 960), and
                // the view half-size is also (540, 960). The x offset is 540 × 0 = 0, and the y
                // offset is (960 − 1440) / 960 × 960 = −480.
                float f = 2;
                float width = (getVisibleRect().left + getVisibleRect().right) / f;
                float height = (getVisibleRect().top * 0.25f) + (getVisibleRect().bottom * 0.75f);
                float width2 = getSurfaceRect().width() / f;
                float height2 = getSurfaceRect().height() / f;
                float width3 = getWidth() / f;
                float height3 = getHeight() / f;
                options.setFocusPointOffset(new ScreenPos(width3 * ((width2 - width) / width2), ((height2 - height) / height2) * height3));
            }
            // Moving to the current focus position makes the new offset take effect.
            moveFocusTo(getFocusPos(), 1.0f);
        }
    }

    public MapView3(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.frameListeners = new CopyOnWriteArrayList<>();
        this.surfaceRect = new Rect();
        this.fpsLimiter = new FpsLimiter(() -> super.redraw());
    }

    /**
     * Bit 2 of mask replaces the attribute set with null. The marker is not used.
     */
    public MapView3(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public void addFrameListener(Function0<Unit> listener) {
        this.frameListeners.add(listener);
    }

    public Rect getSurfaceRect() {
        return this.surfaceRect;
    }

    @Override
    public void setSurfaceRect(Rect rect) {
        this.surfaceRect = rect;
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl10) {
        int i = this.newHeight;
        // A changed size is applied first. The focus offset is only recomputed when both
        // dimensions are positive, so a zero size keeps the old offset.
        if (i != this.lastHeight || this.newWidth != this.lastWidth) {
            this.lastHeight = i;
            this.lastWidth = this.newWidth;
            if (this.lastWidth > 0 && this.lastHeight > 0) {
                updateFocusPointOffset();
            }
        }
        super.onDrawFrame(gl10);
        Iterator<Function0<Unit>> it = this.frameListeners.iterator();
        while (it.hasNext()) {
            it.next().d();
        }
        // The bitmap is requested only for a positive size and a non-null gl10. Listeners are
        // skipped when getBitmap returns null.
        if (this.lastWidth > 0 && this.lastHeight > 0 && gl10 != null) {
            Bitmap bitmap = getBitmap();
            if (bitmap != null) {
                Iterator<Function1<Bitmap, Unit>> it2 = this.bitmapListeners.iterator();
                while (it2.hasNext()) {
                    it2.next().a(bitmap);
                }
            }
        }
    }

    public final void setIsFpsLimiter(boolean z) {
        this.fpsLimiter.setEnabled(z);
    }

    public void setPendingSize(int i, int i2) {
        this.newWidth = i;
        this.newHeight = i2;
    }

    @Override
    public void redraw() {
        // Redraw requests go through the limiter, which decides when the base redraw runs.
        this.fpsLimiter.requestFrame();
    }
}
