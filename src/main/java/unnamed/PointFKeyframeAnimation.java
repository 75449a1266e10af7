/*
 * Animatable point value that builds a new PointAnimation over its PointF keyframes each time an
 * animation is requested.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends AnimatableValueBase<PointF, PointF> {
  public PointFKeyframeAnimation(List<AnimationKeyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimationBase<PointF, PointF> createAnimation() {
    return new PointAnimation(keyframes);
  }
}
