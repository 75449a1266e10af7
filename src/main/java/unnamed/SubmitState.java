package unnamed;

/**
 * A submission's status, tagged with the request it belongs to; a failure carries the message to
 * show.
 */
public class SubmitState {
    private final SubmitStatus status;
    private final String tag;
    private final String message;

    public SubmitState(SubmitStatus status, String tag, String message) {
        this.status = status;
        this.tag = tag;
        this.message = message;
    }

    public SubmitStatus getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
