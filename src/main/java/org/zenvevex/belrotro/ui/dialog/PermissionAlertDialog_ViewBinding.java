package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.explore.R;

/**
 * The three ids come from three different R classes: explore, the navigator app and
 * org.belrotro.utils. All must still resolve inside the one inflated view.
 */
public class PermissionAlertDialog_ViewBinding implements Unbinder
{
	public PermissionAlertDialog_ViewBinding(PermissionAlertDialog target, View source)
	{
		target.cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
		target.settingsButton = Utils.findRequiredView(source, org.zenvevex.belrotro.traffic.tehran.navigator.R.id.settings_button, "field 'settingsButton'");
		target.title = Utils.findRequiredViewAsType(source, org.belrotro.utils.R.id.title, "field 'title'", TextView.class);
	}

	@Override
	public void unbind() {}
}
