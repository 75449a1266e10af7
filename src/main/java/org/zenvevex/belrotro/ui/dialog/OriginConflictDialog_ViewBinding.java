/*
 * Assigns OriginConflictDialog's description, OK button, not-now text and card by id. Each lookup
 * throws if the id is missing or the view is of another type, and unbind clears nothing, so the
 * fields keep their views.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OriginConflictDialog_ViewBinding implements Unbinder
{
	public OriginConflictDialog_ViewBinding(OriginConflictDialog target, View source)
	{
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
		target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", MaterialButton.class);
		target.tvNotNow = Utils.findRequiredViewAsType(source, R.id.tvNotNow, "field 'tvNotNow'", TextView.class);
		target.cvDialog = Utils.findRequiredViewAsType(source, R.id.cvDialog, "field 'cvDialog'", MaterialCardView.class);
	}

	@Override
	public void unbind() {}
}
