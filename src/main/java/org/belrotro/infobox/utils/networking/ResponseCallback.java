/*
 * Receives a single value of type V through its block method.
 */
package org.belrotro.infobox.utils.networking;

public interface ResponseCallback<V> {

	void block(V value);

}
