/*
 * Single callback that reports a click on the search bar.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners;

public interface SearchBarListener {
    void onSearchBarClickListener();
}
