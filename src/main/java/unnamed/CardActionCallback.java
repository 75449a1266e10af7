package unnamed;

/**
 * Result of a card button's request, delivered on the main thread.
 */
public interface CardActionCallback {
    void onSuccess();

    void onError(ActionError error);
}
