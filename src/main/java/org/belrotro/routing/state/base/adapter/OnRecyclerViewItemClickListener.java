/*
 * Callback that receives the position of a clicked list item.
 */
package org.belrotro.routing.state.base.adapter;

public interface OnRecyclerViewItemClickListener {
    void onClick(int position);
}
