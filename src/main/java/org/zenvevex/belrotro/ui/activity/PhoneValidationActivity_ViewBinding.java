/*
 * Connects a PhoneValidationActivity to its layout with ButterKnife. It fills six view fields for
 * the code entry, timeout and resend controls. It also wires three buttons to activity methods:
 * change number to changePhoneNumber, confirm to checkValidation and back to back. Each clicked
 * view is kept here so unbind can remove its listener after nulling the activity's fields, and
 * unbind fails if called a second time.
 */
package org.zenvevex.belrotro.ui.activity;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class PhoneValidationActivity_ViewBinding implements Unbinder {
  private PhoneValidationActivity target;

  private View changePhoneView;

  private View confirmView;

  private View backView;

  public PhoneValidationActivity_ViewBinding(PhoneValidationActivity target, View source) {
    this.target = target;

    target.etValidationCode = Utils.findRequiredViewAsType(source, R.id.etValidationCode, "field 'etValidationCode'", EditText.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tvTimeout, "field 'tvTimeout'", TextView.class);
    target.vTextInputLayout = Utils.findRequiredViewAsType(source, R.id.vTextInputLayout, "field 'vTextInputLayout'", TextInputLayout.class);
    target.tvValidationCodeMessage = Utils.findRequiredViewAsType(source, R.id.tvValidationCodeMessage, "field 'tvValidationCodeMessage'", TextView.class);
    // bResendCode and vRemainingTime are bound as plain View, with no click handler from this
    // class, so any view type is accepted at those ids.
    target.bResendCode = Utils.findRequiredView(source, R.id.bResendCode, "field 'bResendCode'");
    target.vRemainingTime = Utils.findRequiredView(source, R.id.vRemainingTime, "field 'vRemainingTime'");
    View view;
    view = Utils.findRequiredView(source, R.id.bChangePhoneNumber, "method 'changePhoneNumber'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.bConfirmValidationCode, "method 'checkValidation'");
    confirmView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps runs checkValidation
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkValidation();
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
    PhoneValidationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValidationCode = null;
    target.tvTimeout = null;
    target.vTextInputLayout = null;
    target.tvValidationCodeMessage = null;
    target.bResendCode = null;
    target.vRemainingTime = null;

    // Detaching all three listeners releases the references they hold to target.
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
