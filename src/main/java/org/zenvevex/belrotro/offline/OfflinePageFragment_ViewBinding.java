/*
 * Connects the fragment's list and spinner fields to views in the inflated layout, and clears them
 * again on unbind.
 */
package org.zenvevex.belrotro.offline;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OfflinePageFragment_ViewBinding implements Unbinder {
  private OfflinePageFragment target;

  public OfflinePageFragment_ViewBinding(OfflinePageFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the view id is absent or has another type, and the quoted
    // field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.offlineRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.offlineProgress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OfflinePageFragment target = this.target;
    // A second unbind finds target already null and returns without changes.
    if (target == null) return;
    this.target = null;
    target.mRecyclerView = null;
    target.mProgress = null;
  }
}
