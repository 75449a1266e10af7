/*
 * ButterKnife binding for UserStatusBottomSheet. The constructor finds the switch and the two text
 * views by id, checks their types and assigns them to the fragment's fields. unbind nulls those
 * fields and may run only once.
 */
package org.zenvevex.belrotro.ui.kikojast.sheets;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class UserStatusBottomSheet_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private UserStatusBottomSheet target;

  @UiThread
  public UserStatusBottomSheet_ViewBinding(UserStatusBottomSheet target, View source) {
    this.target = target;

    target.switchKiKojast = Utils.findRequiredViewAsType(source, R.id.switchKiKojast, "field 'switchKiKojast'", Switch.class);
    target.userStatusTitle = Utils.findRequiredViewAsType(source, R.id.userStatusTitle, "field 'userStatusTitle'", TextView.class);
    target.userStatusSubtitle = Utils.findRequiredViewAsType(source, R.id.userStatusSubtitle, "field 'userStatusSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserStatusBottomSheet target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchKiKojast = null;
    target.userStatusTitle = null;
    target.userStatusSubtitle = null;
  }
}
