/*
 * View whose drawing dispatch methods are empty, so it draws no children.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NonDrawingView extends BaseView {
  public final void dispatchGetDisplayList() {
  }

  public void dispatchDraw(Canvas canvas) {
  }

  public NonDrawingView(Context context) {
    super(context);
  }
}
