package org.zenvevex.belrotro.explore.utils.events;

/**
 * Wraps a value whose callback runs at most once, however many times ifNotHandled is called.
 */
public class SingleEvent<T> {
private T value;
private boolean isHandled;

/**
 * Constructor for the SingleEvent object.
 *
 * @param value The value of the SingleEvent.
 */
public SingleEvent(T value) {
this.value = value;
this.isHandled = false;
}

/**
 * Returns the value of the SingleEvent.
 *
 * @return The value of the SingleEvent.
 */
public T getValue() {
return value;
}

/**
 * Calls the given callback with the value of the SingleEvent if it has not been handled yet, and marks it as handled.
 *
 * @param callback The callback to be called with the value of the SingleEvent.
 */
public void ifNotHandled(SingleEventCallback<T> callback) {
if (isHandled)
return;
// The flag is set before the callback runs. A callback that throws or re-enters still leaves the
// event handled.
isHandled = true;
callback.invoke(value);
}

/**
 * Sets the value of the SingleEvent.
 *
 * @param value The value to be set for the SingleEvent.
 */
public void setValue(T value) {
// Replacing the value does not reset the handled flag, so a handled event never fires again.
this.value = value;
}

}
