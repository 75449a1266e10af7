/*
 * Binds the item_divider layout, which has no child views to look up, by inflating it into a
 * parent and using that parent as the root.
 */
package org.zenvevex.belrotro.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.explore.R;

public final class ItemDividerBinding {
  @NonNull
  private final View rootView;

  private ItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, since inflation attaches to the parent and bind then wraps
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, bind only rejects a null root and wraps it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDividerBinding((View) rootView);
  }
}
