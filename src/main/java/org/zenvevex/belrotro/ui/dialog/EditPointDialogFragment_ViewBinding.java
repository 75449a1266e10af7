/*
 * Assigns each of EditPointDialogFragment's view fields the child of source that has the matching
 * id. ButterKnife.bind finds this class by the target class name plus _ViewBinding. Each lookup
 * throws if the id is absent or the view is of another type, so the layout must contain all nine
 * views.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class EditPointDialogFragment_ViewBinding implements Unbinder
{
	public EditPointDialogFragment_ViewBinding(EditPointDialogFragment target, View source)
	{
		target.ivPoiIcon = Utils.findRequiredViewAsType(source, R.id.ivPoiIcon, "field 'ivPoiIcon'", ImageView.class);
		target.tvPoiTitle = Utils.findRequiredViewAsType(source, R.id.tvPoiTitle, "field 'tvPoiTitle'", TextView.class);
		target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
		target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
		target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
		target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
		// divider is taken as a plain View, so any view type is accepted for it.
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
		target.fabClose = Utils.findRequiredViewAsType(source, R.id.fabClose, "field 'fabClose'", FloatingActionButton.class);
		target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
	}
	
	/**
	 * Clears nothing, so the target's fields still hold their views after unbind.
	 */
	@Override
	public void unbind()
	{
	
	}
}
