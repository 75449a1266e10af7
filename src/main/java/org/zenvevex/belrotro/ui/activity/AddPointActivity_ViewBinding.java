/*
 * Connects an AddPointActivity to the views of an inflated layout and later undoes that
 * connection. The constructor looks up each view in source by resource id through Butter Knife's
 * Utils and stores it in a field of target. For five text inputs it also attaches a TextWatcher
 * built from this binding and the activity, and keeps each input view beside its watcher because
 * unbind needs the same pair to detach the listener. unbind works once per binding: it nulls the
 * activity's view fields, removes the five watchers and drops its own references, and a second
 * call throws.
 */
package org.zenvevex.belrotro.ui.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.common.core.ui.binding.PointAddressWatcher;
import app.common.core.ui.binding.PointCategoryWatcher;
import app.common.core.ui.binding.PointNameWatcher;
import app.common.core.ui.binding.PointPhoneWatcher;
import app.common.core.ui.binding.PointWebsiteWatcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.map.android.view.wrapper.MapView;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class AddPointActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields the constructor fills; unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    public AddPointActivity target;

    /**
     * Each input view is kept beside the watcher added to it, so unbind can pass the very same
     * watcher instance back to removeTextChangedListener on the same view.
     */
    public View atvCategoryView;
    public TextWatcher categoryWatcher;
    public View etPointNameView;
    public TextWatcher pointNameWatcher;
    public View etPointAddressView;
    public TextWatcher pointAddressWatcher;
    public View etPhoneView;
    public TextWatcher phoneWatcher;
    public View etWebSiteView;
    public TextWatcher websiteWatcher;

    /**
     * source is the view hierarchy that holds every listed id; each lookup is a required one, so a
     * missing id or a view of another class stops construction with an exception whose message
     * uses the quoted description.
     */
    public AddPointActivity_ViewBinding(AddPointActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", CoordinatorLayout.class);
        target.cvCategory = Utils.findRequiredViewAsType(source, R.id.cvCategory, "field 'cvCategory'", CardView.class);
        target.ivDropDown = Utils.findRequiredViewAsType(source, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
        target.btnAddDetails = Utils.findRequiredViewAsType(source, R.id.btnAddDetails, "field 'btnAddDetails'", MaterialButton.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", MaterialButton.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);

        target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
        // For the inputs, the untyped lookup and the cast are separate steps because the untyped
        // View is also stored and used to attach and later remove the watcher; the description
        // names both the field and a method and feeds the error text.
        View viewCategory = Utils.findRequiredView(source, R.id.atvCategory, "field 'atvCategory' and method 'afterPointCategoryChanged'");
        target.atvCategory = Utils.castView(viewCategory, R.id.atvCategory, "field 'atvCategory'", AutoCompleteTextView.class);
        atvCategoryView = viewCategory;
        // The watcher is given this binding and the activity, and it is attached only after
        // target.atvCategory has been assigned, so the field is already filled before any text
        // change can be reported through it.
        categoryWatcher = new PointCategoryWatcher(this, target);
        ((TextView) viewCategory).addTextChangedListener(categoryWatcher);
        View viewPointName = Utils.findRequiredView(source, R.id.etPointName, "field 'etPointName' and method 'afterPointNameChanged'");
        target.etPointName = Utils.castView(viewPointName, R.id.etPointName, "field 'etPointName'", EditText.class);
        etPointNameView = viewPointName;
        pointNameWatcher = new PointNameWatcher(this, target);
        ((TextView) viewPointName).addTextChangedListener(pointNameWatcher);
        View viewPointAddress = Utils.findRequiredView(source, R.id.etPointAddress, "field 'etPointAddress' and method 'afterPointAddressChanged'");
        target.etPointAddress = Utils.castView(viewPointAddress, R.id.etPointAddress, "field 'etPointAddress'", EditText.class);
        etPointAddressView = viewPointAddress;
        pointAddressWatcher = new PointAddressWatcher(this, target);
        ((TextView) viewPointAddress).addTextChangedListener(pointAddressWatcher);
        View viewPhone = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'afterPointPhoneChanged'");
        target.etPhone = Utils.castView(viewPhone, R.id.etPhone, "field 'etPhone'", EditText.class);
        etPhoneView = viewPhone;
        phoneWatcher = new PointPhoneWatcher(this, target);
        ((TextView) viewPhone).addTextChangedListener(phoneWatcher);
        View viewWebSite = Utils.findRequiredView(source, R.id.etWebSite, "field 'etWebSite' and method 'afterPointWebsiteChanged'");
        target.etWebSite = Utils.castView(viewWebSite, R.id.etWebSite, "field 'etWebSite'", EditText.class);
        etWebSiteView = viewWebSite;
        websiteWatcher = new PointWebsiteWatcher(this, target);
        ((TextView) viewWebSite).addTextChangedListener(websiteWatcher);

        target.tvPointNameErr = Utils.findRequiredViewAsType(source, R.id.tvPointNameErr, "field 'tvPointNameErr'", TextView.class);
        target.tvPointAddressErr = Utils.findRequiredViewAsType(source, R.id.tvPointAddressErr, "field 'tvPointAddressErr'", TextView.class);
        target.tvPointCategoryErr = Utils.findRequiredViewAsType(source, R.id.tvPointCategoryErr, "field 'tvPointCategoryErr'", TextView.class);
        target.tvPointWebsiteErr = Utils.findRequiredViewAsType(source, R.id.tvPointWebsiteErr, "field 'tvPointWebsiteErr'", TextView.class);
        target.tvPointPhoneErr = Utils.findRequiredViewAsType(source, R.id.tvPointPhoneErr, "field 'tvPointPhoneErr'", TextView.class);

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);

        target.cvMap = Utils.findRequiredViewAsType(source, R.id.cvMap, "field 'cvMap'", CardView.class);
        // vMapMask is fetched without a type argument, so it is assigned as a plain View with no
        // class check.
        target.vMapMask = Utils.findRequiredView(source, R.id.vMapMask, "field 'vMapMask'");
        target.pbMapActivity = Utils.findRequiredViewAsType(source, R.id.pbMapActivity, "field 'pbMapActivity'", ProgressBar.class);
        target.pbSave = Utils.findRequiredViewAsType(source, R.id.pbSave, "field 'pbSave'", ProgressBar.class);
        target.fabClose = Utils.findRequiredViewAsType(source, R.id.fabClose, "field 'fabClose'", FloatingActionButton.class);
        target.shimmerEffect = Utils.findRequiredViewAsType(source, R.id.shimmerEffect, "field 'shimmerEffect'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        AddPointActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the resets below after the binding's own
        // reference has been dropped.
        this.target = null;

        // Every view field the constructor filled is reset, so the activity no longer holds these
        // views once unbound.
        target.tvTitle = null;
        target.clRoot = null;
        target.cvCategory = null;
        target.ivDropDown = null;
        target.btnAddDetails = null;
        target.btnSave = null;
        target.llDetails = null;

        target.llParent = null;
        target.atvCategory = null;
        target.etPointName = null;
        target.etPointAddress = null;
        target.etPhone = null;
        target.etWebSite = null;

        target.tvPointNameErr = null;
        target.tvPointAddressErr = null;
        target.tvPointCategoryErr = null;
        target.tvPointWebsiteErr = null;
        target.tvPointPhoneErr = null;

        target.mapView = null;

        target.cvMap = null;
        target.vMapMask = null;
        target.pbMapActivity = null;
        target.pbSave = null;
        target.fabClose = null;
        target.shimmerEffect = null;

        ((TextView) atvCategoryView).removeTextChangedListener(categoryWatcher);
        // Each watcher was removed just above using the stored instance; only after that removal
        // are the watcher and view references dropped, since the removal needs both of them.
        categoryWatcher = null;
        atvCategoryView = null;
        ((TextView) etPointNameView).removeTextChangedListener(pointNameWatcher);
        pointNameWatcher = null;
        etPointNameView = null;
        ((TextView) etPointAddressView).removeTextChangedListener(pointAddressWatcher);
        pointAddressWatcher = null;
        etPointAddressView = null;
        ((TextView) etPhoneView).removeTextChangedListener(phoneWatcher);
        phoneWatcher = null;
        etPhoneView = null;
        ((TextView) etWebSiteView).removeTextChangedListener(websiteWatcher);
        websiteWatcher = null;
        etWebSiteView = null;
    }
}
