/*
 * Renders a content request through a suspend callback and exposes its View.
 */
package unnamed;

import android.view.View;

public interface ContentRenderer {

  Object render(ContentRequest request, SuspendCallback<?> continuation);

  View getView();

}
