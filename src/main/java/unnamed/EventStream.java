package unnamed;

/**
 * Listener is ListenerBase's callback type bound to StreamEvent events.
 */
public interface EventStream extends ListenerBase<StreamEvent> {

    interface Listener extends ListenerBase.Callback<StreamEvent> {
    }
}
