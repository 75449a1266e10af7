/*
 * Callback for an item click, passing the clicked entry's integer route id.
 */
package org.zenvevex.belrotro.alterroute.interfaces;

public interface OnItemClickListener {
    void onClicked(int routeId);
}
