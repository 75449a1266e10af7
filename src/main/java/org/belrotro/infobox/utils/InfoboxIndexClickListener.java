/*
 * Reports a click on an item by its integer position.
 */
package org.belrotro.infobox.utils;

public interface InfoboxIndexClickListener {
    void indexClicked(int index);
}
