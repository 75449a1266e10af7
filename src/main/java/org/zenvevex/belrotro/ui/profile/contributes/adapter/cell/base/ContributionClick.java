/*
 * Adapter callback for contribution cells: one method for a tapped contribution and one for a menu
 * item, identified by its parent index and its position.
 */
package org.zenvevex.belrotro.ui.profile.contributes.adapter.cell.base;

import android.view.ViewGroup;

import org.zenvevex.belrotro.model.profile.MenuItem;
import org.zenvevex.belrotro.ui.custom.cell.AdapterListener;

import contribution.Contribution;

public interface ContributionClick extends AdapterListener {
    void listen(ViewGroup viewGroup, Contribution contribution);
    void onMenuItemListener(ViewGroup viewGroup, MenuItem menuItem, int parentIndex, int itemPosition);
}
