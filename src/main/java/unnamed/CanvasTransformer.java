/*
 * Two ways to derive a Modifier: by vertical alignment, or by scale.
 */
package unnamed;

public interface CanvasTransformer {
  Modifier transformWithStyle(Modifier modifier, Alignment.Vertical alignment);

  Modifier transformWithScale(Modifier modifier, float scaleFactor, boolean animateChange);
}
