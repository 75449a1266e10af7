package org.zenvevex.belrotro.ui.profile.userBadges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import g.b.c;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class BadgeFragment_ViewBinding implements Unbinder {
  public BadgeFragment_ViewBinding(BadgeFragment target, View source) {
    target.badgesRecyclerView = c.c(source, R.id.badgeRecyclerView, "field 'badgesRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = c.c(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tryAgain = c.c(source, R.id.tryAgain, "field 'tryAgain'", MaterialButton.class);
  }
}
