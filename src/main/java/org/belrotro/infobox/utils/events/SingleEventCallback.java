/*
 * Delivers one piece of data of type T to a listener.
 */
package org.belrotro.infobox.utils.events;

public interface SingleEventCallback<T> {

	void invoke(T data);
}
