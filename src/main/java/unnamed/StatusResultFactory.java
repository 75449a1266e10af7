/*
 * Wraps a Status as a ResolutionRequiredException when status.k() is true, and otherwise as a
 * plain ResolvableException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusResultFactory {
    public static ResolvableException fromStatus(Status status) {
        if (status.k()) {
            return new ResolutionRequiredException(status);
        }
        return new ResolvableException(status);
    }
}
