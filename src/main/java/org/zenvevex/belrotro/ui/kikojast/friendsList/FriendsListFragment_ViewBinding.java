/*
 * Connects a FriendsListFragment to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the fragment, failing with the quoted field or method name if one
 * is missing, then wires the back view to onBack. unbind reverses this. A second call finds a null
 * target and returns at once.
 */
package org.zenvevex.belrotro.ui.kikojast.friendsList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class FriendsListFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind. A null value marks the binding as already
	 * unbound.
	 */
	private FriendsListFragment target;

	/**
	 * Kept so that unbind can remove the click listener set on it.
	 */
	private View backView;

	public FriendsListFragment_ViewBinding(FriendsListFragment fragment, View source) {
		this.target = fragment;
		// Views are cast-checked against the field types, so a layout view of the wrong class
		// fails here instead of at first use.
		fragment.friendRecyclerView = Utils.findRequiredViewAsType(source, R.id.friendList, "field 'friendRecyclerView'", RecyclerView.class);
		fragment.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
		fragment.addFriendLayout = Utils.findRequiredViewAsType(source, R.id.addFriendLayout, "field 'addFriendLayout'", LinearLayout.class);
		fragment.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
		fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// does not call onBack twice.
		backView = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				fragment.onBack();
			}
		});
	}

	/**
	 * Clears the bound view references and the back click listener so destroyed views can be
	 * collected.
	 */
	@Override
	public void unbind() {
		FriendsListFragment target = this.target;
		if (target == null) {
			return;
		}
		this.target = null;

		target.friendRecyclerView = null;
		target.emptyView = null;
		target.addFriendLayout = null;
		target.toolbarTitle = null;
		target.swipeRefreshLayout = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
