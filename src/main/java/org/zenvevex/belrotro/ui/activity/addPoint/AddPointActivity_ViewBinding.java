/*
 * Binds the add-point screen's views into an AddPointActivity and wires its input callbacks
 * through ButterKnife's Utils. Four edit fields, category, address, phone and website, each get a
 * TextWatcher whose only active hook, afterTextChanged, passes the new text to a matching method
 * on the activity. The working-hours text and three buttons get debounced click listeners that
 * call the activity's handlers. The watchers and the views that carry listeners are kept in
 * fields, so unbind, which may run once, can detach exactly the same listener objects after it
 * nulls the activity's view fields.
 */
package org.zenvevex.belrotro.ui.activity.addPoint;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.rallevia.ui.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class AddPointActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding is already released, and a second unbind
   * throws.
   */
  public AddPointActivity target;

  /**
   * These view fields hold the views that carry listeners. The gotIt, goToPersonalPoints and
   * cancel buttons have no matching field on the activity, so these fields are the only references
   * used to clear them.
   */
  public View workHourView;

  public View gotItView;

  public View goToPersonalPointsView;

  public View cancelView;

  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener. A newly built watcher
   * would not match, and the old one would stay attached.
   */
  public TextWatcher categoryTextWatcher;

  public View addressTextView;

  public TextWatcher addressTextWatcher;

  public View phoneTextView;

  public TextWatcher phoneTextWatcher;

  public View websiteTextView;

  public TextWatcher websiteTextWatcher;

  public View categoryTextView;

  public AddPointActivity_ViewBinding(AddPointActivity target) {
    // Takes the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddPointActivity_ViewBinding(final AddPointActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", CoordinatorLayout.class);
    target.ivDropDown = Utils.findRequiredViewAsType(source, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
    target.addDetailsCardView = Utils.findRequiredViewAsType(source, R.id.addDetailsCardView, "field 'addDetailsCardView'", MaterialCardView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", MaterialButton.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    // The message names both the field and the method bound to this view, and it is used in the
    // exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.atvCategory, "field 'atvCategory' and method 'afterCategoryTextChanged'");
    target.atvCategory = Utils.castView(view, R.id.atvCategory, "field 'atvCategory'", AutoCompleteTextView.class);
    categoryTextView = view;
    // beforeTextChanged and onTextChanged are left empty, so the activity hears about the text
    // only after each edit has been applied.
    categoryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // castParam passes the Editable on as the CharSequence that the activity method takes. If
        // the cast fails, its error names both methods and argument positions.
        target.afterCategoryTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterCategoryTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(categoryTextWatcher);
    target.etPointName = Utils.findRequiredViewAsType(source, R.id.etPointName, "field 'etPointName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etPointAddress, "field 'etPointAddress' and method 'afterPointAddressChanged'");
    target.etPointAddress = Utils.castView(view, R.id.etPointAddress, "field 'etPointAddress'", EditText.class);
    addressTextView = view;
    addressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Same pattern as the category watcher: the address text reaches afterPointAddressChanged
        // only after each edit.
        target.afterPointAddressChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterPointAddressChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(addressTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'afterPointPhoneChanged'");
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", EditText.class);
    phoneTextView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Each phone edit, deletions included, calls afterPointPhoneChanged with the full current
        // text, not just the changed part.
        target.afterPointPhoneChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterPointPhoneChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.etWebSite, "field 'etWebSite' and method 'afterPointWebsiteChanged'");
    target.etWebSite = Utils.castView(view, R.id.etWebSite, "field 'etWebSite'", EditText.class);
    websiteTextView = view;
    websiteTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // As with the other fields, the website text is forwarded only after each edit.
        target.afterPointWebsiteChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterPointWebsiteChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(websiteTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvWorkingHours, "field 'tvWorkingHours' and method 'onWorkHourClick'");
    target.tvWorkingHours = Utils.castView(view, R.id.tvWorkingHours, "field 'tvWorkingHours'", TextView.class);
    workHourView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not call
    // onWorkHourClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWorkHourClick();
      }
    });
    target.tvPointNameErr = Utils.findRequiredViewAsType(source, R.id.tvPointNameErr, "field 'tvPointNameErr'", TextView.class);
    target.tvPointAddressErr = Utils.findRequiredViewAsType(source, R.id.tvPointAddressErr, "field 'tvPointAddressErr'", TextView.class);
    target.tvPointCategoryErr = Utils.findRequiredViewAsType(source, R.id.tvPointCategoryErr, "field 'tvPointCategoryErr'", TextView.class);
    target.tvPointWebsiteErr = Utils.findRequiredViewAsType(source, R.id.tvPointWebsiteErr, "field 'tvPointWebsiteErr'", TextView.class);
    target.tvPointPhoneErr = Utils.findRequiredViewAsType(source, R.id.tvPointPhoneErr, "field 'tvPointPhoneErr'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // vMapMask and warningLayout are bound as plain View, so no type cast can fail for them.
    target.vMapMask = Utils.findRequiredView(source, R.id.vMapMask, "field 'vMapMask'");
    target.pbMapActivity = Utils.findRequiredViewAsType(source, R.id.pbMapActivity, "field 'pbMapActivity'", ProgressBar.class);
    target.pbSave = Utils.findRequiredViewAsType(source, R.id.pbSave, "field 'pbSave'", ProgressBar.class);
    target.backImageButton = Utils.findRequiredViewAsType(source, R.id.backImageButton, "field 'backImageButton'", ImageButton.class);
    target.warningLayout = Utils.findRequiredView(source, R.id.warningLayout, "field 'warningLayout'");
    // Bound for its click only. The activity has no field for this button, so gotItView is the
    // only reference used later to clear its listener.
    view = Utils.findRequiredView(source, R.id.gotItButton, "method 'gotIt'");
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotIt();
      }
    });
    // Like gotIt, this button is bound for its click alone and is reached later only through
    // goToPersonalPointsView.
    view = Utils.findRequiredView(source, R.id.goToPersonalPointsButton, "method 'goToPersonalPoints'");
    goToPersonalPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToPersonalPoints();
      }
    });
    // The cancel click is also debounced, so repeated taps do not call cancel several times.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    AddPointActivity target = this.target;
    // The guard comes before any field is touched, so a second call fails at once instead of
    // hitting the listener views that were nulled earlier.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. The watcher and click cleanup below uses only
    // this binding's own view references, so it still works after these lines.
    target.tvTitle = null;
    target.clRoot = null;
    target.ivDropDown = null;
    target.addDetailsCardView = null;
    target.btnSave = null;
    target.llDetails = null;
    target.atvCategory = null;
    target.etPointName = null;
    target.etPointAddress = null;
    target.etPhone = null;
    target.etWebSite = null;
    target.tvWorkingHours = null;
    target.tvPointNameErr = null;
    target.tvPointAddressErr = null;
    target.tvPointCategoryErr = null;
    target.tvPointWebsiteErr = null;
    target.tvPointPhoneErr = null;
    target.mapView = null;
    target.vMapMask = null;
    target.pbMapActivity = null;
    target.pbSave = null;
    target.backImageButton = null;
    target.warningLayout = null;

    ((TextView) categoryTextView).removeTextChangedListener(categoryTextWatcher);
    categoryTextWatcher = null;
    categoryTextView = null;
    ((TextView) addressTextView).removeTextChangedListener(addressTextWatcher);
    addressTextWatcher = null;
    addressTextView = null;
    ((TextView) phoneTextView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneTextView = null;
    ((TextView) websiteTextView).removeTextChangedListener(websiteTextWatcher);
    websiteTextWatcher = null;
    websiteTextView = null;

    // Click listeners capture the activity, so they are cleared; otherwise the views would keep it
    // reachable after unbind.
    workHourView.setOnClickListener(null);
    workHourView = null;
    gotItView.setOnClickListener(null);
    gotItView = null;
    goToPersonalPointsView.setOnClickListener(null);
    goToPersonalPointsView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
