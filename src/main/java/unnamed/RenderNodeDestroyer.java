/*
 * A single shared instance that frees a RenderNode's display list data through
 * destroyDisplayListData.
 */
package unnamed;

import android.view.RenderNode;

public final class RenderNodeDestroyer {
  public static final RenderNodeDestroyer INSTANCE = new RenderNodeDestroyer();
  public final void destroy(RenderNode node) {
    node.destroyDisplayListData();
  }
}
