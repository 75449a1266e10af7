package org.zenvevex.belrotro.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of the toolbar that the explore main and details layouts include. The screens only use
 * the toolbar view itself, so the binding holds its root alone.
 */
public final class ToolbarExploreBinding {
  @NonNull
  private final View rootView;

  private ToolbarExploreBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarExploreBinding bind(@NonNull View rootView) {
    return new ToolbarExploreBinding(rootView);
  }
}
