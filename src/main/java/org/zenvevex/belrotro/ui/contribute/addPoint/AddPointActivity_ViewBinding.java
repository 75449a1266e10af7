/*
 * Wires an AddPointActivity to its layout: the constructor looks up each view by resource id
 * inside the given root view, casts it, and stores it in the activity's fields. Four input fields
 * (category, address, phone, website) get TextWatchers that pass the finished text to the matching
 * activity handler. Three clickable views pass taps to activity methods. The activity must expose
 * these fields and methods with matching types, and the source view must already hold the inflated
 * layout when the constructor runs.
 */
package org.zenvevex.belrotro.ui.contribute.addPoint;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevia.ui.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class AddPointActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the category watcher, so the same instance that was added to atvCategory stays
     * reachable from this binding; witness2 to witness4 do the same for address, phone and
     * website.
     */
    public TextWatcher witness;

    public TextWatcher witness2;

    public TextWatcher witness3;

    public TextWatcher witness4;

    /**
     * Every lookup here is required. ButterKnife's Utils throws IllegalStateException, quoting the
     * given description, when the id is missing from source, and the cast helpers throw when the
     * view has another type. A failure part way through leaves the earlier fields set and the
     * later ones unassigned.
     */
    public AddPointActivity_ViewBinding(AddPointActivity target, View source)
    {
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", FrameLayout.class);
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.addDetailsCardView = Utils.findRequiredViewAsType(source, R.id.addDetailsCardView, "field 'addDetailsCardView'", MaterialCardView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", MaterialButton.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
        // The description names both the field and the handler, so a missing atvCategory reports
        // both uses. The raw View is kept because the watcher is attached to it after the cast.
        View view = Utils.findRequiredView(source, R.id.atvCategory, "field 'atvCategory' and method 'afterCategoryTextChanged'");
        target.atvCategory = Utils.castView(view, R.id.atvCategory, "field 'atvCategory'", AutoCompleteTextView.class);
        this.witness = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                // Editable is a CharSequence, so castParam passes the same object through. The
                // handler runs after every edit, including when the text becomes empty.
                target.afterCategoryTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterCategoryTextChanged", 0,
                        CharSequence.class));
            }

            // Only afterTextChanged passes anything on; these two empty bodies exist because
            // TextWatcher declares them.
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
            }
        };
        ((TextView) view).addTextChangedListener(this.witness);
        // etPointName gets no watcher, unlike the four fields around it, so its text reaches the
        // activity only when the activity reads the field.
        target.etPointName = Utils.findRequiredViewAsType(source, R.id.etPointName, "field 'etPointName'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.etPointAddress, "field 'etPointAddress' and method 'afterPointAddressChanged'");
        target.etPointAddress = Utils.castView(view1, R.id.etPointAddress, "field 'etPointAddress'", EditText.class);
        this.witness2 = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                target.afterPointAddressChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterPointAddressChanged", 0,
                        CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
            }
        };
        ((TextView) view1).addTextChangedListener(this.witness2);
        View view2 = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'afterPointPhoneChanged'");
        target.etPhone = Utils.castView(view2, R.id.etPhone, "field 'etPhone'", EditText.class);
        this.witness3 = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                target.afterPointPhoneChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterPointPhoneChanged", 0,
                        CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
            }
        };
        ((TextView) view2).addTextChangedListener(this.witness3);
        View view3 = Utils.findRequiredView(source, R.id.etWebSite, "field 'etWebSite' and method 'afterPointWebsiteChanged'");
        target.etWebSite = Utils.castView(view3, R.id.etWebSite, "field 'etWebSite'", EditText.class);
        this.witness4 = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                target.afterPointWebsiteChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterPointWebsiteChanged", 0,
                        CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
            }
        };
        ((TextView) view3).addTextChangedListener(this.witness4);
        // tvWorkingHours is bound both as a field and as a click source. DebouncingOnClickListener
        // drops a click that arrives before its posted re-enable has run on the main thread, so
        // two very quick taps call onWorkHourClick once.
        View view4 = Utils.findRequiredView(source, R.id.tvWorkingHours, "field 'tvWorkingHours' and method 'onWorkHourClick'");
        target.tvWorkingHours = Utils.castView(view4, R.id.tvWorkingHours, "field 'tvWorkingHours'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onWorkHourClick();
            }
        });
        // The error labels are bound next to their inputs; this binding only supplies the
        // references, and showing or hiding them is left to the activity.
        target.tvPointNameErr = Utils.findRequiredViewAsType(source, R.id.tvPointNameErr, "field 'tvPointNameErr'", TextView.class);
        target.tvPointAddressErr = Utils.findRequiredViewAsType(source, R.id.tvPointAddressErr, "field 'tvPointAddressErr'", TextView.class);
        target.tvPointCategoryErr = Utils.findRequiredViewAsType(source, R.id.tvPointCategoryErr, "field 'tvPointCategoryErr'", TextView.class);
        target.tvPointWebsiteErr = Utils.findRequiredViewAsType(source, R.id.tvPointWebsiteErr, "field 'tvPointWebsiteErr'", TextView.class);
        target.tvPointPhoneErr = Utils.findRequiredViewAsType(source, R.id.tvPointPhoneErr, "field 'tvPointPhoneErr'", TextView.class);
        // The layout id is map while the field is mapView, so renaming either one means updating
        // this lookup to match.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.vMapMask = Utils.findRequiredView(source, R.id.vMapMask, "field 'vMapMask'");
        target.pbMapActivity = Utils.findRequiredViewAsType(source, R.id.pbMapActivity, "field 'pbMapActivity'", ProgressBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hintView, "field 'hintView'", CardView.class);
        target.hintDescription = Utils.findRequiredViewAsType(source, R.id.hintDescription, "field 'hintDescription'", TextView.class);
        // cancelButton and close are bound only for their clicks, so the activity keeps no field
        // for them. In ButterKnife the debounce flag is static, so a tap here is also dropped
        // while a tap on any other debounced view is still pending.
        View view5 = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancel'");
        view5.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.cancel();
            }
        });
        // The close view is still required: binding throws if the layout lacks it, even though no
        // field keeps a reference to it.
        View view6 = Utils.findRequiredView(source, R.id.close, "method 'closeHint'");
        view6.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.closeHint();
            }
        });
    }

    @Override
    public void unbind()
    {
    }
}
