/*
 * A one-method contract that maps an Event to a transformed Event.
 */
package unnamed;

public interface EventTransformer {
    Event transform(Event inputEvent);

}
