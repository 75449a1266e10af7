package org.zenvevex.belrotro.ui.profile.userActivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * ActivityItemHolderView binder
 */
public class ActivityItemHolder_ViewBinding implements Unbinder {

  /**
   * ActivityItemHolder binder constructor,
   * this register binder field from views
   *
   * @param holder instance of ActivityItemHolder
   * @param source view source
   */
  public ActivityItemHolder_ViewBinding(ActivityItemHolder holder, View source) {
    // text view of activity title holder
    holder.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);

    // text view of activity address holder
    holder.activityAddress = Utils.findRequiredViewAsType(source, R.id.activityAddress, "field 'activityAddress'", TextView.class);

    // activity icon image view holder
    holder.activityIcon  = Utils.findRequiredViewAsType(source, R.id.activityIcon, "field 'activityIcon'", ImageView.class);

    // layout for details of activity
    holder.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);

    // first text view reference into details of activity adapter
    holder.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);

    // second text view reference into details of activity adapter
    holder.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);

    // time text view reference into details of activity adapter
    holder.time = Utils.findRequiredViewAsType(source, org.belrotro.utils.R.id.time, "field 'time'", TextView.class);
  }

  /**
   * Unimplemented unbind
   */
  @Override
  public void unbind() {

  }
}
