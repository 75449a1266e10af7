package unnamed;

import android.view.View;

public final class ViewObservables {
    public static Observable3<Object> clicks(View view) {
        // Fails straight away with the message "view == null" for a null view.
        Preconditions.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
