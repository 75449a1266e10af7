/*
 * Finds the icon and title views of a BadgesItemHolder by id and type within the source view, and
 * nulls them in unbind so the holder keeps no stale view references.
 */
package org.zenvevex.belrotro.ui.profile.userBadges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BadgesItemHolder_ViewBinding implements Unbinder {
  private BadgesItemHolder target;

  public BadgesItemHolder_ViewBinding(BadgesItemHolder target, View source) {
    this.target = target;

    // Each lookup fails if its view is missing or of another type.
    target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.userBadgeImageView, "field 'badgeIcon'", ImageView.class);
    target.badgeTitle = Utils.findRequiredViewAsType(source, R.id.userBadgeTextView, "field 'badgeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgesItemHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeIcon = null;
    target.badgeTitle = null;
  }
}
