/*
 * Binds MessageFragment's four view fields by id from its layout and clears them in unbind. Each
 * lookup throws when its view is missing or has the wrong type.
 */
package org.zenvevex.belrotro.state.route.base.fragment;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", MaterialButton.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is nulled just below, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, MessageFragment's refreshViews and its theme check skip view work.
    target.tvMessage = null;
    target.btnAction = null;
    target.pbLoading = null;
    target.llMessage = null;
  }
}
