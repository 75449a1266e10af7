package unnamed;

/**
 * Where sending a reply on the replies screen stands: under way, sent, or failed.
 */
public abstract class SendState {

    public static final class Loading extends SendState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Sent extends SendState {
        public static final Sent INSTANCE = new Sent();
    }

    public static final class Failed extends SendState {
        public static final Failed INSTANCE = new Failed();
    }
}
