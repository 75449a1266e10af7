/*
 * Applies default arguments for a weight call: when mask$0 has the 2 bit set, fill becomes true,
 * then the call goes to $this.weight. A non-null handler$0 reports unsupported and returns null.
 */
package unnamed;

public final class WeightDefaultsHelper {
  public static Modifier weight(CanvasTransformer $this, Modifier $default, float weight, boolean fill, int mask$0, Object handler$0) {
    if (handler$0 != null) {
      Errors.unsupported("Super calls with default arguments not supported in this target, function: weight");
      return null;
    }
    if ((mask$0 & 2) != 0) {
      fill = true;
    }
    return $this.weight($default, weight, fill);
  }
}
