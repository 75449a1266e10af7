package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Answers whether the app holds a runtime permission, checked against the Context it was made
 * with.
 */
public final class ViewerProvider {
    private final Context context;

    public ViewerProvider(Context context) {
        this.context = context;
    }

    /**
     * True when the permission is granted now; the answer is not cached.
     */
    public boolean isAllowed(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
