/*
 * Binds a PersonalPointActivity to its layout through ButterKnife. The points container, the
 * empty-state group and the swipe-refresh layout go into the activity's fields, and the back
 * button is routed to its back method. unbind clears those fields, then detaches the back listener
 * so the view no longer holds the activity.
 */
package org.zenvevex.belrotro.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class PersonalPointActivity_ViewBinding implements Unbinder {
  private PersonalPointActivity target;

  private View backView;

  public PersonalPointActivity_ViewBinding(PersonalPointActivity target, View source) {
    this.target = target;

    target.llPersonalPoints = Utils.findRequiredViewAsType(source, R.id.llPersonalPoints, "field 'llPersonalPoints'", LinearLayout.class);
    // vNoPersonalPoint is typed only as ViewGroup, so any layout container at that id passes the
    // type check.
    target.vNoPersonalPoint = Utils.findRequiredViewAsType(source, R.id.vNoPersonalPoint, "field 'vNoPersonalPoint'", ViewGroup.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPersonalPoints = null;
    target.vNoPersonalPoint = null;
    target.srl = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
