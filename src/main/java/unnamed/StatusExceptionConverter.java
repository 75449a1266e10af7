/*
 * Single-method contract for turning a Google Play services Status into an Exception.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionConverter {
    Exception toException(Status status);
}
