/*
 * Plain holder pairing a MenuItem with two int indices set by the constructor; all fields are
 * public and mutable.
 */
package org.zenvevex.belrotro.model.profile;

public class ContributionMenuItem {
    public MenuItem menuItem;
    public int index;
    public int menuItemIndex;

    public ContributionMenuItem(MenuItem menuItem, int index, int menuItemIndex) {
        this.menuItem = menuItem;
        this.index = index;
        this.menuItemIndex = menuItemIndex;
    }
}
