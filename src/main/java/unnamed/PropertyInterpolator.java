/*
 * Base for interpolators that compute a float from a factor and two EventData values, carrying a
 * Stage-and-float transform that subclasses read through getTransform.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;

public abstract class PropertyInterpolator {
    public final Function2<Stage, Float, Float> transform;

    public abstract float interpolate(float factor, EventData eventSource, EventData eventTarget);

    public final Function2<Stage, Float, Float> getTransform() {
        return this.transform;
    }

    public PropertyInterpolator(Function2<? super Stage, ? super Float, Float> transform) {
        this.transform = (Function2<Stage, Float, Float>) transform;
    }

    /**
     * Ignores the marker, which only tells this constructor apart.
     */
    public PropertyInterpolator(Function2 transform, DefaultConstructorMarker marker) {
        this(transform);
    }
}
