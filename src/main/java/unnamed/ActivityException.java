/*
 * Abstract unchecked exception that carries a message together with the fragment it was raised
 * for.
 */
package unnamed;

public abstract class ActivityException extends RuntimeException {
    public final androidx.fragment.app.Fragment activity;

    public ActivityException(androidx.fragment.app.Fragment activity, String message) {
        super(message);
        this.activity = activity;
    }

    public final androidx.fragment.app.Fragment getActivity() {
        return activity;
    }
}
