/*
 * Clickable text span that turns a tap into performAction on the stored node, using the stored
 * action id and a Bundle holding this span's id so the node can tell which span fired.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final AccessibilityNode callback;
    public final int spanId;

    public final int actionId;

    public AccessibleClickableSpan(int spanId, AccessibilityNode hostView, int virtualViewId) {
        this.spanId = spanId;
        this.callback = hostView;
        this.actionId = virtualViewId;
    }

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.callback.performAction(this.actionId, bundle);
    }
}
