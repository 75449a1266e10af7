/*
 * Fills the three view fields of a BadgeFragment by looking up ids in a given root view, and
 * clears them again in unbind. Until the constructor runs, those fields are null.
 */
package org.zenvevex.belrotro.ui.profile.userBadges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BadgeFragment_ViewBinding implements Unbinder {
  private BadgeFragment target;

  public BadgeFragment_ViewBinding(BadgeFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is missing or has another type, and the
    // quoted field name appears in that failure's message.
    target.badgesRecyclerView = Utils.findRequiredViewAsType(source, R.id.badgeRecyclerView, "field 'badgesRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.tryAgain, "field 'tryAgain'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    BadgeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgesRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tryAgain = null;
  }
}
