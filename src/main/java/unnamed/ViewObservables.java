/*
 * Wraps a non-null view in a ViewClickObservable. A null view fails at once with a
 * NullPointerException carrying the message "view == null".
 */
package unnamed;

import android.view.View;
import io.reactivex.Observable;
import com.google.common.base.Preconditions;

public final class ViewObservables {
    public static Observable<Object> clicks(View view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
