package unnamed;

/**
 * Declares a settable enabled flag together with its getter.
 */
public interface Toggleable4 {

    void setEnabled(boolean flag);

    public abstract boolean isEnabled();
}
