/*
 * Reports bottom navigation taps by item index, with click and re-click separate.
 */
package org.zenvevex.uikit.bottomNavigation.listeners;

public interface BottomNavigationListener {
    public void onItemClick(int index);
    public void onItemReClick(int index);
}
