/*
 * Contract for reporting autofill changes on virtual children of a host view, keyed by an int id:
 * values, clearing, focus, bounds, visible bounds and a final commit.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillValue;

public interface AutofillCallback {
    void autofill(View view, int i, AutofillValue autofillValue);

    void clearAutofill(View view, int i);

    void commit();

    void setBounds(View view, int i, Rect rect);

    void setFocus(View view, int i, boolean z);

    void setVisibleBounds(View host, int virtualId, Rect bounds);
}
