/*
 * Fills EditProfileActivity's view fields from the inflated layout and wires three clickable views
 * to its submit, back and cancel handlers. The constructor does all the work in one pass: sixteen
 * field lookups first, then three listeners, each of which only forwards to a method on the same
 * target. Every lookup is required, so a layout missing any of these ids makes construction throw
 * before any listener is attached.
 */
package org.zenvevex.belrotro.ui.editProfile;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.firstNameField, "field 'firstNameField'", EditText.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.lastNameField, "field 'lastNameField'", EditText.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.nickNameLayout, "field 'nickNameLayout'", TextInputLayout.class);
    target.nickNameFiled = Utils.findRequiredViewAsType(source, R.id.nickNameFiled, "field 'nickNameFiled'", EditText.class);
    // The field birthDateFiled is filled from the id birthDateField; the quoted description names
    // the field and only appears in the error raised when the id is missing.
    target.birthDateFiled = Utils.findRequiredViewAsType(source, R.id.birthDateField, "field 'birthDateFiled'", EditText.class);
    target.otherGenderButton = Utils.findRequiredViewAsType(source, R.id.otherGenderButton, "field 'otherGenderButton'", RadioButton.class);
    target.manGenderButton = Utils.findRequiredViewAsType(source, R.id.manGenderButton, "field 'manGenderButton'", RadioButton.class);
    target.womanGenderButton = Utils.findRequiredViewAsType(source, R.id.womanGenderButton, "field 'womanGenderButton'", RadioButton.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    // emailLayout and phoneNumberLayout are fetched without a type, so they stay plain View and
    // accept any widget class under those ids.
    target.emailLayout = Utils.findRequiredView(source, R.id.emailLayout, "field 'emailLayout'");
    target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
    target.phoneNumberLayout = Utils.findRequiredView(source, R.id.phoneNumberLayout, "field 'phoneNumberLayout'");
    target.phoneNumberField = Utils.findRequiredViewAsType(source, R.id.phoneNumberField, "field 'phoneNumberField'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);

    // clicking on submit action
    Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'").setOnClickListener(new DebouncingOnClickListener() {
      // Taps that arrive before the debouncing listener re-enables itself on the main thread are
      // dropped, so one double tap calls onSubmit once. The submit view is not kept in a field; it
      // is looked up only to attach this listener.
      @Override
      public void doClick(View view) {
        target.onSubmit();
      }
    });

    // clicking on back action
    Utils.findRequiredView(source, R.id.back, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
    // clicking on cancel action
    Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
