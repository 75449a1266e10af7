/*
 * Static scroll hooks with empty bodies; move declares RendererException yet throws nothing.
 */
package unnamed;

public final class ScrollHelper {
  public static void start(MediaRenderer renderer) {}

  public static void move(MediaRenderer renderer, float x, float y) throws RendererException {}
}
