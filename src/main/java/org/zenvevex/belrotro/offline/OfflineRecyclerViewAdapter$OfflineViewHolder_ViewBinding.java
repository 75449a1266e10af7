/*
 * Fills the six row fields of OfflineViewHolder from its item view and nulls them on unbind. The
 * adapter's holder constructor runs this through ButterKnife.bind before it attaches click
 * listeners, so the buttons must already be set at that point. Each lookup names its field, so a
 * layout without one of these ids fails with a message that points to the field.
 */
package org.zenvevex.belrotro.offline;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OfflineRecyclerViewAdapter$OfflineViewHolder_ViewBinding implements Unbinder {
  private OfflineRecyclerViewAdapter.OfflineViewHolder target;

  public OfflineRecyclerViewAdapter$OfflineViewHolder_ViewBinding(OfflineRecyclerViewAdapter.OfflineViewHolder target,
      View source) {
    this.target = target;
    // Each lookup throws if the id is missing from the row layout or the view has a different
    // class.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.sizeTextView, "field 'sizeTextView'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", MaterialButton.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", MaterialButton.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", MaterialButton.class);
    target.actionProgressBar = Utils.findRequiredViewAsType(source, R.id.actionProgressBar, "field 'actionProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OfflineRecyclerViewAdapter.OfflineViewHolder target = this.target;
    // target is nulled first, so calling unbind again is a no-op.
    if (target == null) return;
    this.target = null;
    target.nameTextView = null;
    target.sizeTextView = null;
    target.actionButton = null;
    target.deleteButton = null;
    target.cancelButton = null;
    target.actionProgressBar = null;
  }
}
