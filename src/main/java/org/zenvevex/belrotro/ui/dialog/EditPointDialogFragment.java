/*
 * Shows a small dialog for one point of interest with edit, delete and close actions, all built
 * from the arguments Bundle that newInstance writes. setupDialog inflates the layout, binds the
 * views, copies the arguments into fields and hides any action whose flag is off. Edit fetches the
 * point's full data through a call held in pendingCall, passes it to AddPointActivity.startForEdit
 * and then dismisses itself. Delete closes this dialog and opens DeletePointDialogFragment with
 * the same name, subtitle, address and id. onDestroyView cancels a call that is still running.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.addPoint.AddPointActivity;

import shared.app.core.config.ServerConfig;
import shared.app.core.network.service.ServiceFactory;
import shared.app.core.data.api.CrowdsourcingApi;
import shared.app.core.data.response.ApiResponse;
import org.zenvevex.belrotro.ui.message.ErrorDialogs;
import unnamed.AnalyticsTracker;
import com.bumptech.glide.Glide;
import org.zenvevex.belrotro.utils.StringUtils;
import shared.app.core.util.Validators;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPointDialogFragment extends DialogFragment
{
	/**
	 * Filled by ButterKnife.bind in setupDialog; each is null until that runs.
	 */
	@BindView(R.id.ivPoiIcon) public ImageView ivPoiIcon;
	@BindView(R.id.tvPoiTitle) public TextView tvPoiTitle;
	@BindView(R.id.ivDelete) public ImageView ivDelete;
	@BindView(R.id.ivEdit) public ImageView ivEdit;
	@BindView(R.id.llEdit) public LinearLayout llEdit;
	@BindView(R.id.llDelete) public LinearLayout llDelete;
	@BindView(R.id.divider) public View divider;
	@BindView(R.id.fabClose) public FloatingActionButton fabClose;
	@BindView(R.id.pb) public ProgressBar pb;
	
	/**
	 * zoom, rotation and poiId are copied from the arguments in setupDialog and passed unchanged
	 * to startForEdit.
	 */
	public float zoom;
	public float rotation;
	public String poiId;
	/**
	 * Each edit click replaces this call, so onDestroyView can only cancel the most recent one.
	 */
	public Call<ApiResponse<EditPoint>> pendingCall;
	/**
	 * Built in setupDialog, so no edit request can be made before setupDialog has run.
	 */
	public CrowdsourcingApi crowdsourcingApi;
	/**
	 * placeName, subtitle and address are forwarded to DeletePointDialogFragment; placeName also
	 * fills the title.
	 */
	public String placeName;
	public String subtitle;
	public String address;
	
	/**
	 * Shows the progress bar first; when poiId is null, no request is made.
	 */
	private void onEditClicked(View view)
	{
		pb.setVisibility(View.VISIBLE);
		if(poiId != null)
		{
			this.pendingCall = crowdsourcingApi.getEditPoint(poiId);
			pendingCall.enqueue(new Callback<ApiResponse<EditPoint>>()
			{
				@Override
				public void onResponse(Call<ApiResponse<EditPoint>> call, Response<ApiResponse<EditPoint>> response)
				{
					// A non-2xx status or an empty body counts as a server error; a body whose
					// data is null only hides the bar.
					if(response.isSuccessful() && response.body() != null)
					{
						pb.setVisibility(View.INVISIBLE);
						EditPoint editPoint = response.body().data;
						if(editPoint != null)
						{
							// Passes the parent fragment, the edit data and the zoom, rotation and
							// id that were read from the arguments.
							AddPointActivity.startForEdit(getParentFragment(), editPoint, zoom, rotation, poiId);
							
							// Close this dialog shortly after the edit screen is opened
							new Handler().postDelayed(()->dismissFragment(),50);
						}
					}
					else
					{
						showServerError();
					}
				}
				
				@Override
				public void onFailure(Call<ApiResponse<EditPoint>> call, Throwable t)
				{
					// onDestroyView cancels the call, which lands here once the dialog is gone.
					if(!isAdded()) return;
					showServerError();
				}
			});
		}
	}
	
	/**
	 * Runs from the delayed Handler post, so the dismiss happens after startForEdit has already
	 * returned.
	 */
	private void dismissFragment()
	{
		dismiss();
	}
	
	/**
	 * Receives the Dialog that setupDialog captured and closes it, then shows the delete dialog on
	 * the parent fragment manager instead of this fragment's own manager.
	 */
	private void onDeleteClicked(Dialog dialog, View view)
	{
		// requireContext throws if the fragment is no longer attached.
		AnalyticsTracker.getInstance(requireContext().getApplicationContext()).trackEvent("belrotro_delete_point_start",null);
		dialog.dismiss();
		DeletePointDialogFragment deletePointDialogFragment = DeletePointDialogFragment.newInstance(placeName, subtitle, address, poiId);
		deletePointDialogFragment.show(getParentFragmentManager(), deletePointDialogFragment.getTag());
	}
	
	/**
	 * Each value goes under the key that setupDialog reads back. isLand is stored as editable and
	 * hasUser as deletable, and a false value in either one hides that row.
	 */
	public static EditPointDialogFragment newInstance(String name, String subtitle, String icon, String address, float zoom, float rotation, String poiId, boolean isLand,
	        boolean hasUser)
	{
		EditPointDialogFragment editPointDialogFragment = new EditPointDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putString("subtitle", subtitle);
		bundle.putString("icon", icon);
		bundle.putString("address", address);
		bundle.putFloat("ZOOM", zoom);
		bundle.putFloat("ROTATION", rotation);
		bundle.putString("poiId", poiId);
		bundle.putBoolean("editable", isLand);
		bundle.putBoolean("deletable", hasUser);
		editPointDialogFragment.setArguments(bundle);
		return editPointDialogFragment;
	}
	
	/**
	 * isExecuted is true once enqueue has run, so only a call that was started and not yet
	 * cancelled gets cancelled.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if(pendingCall != null)
		{
			if(pendingCall.isExecuted() && !pendingCall.isCanceled())
				pendingCall.cancel();
		}
	}
	
	/**
	 * Hides the bar after showing the message; getContext returns null once the fragment is
	 * detached.
	 */
	public final void showServerError()
	{
		ErrorDialogs.show(getContext(), getString(R.string.server_error));
		pb.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Builds the whole dialog here, and the content view goes straight onto the Dialog that is
	 * passed in.
	 */
	@Override
	public void setupDialog(Dialog dialog, int style)
	{
		int layoutId = R.layout.dialog_edit_remove_point;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		ViewGroup rootView = (ViewGroup) inflater.inflate(layoutId, null);
		FontUtils.setViewsFont(getContext(), rootView);
		ButterKnife.bind(this, rootView);
		Window window = dialog.getWindow();
		if(window != null)
		{
			// Must come before dialog.setContentView below, because Android throws if a feature is
			// requested after content is set.
			window.requestFeature(1);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		
		// Assumes getArguments is non-null, which only holds for instances created by newInstance.
		zoom = getArguments().getFloat("ZOOM");
		rotation = getArguments().getFloat("ROTATION");
		poiId = getArguments().getString("poiId");
		placeName = getArguments().getString("name");
		subtitle = getArguments().getString("subtitle");
		address = getArguments().getString("address");
		String icon = getArguments().getString("icon");
		
		dialog.setContentView(rootView);
		// With both flags set, back presses and outside taps do nothing, so only close, edit or
		// delete can end the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		
		if(StringUtils.isNotEmpty(placeName))
		{
			tvPoiTitle.setText(placeName);
		}
		// INVISIBLE rather than GONE, so the icon keeps its space in the layout even when it is
		// not shown.
		if(Validators.isPresent(icon))
		{
			Glide.with(getActivity()).load(icon).into(ivPoiIcon);
			ivPoiIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			ivPoiIcon.setVisibility(View.INVISIBLE);
			
		}
		String baseUrl = ServerConfig.getBaseUrl();
		// The base URL and crowdsourcing/ are joined with no separator between them.
		crowdsourcingApi = ServiceFactory.createService(CrowdsourcingApi.class, baseUrl + "crowdsourcing/");
		
		// A missing flag defaults to true and its row stays visible; hiding either row also hides
		// the shared divider.
		if(!getArguments().getBoolean("editable",true))
		{
			llEdit.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		if(!getArguments().getBoolean("deletable",true))
		{
			llDelete.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		llEdit.setOnClickListener(this::onEditClicked);
		// The lambda captures the Dialog, so onDeleteClicked can dismiss it directly.
		llDelete.setOnClickListener(view -> onDeleteClicked(dialog, view));
		fabClose.setOnClickListener(view -> dialog.dismiss());
		
	}
}
