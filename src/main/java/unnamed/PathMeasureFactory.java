/*
 * Creates a PathMeasurer backed by a fresh Android PathMeasure on each call.
 */
package unnamed;

import android.graphics.PathMeasure;

public final class PathMeasureFactory {

    public static final PathMeasurer create() {
        return new MeasuredPath(new PathMeasure());
    }
}
