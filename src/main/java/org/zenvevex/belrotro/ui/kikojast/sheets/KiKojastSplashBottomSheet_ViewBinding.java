/*
 * ButterKnife binding for KiKojastSplashBottomSheet. The constructor looks up each required view
 * by id, checks its type and stores it in the fragment's fields, then routes clicks on the back
 * view to onBack through a debouncing listener. unbind clears those fields and the click listener;
 * it may run only once.
 */
package org.zenvevex.belrotro.ui.kikojast.sheets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class KiKojastSplashBottomSheet_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; null once unbind has run.
   */
  private KiKojastSplashBottomSheet target;

  private View backView;

  @UiThread
  public KiKojastSplashBottomSheet_ViewBinding(KiKojastSplashBottomSheet target, View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", MaterialButton.class);
    target.privacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacyCheckBox, "field 'privacyCheckBox'", CheckBox.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.privacyTextView, "field 'privacyTextView'", TextView.class);
    // Kept in a field only so that unbind can detach its click listener.
    backView = Utils.findRequiredView(source, R.id.backView, "method 'onBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    KiKojastSplashBottomSheet target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.privacyCheckBox = null;
    target.privacyTextView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
