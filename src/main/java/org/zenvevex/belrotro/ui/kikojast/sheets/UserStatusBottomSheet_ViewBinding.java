package org.zenvevex.belrotro.ui.kikojast.sheets;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Binds the switch and the two status texts by id. No click handlers are attached here.
 */
public class UserStatusBottomSheet_ViewBinding implements Unbinder {
  @UiThread
  public UserStatusBottomSheet_ViewBinding(UserStatusBottomSheet target, View source) {
    target.switchKiKojast = Utils.c(source, R.id.switchKiKojast, "field 'switchKiKojast'", Switch.class);
    target.userStatusTitle = Utils.c(source, R.id.userStatusTitle, "field 'userStatusTitle'", TextView.class);
    target.userStatusSubtitle = Utils.c(source, R.id.userStatusSubtitle, "field 'userStatusSubtitle'", TextView.class);
  }
}
