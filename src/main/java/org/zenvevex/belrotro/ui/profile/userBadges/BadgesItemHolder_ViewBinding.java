package org.zenvevex.belrotro.ui.profile.userBadges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import g.b.c;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BadgesItemHolder_ViewBinding implements Unbinder {
  public BadgesItemHolder_ViewBinding(BadgesItemHolder target, View source) {
    target.badgeIcon = c.c(source, R.id.userBadgeImageView, "field 'badgeIcon'", ImageView.class);
    target.badgeTitle = c.c(source, R.id.userBadgeTextView, "field 'badgeTitle'", TextView.class);
  }
}
