/*
 * Reports a deeplink click along with its title and list position.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

public interface DeeplinkClickCallback {
    void onClick(String title,int position);
}
