package unnamed;

import androidx.annotation.NonNull;

/**
 * State of a reply sent from the review details screen: in flight, sent, or failed. Each carries
 * no data and exists once.
 */
public interface ReplyState {
    public static final class Loading implements ReplyState {
        @NonNull
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success implements ReplyState {
        @NonNull
        public static final Success INSTANCE = new Success();
    }

    public static final class Error implements ReplyState {
        @NonNull
        public static final Error INSTANCE = new Error();
    }
}
