/*
 * Asks the user to log in. Cancel only closes the dialog; submit closes it and, if the device is
 * online, starts LoginActivity for a result. The result goes to the fragment when the dialog was
 * built from one, and otherwise to the activity, so whichever one built the dialog receives
 * onActivityResult.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.authentication.view.LoginActivity;

import org.zenvevex.belrotro.ui.message.ErrorDialogs;
import unnamed.NetworkUtils;

public class LoginAlertDialog extends Dialog
{
	@BindView(R.id.cancel) public View cancel;
	@BindView(R.id.submit) public View submit;

	public final Activity activity;
	/**
	 * Null when built from an Activity; onSubmitClicked checks it to decide which one starts
	 * LoginActivity.
	 */
	public final Fragment fragment;

	public LoginAlertDialog(Activity activity)
	{
		super(activity);
		this.activity = activity;
		this.fragment = null;
	}

	public LoginAlertDialog(Fragment fragment)
	{
		// requireActivity throws if the fragment is not attached, so build the dialog only while
		// the fragment is attached.
		super(fragment.requireActivity());
		this.activity = fragment.requireActivity();
		this.fragment = fragment;
	}

	private void onCancelClicked(View view)
	{
		dismiss();
	}

	private void onSubmitClicked(View view)
	{
		// Dismissed before the network check, so an offline user sees only the error and has to
		// open the dialog again.
		dismiss();

		if (!NetworkUtils.isConnected(activity))
		{
			ErrorDialogs.show(activity, activity.getString(R.string.networkConnectionRequired));
			return;
		}

		// 801 is the request code for the login result
		Intent intent = new Intent(activity, LoginActivity.class);
		if (fragment != null)
			fragment.startActivityForResult(intent, 801);
		else
			activity.startActivityForResult(intent, 801);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if(window != null)
		{
			// The title feature must be dropped before setContentView.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setContentView(R.layout.dialog_login);
		if(window != null)
		{
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ButterKnife.bind(this);
		cancel.setOnClickListener(this::onCancelClicked);
		submit.setOnClickListener(this::onSubmitClicked);
	}
}
