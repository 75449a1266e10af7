package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.os.Build;

import java.util.Objects;

public final class BackgroundIntentSender {

    public static final BackgroundIntentSender INSTANCE = new BackgroundIntentSender();

    /** Sends the pending intent, allowing a background activity start. No-op if the pending intent is canceled. */
    public final void sendWithBackgroundStart(PendingIntent pendingIntent) {
        try {
            // Below API level 34 neither the start mode setter nor send(Bundle) exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pendingIntent.send();
                return;
            }
            ActivityOptions options = ActivityOptions.makeBasic();
            // The background activity start mode value differs from API level 36 on. The options
            // apply to this send only.
            if (Build.VERSION.SDK_INT >= 36) {
                options.setPendingIntentBackgroundActivityStartMode(4);
            } else options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);

            pendingIntent.send(options.toBundle());

        } catch (PendingIntent.CanceledException e) {
            Objects.toString(pendingIntent);
            e.toString();
        }

    }
}
