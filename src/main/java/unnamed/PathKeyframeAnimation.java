/*
 * Keyframe animation whose createValue builds a PathKeyframeAnimator over its keyframes list.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<PathKeyframe, Path> {
    public PathKeyframeAnimation(List<Keyframe<PathKeyframe>> keyframes) {
        super(keyframes);
    }

    @Override
    public PathKeyframeAnimator createValue() {
        // A new animator is made on each call.
        return new PathKeyframeAnimator(keyframes);
    }
}
