package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.SubItem;

/**
 * Receives clicks from a search result row and from its nested sub-item and action lists. Nested
 * callbacks also carry the parent row's position, so the receiver knows which result they belong
 * to.
 */
public interface OnResultClickListener {

    /**
     * Called when the entire Item is clicked
     *
     * @param position position index among parent items
     */
    void onClick(int position);

    /**
     * Called when the entire SubItem is clicked
     *
     * @param parentPosition position index among parent items
     * @param position       current subItem position index among subItems
     * @param subItem        subItem data
     */
    void onSubItemClick(int parentPosition, int position, SubItem subItem);

    /**
     * Called when the entire action is clicked
     *
     * @param parentPosition position index among parent items
     * @param position       current action position index among actions
     * @param action         action
     */
    void onActionClick(int parentPosition, int position, Action action);
}
