/*
 * Binds a PromotionActivity's content container, web view and title text to its fields through
 * ButterKnife, and routes the back button to the activity's back method. unbind throws if it has
 * already been called; otherwise it nulls the three fields and clears the back listener.
 */
package org.zenvevex.belrotro.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  private View backView;

  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    target.vContent = Utils.findRequiredView(source, R.id.vContent, "field 'vContent'");
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not a WebView, so the layout must supply one at wvContent.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wvContent, "field 'wvContent'", WebView.class);
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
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
    PromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vContent = null;
    target.wvContent = null;
    target.tvActionBarTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
