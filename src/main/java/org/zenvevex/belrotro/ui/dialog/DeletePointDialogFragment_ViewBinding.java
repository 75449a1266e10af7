/*
 * Fills DeletePointDialogFragment's seven view fields and its two colour ints from the fragment's
 * view. unbind clears the views after checking that it has not already run; a second call throws
 * IllegalStateException.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class DeletePointDialogFragment_ViewBinding implements Unbinder {
    private DeletePointDialogFragment target;

    public DeletePointDialogFragment_ViewBinding(DeletePointDialogFragment target, View view) {
        this.target = target;

        // Each view lookup is required and typed, so a missing id or a different widget class
        // makes construction throw.
        target.atvDelete = Utils.findRequiredViewAsType(view, R.id.atvDelete, "field 'atvDelete'", AutoCompleteTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvPoiTitle = Utils.findRequiredViewAsType(view, R.id.tvPoiTitle, "field 'tvPoiTitle'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.cvDelete = Utils.findRequiredViewAsType(view, R.id.cvDelete, "field 'cvDelete'", CardView.class);
        target.btnNeverMind = Utils.findRequiredViewAsType(view, R.id.btnNeverMind, "field 'btnNeverMind'", MaterialButton.class);
        target.btnDelete = Utils.findRequiredViewAsType(view, R.id.btnDelete, "field 'btnDelete'", MaterialButton.class);
        // The colours are read once here from the view's context; onReasonSelected later paints
        // btnDelete with them.
        Context context = view.getContext();
        target.red = ContextCompat.getColor(context, R.color.redAddPoint);
        target.white = ContextCompat.getColor(context, org.belrotro.sandwich.R.color.white);
    }

    @Override
    public void unbind() {
        // Copying target and clearing it first makes a repeated unbind throw instead of nulling
        // the fields twice.
        DeletePointDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are reset; red and white are primitives and keep their values after
        // unbind.
        target.atvDelete = null;
        target.tvAddress = null;
        target.tvPoiTitle = null;
        target.tvCategory = null;
        target.cvDelete = null;
        target.btnNeverMind = null;
        target.btnDelete = null;
    }
}
