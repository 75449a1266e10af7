/*
 * Callback that receives the search bar text as a String when it changes.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners;

public interface SearchBarTextListeners {
    void onTextChange(String s);
}
