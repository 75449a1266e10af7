/*
 * Event handler that lets every event proceed and ignores idle notifications.
 */
package unnamed;

public class NoOpListener2 implements EventHandler {
    @Override
    public void onEvent(HandledEvent event) {
        event.proceed();
    }

    @Override
    public void onIdle(HandledEvent event) {
    }
}
