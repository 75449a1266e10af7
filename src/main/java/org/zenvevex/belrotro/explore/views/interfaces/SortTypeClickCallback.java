/*
 * Declares the callback that reports which sort option the user picked.
 */
package org.zenvevex.belrotro.explore.views.interfaces;

import org.zenvevex.belrotro.explore.views.entities.SortOptionViewEntity;

public interface SortTypeClickCallback {
    void itemClicked(SortOptionViewEntity sortTypeItem);
}
