/*
 * Declares a generic single-method click listener that receives the clicked item of type T.
 */
package org.zenvevex.belrotro.explore.views.interfaces;

public interface OnItemClickListener<T> {
    void onClick(T item);
}
