/*
 * Binds a LoginActivity to its layout with ButterKnife and routes two buttons to activity methods:
 * the send-code button calls processNumber and the back button calls back. The views that hold
 * those listeners are kept in fields. unbind clears the activity's view fields and then uses those
 * views to detach the listeners.
 */
package org.zenvevex.belrotro.ui.activity;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sendCodeView;

  private View backView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.bSignUp = Utils.findRequiredView(source, R.id.bSignUp, "field 'bSignUp'");
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.vTextInputLayout = Utils.findRequiredViewAsType(source, R.id.vTextInputLayout, "field 'vTextInputLayout'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bSendVerificationCode, "method 'processNumber'");
    sendCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeat taps
    // call processNumber only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processNumber();
      }
    });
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bSignUp = null;
    target.etPhoneNumber = null;
    target.vTextInputLayout = null;

    // Removing the listeners drops their captured reference to target, so these views no longer
    // keep the activity reachable.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
