/*
 * Wires an InstructionViewHolder's three view fields to the views with matching ids in its item
 * layout, and clears them on unbind. ButterKnife.bind locates this class by the holder's binary
 * name plus _ViewBinding, so both names must stay in step.
 */
package org.zenvevex.belrotro.ui.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class InstructionAdapter$InstructionViewHolder_ViewBinding implements Unbinder {
  public InstructionAdapter.InstructionViewHolder target;

  public InstructionAdapter$InstructionViewHolder_ViewBinding(InstructionAdapter.InstructionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks that id.
    target.ivInstructionIcon = Utils.findRequiredViewAsType(source, R.id.ivInstructionIcon, "field 'ivInstructionIcon'", ImageView.class);
    target.tvInstructionMessage = Utils.findRequiredViewAsType(source, R.id.tvInstructionMessage, "field 'tvInstructionMessage'", TextView.class);
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
  }

  @Override
  public void unbind() {
    InstructionAdapter.InstructionViewHolder target = this.target;
    // Because target is set to null first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInstructionIcon = null;
    target.tvInstructionMessage = null;
    target.vSeparator = null;
  }
}
