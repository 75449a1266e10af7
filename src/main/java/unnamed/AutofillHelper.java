/*
 * Forwards autofill callbacks for views with virtual children to the platform AutofillManager,
 * making one manager call per callback. Every callback gets the manager through getManager, which
 * looks it up from the context on first use and caches it in a field. The focus callback acts only
 * on API level 27 and up, where it delegates to a helper; on older devices focus changes are
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

public final class AutofillHelper implements AutofillCallback {
    public final Context context;
    /**
     * Null until getManager first finds a manager; after that the same instance is reused for
     * every callback.
     */
    public AutofillManager autofillManager;

    public AutofillHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached manager if there is one, otherwise asks the context for the system
     * service. The field is written only when the lookup succeeds, so a failed lookup is retried
     * on the next call.
     */
    public final AutofillManager getManager() {
        AutofillManager autofillManager = this.autofillManager;
        if (autofillManager != null) {
            return autofillManager;
        }
        AutofillManager autofillManager2 = (AutofillManager) this.context.getSystemService(AutofillManager.class);
        if (autofillManager2 != null) {
            this.autofillManager = autofillManager2;
            return autofillManager2;
        }
        Failures.fail("Could not locate AutofillManager from context");
        return null;
    }

    @Override
    public void autofill(View view, int virtualId, AutofillValue value) {
        getManager().notifyValueChanged(view, virtualId, value);
    }

    @Override
    public void clearAutofill(View view, int virtualId) {
        getManager().notifyViewExited(view, virtualId);
    }

    @Override
    public void setBounds(View view, int virtualId, Rect bounds) {
        getManager().requestAutofill(view, virtualId, bounds);
    }

    @Override
    public void commit() {
        getManager().commit();
    }

    @Override
    public void setFocus(View view, int virtualId, boolean isFocused) {
        // The helper's visibility call needs API 27, so the callback does nothing on earlier
        // releases.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillApi27Helper.INSTANCE.notifyViewVisibilityChanged(view, getManager(), virtualId, isFocused);
        }
    }

    @Override
    public void setVisibleBounds(View view, int virtualId, Rect bounds) {
        getManager().notifyViewEntered(view, virtualId, bounds);
    }
}
