package unnamed;

import java.io.IOException;

/**
 * Turns the failures of the add-comment requests into the kinds and errors its screens show.
 */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    /** I/O failures (no connection, timeouts) are NoConnection; anything else is Generic. */
    public static SubmitErrorKind fromThrowable(Throwable error) {
        return error instanceof IOException ? SubmitErrorKind.NoConnection : SubmitErrorKind.Generic;
    }

    /**
     * Empty is the offline answer; a server message is kept for display; a failure is mapped by
     * its throwable.
     */
    public static SubmitError fromResult(Result2 result) {
        if (result instanceof Result2.Empty) {
            return new SubmitError(SubmitErrorKind.NoConnection, null);
        }
        if (result instanceof Result2.Message2) {
            return new SubmitError(SubmitErrorKind.Generic, ((Result2.Message2) result).getMessage());
        }
        if (result instanceof Result2.Failure) {
            return new SubmitError(fromThrowable(((Result2.Failure) result).getThrowable()), null);
        }
        return new SubmitError(SubmitErrorKind.Generic, null);
    }
}
