/*
 * Generic click listener that hands back the clicked item of type T.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

public interface OnItemClickListener<T> {
    void onClick(T item);
}
