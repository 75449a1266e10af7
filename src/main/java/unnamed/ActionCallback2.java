package unnamed;

/**
 * Result of a card button's request, delivered on the main thread.
 */
public interface ActionCallback2 {
    void onSuccess();

    void onError(ActionError error);
}
