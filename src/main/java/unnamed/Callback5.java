/*
 * Listener with three hooks: one for a WorkEntry event, one for a text message and one for
 * completion.
 */
package unnamed;

public interface Callback5 {
    void onComplete();

    void onEvent(WorkEntry workEntry);

    void onMessage(String str);
}
