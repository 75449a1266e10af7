/*
 * Binds a RoadDetailViewHolder's icon, distance and title fields to the views with matching ids in
 * a row, and sets them back to null on unbind.
 */
package org.zenvevex.belrotro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class RoadDetailAdapter$RoadDetailViewHolder_ViewBinding implements Unbinder {
	private RoadDetailAdapter.RoadDetailViewHolder target;

	public RoadDetailAdapter$RoadDetailViewHolder_ViewBinding(RoadDetailAdapter.RoadDetailViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if no view with this id exists or it has another type, and
		// the quoted field name goes into that message.
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
		target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		RoadDetailAdapter.RoadDetailViewHolder target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivIcon = null;
		target.tvDistance = null;
		target.tvTitle = null;
	}
}
