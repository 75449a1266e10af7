/*
 * Wires an EditProfileActivity's profile form to views in its layout through ButterKnife. The
 * constructor fills sixteen activity fields: the input layouts, the edit texts, the gender radio
 * buttons and their group, the picture views, the done view and a details text. unbind sets each
 * of them back to null. This class attaches no click listeners.
 */
package org.zenvevex.belrotro.ui.activity;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the named class, and the quoted text names the field in that message. Some ids come from
    // com.onesignal.R rather than the app's R, so the inflated layout must contain views under
    // those ids.
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.src_over, "field 'tilFirstName'", TextInputLayout.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.srl, "field 'tilLastName'", TextInputLayout.class);
    target.tilNickName = Utils.findRequiredViewAsType(source, com.onesignal.R.id.standard, "field 'tilNickName'", TextInputLayout.class);
    target.tilBirthDate = Utils.findRequiredViewAsType(source, R.id.src_atop, "field 'tilBirthDate'", TextInputLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.enterAlways, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.errorFrameLayout, "field 'etLastName'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'etNickName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.pin, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.pointTextView, "field 'rbWoman'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.pointLabelTextView, "field 'rbOther'", RadioButton.class);
    // vProfilePic and vEditDone are bound as plain View with no cast, so any view type at those
    // ids is accepted.
    target.vProfilePic = Utils.findRequiredView(source, R.id.vFeedbackSend, "field 'vProfilePic'");
    target.ivProfilePicSrc = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivProfilePicSrc'", ImageView.class);
    target.etBirthDate = Utils.findRequiredViewAsType(source, R.id.end, "field 'etBirthDate'", EditText.class);
    target.vEditDone = Utils.findRequiredView(source, R.id.tvVersion, "field 'vEditDone'");
    target.rgGender = Utils.findRequiredViewAsType(source, com.onesignal.R.id.radio, "field 'rgGender'", RadioGroup.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, com.onesignal.R.id.toolbar, "field 'tvDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // unbind may run only once. The target reference is detached before the fields are cleared, so
    // a repeat call fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilFirstName = null;
    target.tilLastName = null;
    target.tilNickName = null;
    target.tilBirthDate = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etNickName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rbOther = null;
    target.vProfilePic = null;
    target.ivProfilePicSrc = null;
    target.etBirthDate = null;
    target.vEditDone = null;
    target.rgGender = null;
    target.tvDetails = null;
  }
}
