package unnamed;

/**
 * Asks the screen holding a place form to let the user log in, for a field that needs a session.
 */
public interface ActionCallback {
    void requestLogin();
}
