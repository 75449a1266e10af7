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
    public static SubmitError fromResult(RemoteError result) {
        if (result instanceof RemoteError.Empty) {
            return new SubmitError(SubmitErrorKind.NoConnection, null);
        }
        if (result instanceof RemoteError.Message) {
            return new SubmitError(SubmitErrorKind.Generic, ((RemoteError.Message) result).getMessage());
        }
        if (result instanceof RemoteError.Failure) {
            return new SubmitError(fromThrowable(((RemoteError.Failure) result).getThrowable()), null);
        }
        return new SubmitError(SubmitErrorKind.Generic, null);
    }
}
