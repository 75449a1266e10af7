/*
 * Adapts android.graphics.PathMeasure to the PathMeasurer interface. It accepts only AndroidPath
 * wrappers, because only those expose the underlying android.graphics.Path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class MeasuredPath implements PathMeasurer {
    public final PathMeasure measure;

    public MeasuredPath(PathMeasure pathMeasure) {
        this.measure = pathMeasure;
    }

    @Override // unnamed.PathMeasurer
    public float getLength() {
        return this.measure.getLength();
    }

    @Override // unnamed.PathMeasurer
    public boolean getSegment(float startDistance, float stopDistance, PathWrapper pathWrapper, boolean startWithMoveTo) {
        PathMeasure pathMeasure = this.measure;
        // Any other PathWrapper is reported through ThrowHelper.unsupported, and false is returned
        // if that call comes back.
        if (pathWrapper instanceof AndroidPath) {
            return pathMeasure.getSegment(startDistance, stopDistance, ((AndroidPath) pathWrapper).a(), startWithMoveTo);
        }
        ThrowHelper.unsupported("Unable to obtain android.graphics.Path");
        return false;
    }

    @Override // unnamed.PathMeasurer
    public void setPath(PathWrapper pathWrapper, boolean forceClosed) {
        PathMeasure pathMeasure = this.measure;
        Path path = null;
        // A null wrapper passes a null Path to PathMeasure.setPath. A non-AndroidPath wrapper
        // returns after the unsupported call without touching the measure.
        if (pathWrapper != null) {
            if (!(pathWrapper instanceof AndroidPath)) {
                ThrowHelper.unsupported("Unable to obtain android.graphics.Path");
                return;
            }
            path = ((AndroidPath) pathWrapper).a();
        }
        pathMeasure.setPath(path, forceClosed);
    }
}
