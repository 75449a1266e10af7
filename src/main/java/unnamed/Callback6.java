/*
 * Single-method listener that receives a CallbackEvent.
 */
package unnamed;

public interface Callback6 {
    void onEvent(CallbackEvent event);
}
