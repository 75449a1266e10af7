package unnamed;

import android.content.Context;

/**
 * Whether the add-photo flow can run now: it searches places and uploads photos, so it needs a
 * network connection. Asked again on each resume of the add-photo screen.
 */
public final class AddPhotoAvailability {
    public static final AddPhotoAvailability INSTANCE = new AddPhotoAvailability();

    private AddPhotoAvailability() {
    }

    public boolean isAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
