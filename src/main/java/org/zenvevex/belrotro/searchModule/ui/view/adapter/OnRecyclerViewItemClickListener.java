/*
 * Callback that receives the clicked position as an int.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter;

public interface OnRecyclerViewItemClickListener
{
  void onClick(final int position);
}
