/*
 * Assigns LoginAlertDialog's cancel and submit views by id; each lookup throws if its id is
 * absent, and unbind clears nothing.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class LoginAlertDialog_ViewBinding implements Unbinder
{
	public LoginAlertDialog_ViewBinding(LoginAlertDialog target, View source)
	{
		target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
		target.submit = Utils.findRequiredView(source, R.id.submit, "field 'submit'");
	}

	@Override
	public void unbind() {}
}
