package unnamed;

public final class RetainInstanceException extends FragmentException {
    public RetainInstanceException(androidx.fragment.app.e fragment) {
        // The message embeds the fragment's toString output.
        super(fragment, "Attempting to set retain instance for fragment " + fragment);
    }
}
