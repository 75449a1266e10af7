package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * message comes from the org.belrotro.utils R class, not the app's; that id must still exist in
 * dialog_network.
 */
public class NetworkAlertDialog_ViewBinding implements Unbinder
{
	public NetworkAlertDialog_ViewBinding(NetworkAlertDialog target, View source)
	{
		target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
		target.tryAgain = Utils.findRequiredViewAsType(source, R.id.tryAgain, "field 'tryAgain'", Button.class);
		target.message = Utils.findRequiredViewAsType(source, org.belrotro.utils.R.id.message, "field 'message'", TextView.class);
	}

	@Override
	public void unbind() {}
}
