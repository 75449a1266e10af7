/*
 * Receives an event by title with its parameters in a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String title, Bundle params);
}
