package unnamed;

/**
 * What a reply row hands back to its screen.
 */
public final class ReplyActions {
    private ReplyActions() {
    }

    public interface Callbacks {
        /** A feedback event of the row, to be recorded. */
        void onFeedback(String feedback);

        /** The user liked (or took back the like of) the reply with this uuid. */
        void onLikeChanged(String commentUuid, boolean like);
    }
}
