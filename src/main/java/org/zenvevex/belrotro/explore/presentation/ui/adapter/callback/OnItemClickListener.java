/*
 * Generic click listener that hands the clicked item of type T to its receiver.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

public interface OnItemClickListener<T> {
    void onClick(T item);
}
