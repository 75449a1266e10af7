/*
 * Callback for a tapped item of type T, given along with its position.
 */
package org.zenvevex.belrotro.utils;

public interface RecyclerViewItemClickListener<T> {
    void onItemClick(T item, int position);
}
