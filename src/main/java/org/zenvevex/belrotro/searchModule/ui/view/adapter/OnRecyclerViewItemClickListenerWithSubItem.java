/*
 * Callback that receives the clicked position and a second, sub-item index.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter;

public interface OnRecyclerViewItemClickListenerWithSubItem
{
  void onClick(final int position, final int selectedSubPosition);
}
