/*
 * Callback that receives the adapter position of a tapped row.
 */
package org.zenvevex.belrotro.ui.adapter;

public interface OnRecyclerViewItemClickListener {
    void onClick(int position);
}
