/*
 * Single-method contract for supplying a Notification.Builder on demand.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder createBuilder();
}
