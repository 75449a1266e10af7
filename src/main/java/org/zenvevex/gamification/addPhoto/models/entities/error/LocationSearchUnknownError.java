package org.zenvevex.gamification.addPhoto.models.entities.error;

/**
 * Any other failure of the location search: an unsuccessful reply or a failed call, with its
 * cause.
 */
public class LocationSearchUnknownError implements LocationSearchHttpError {
    private final Throwable throwable;

    public LocationSearchUnknownError(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
