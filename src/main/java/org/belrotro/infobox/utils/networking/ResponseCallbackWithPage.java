/*
 * Receives a value together with the page number it belongs to.
 */
package org.belrotro.infobox.utils.networking;

public interface ResponseCallbackWithPage<V> {

	void block(V value, int page);

}
