/*
 * Confirms a logout. Cancel only closes the dialog, while submit passes the Activity and
 * navigateToMain to ConnectionUtils.logout. navigateToMain closes the dialog and starts
 * MainActivity as the only activity in a fresh task.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;

import org.zenvevex.belrotro.utils.ConnectionUtils;

public class LogoutAlertDialog extends Dialog
{
	@BindView(R.id.cancel) public View cancel;
	@BindView(R.id.submit) public View submit;

	/**
	 * Passed to ConnectionUtils.logout; the dialog's own context is used for starting
	 * MainActivity.
	 */
	public Activity activity;

	public LogoutAlertDialog(Context context, Activity activity)
	{
		super(context);
		this.activity = activity;
	}

	private void navigateToMain()
	{
		dismiss();
		Intent intent = new Intent(getContext(), MainActivity.class);
		// NEW_TASK combined with CLEAR_TASK removes every activity in the task before MainActivity
		// starts, so back does not return to the screen that opened this dialog.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getContext().startActivity(intent);
	}

	private void onCancelClicked(View view)
	{
		dismiss();
	}

	private void onSubmitClicked(View view)
	{
		// The dialog stays open until ConnectionUtils calls back.
		ConnectionUtils.logout(activity, this::navigateToMain);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if(window != null)
		{
			// Must run before setContentView, which throws if a feature is requested afterwards.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setContentView(R.layout.dialog_logout);
		if(window != null)
		{
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ButterKnife.bind(this);
		cancel.setOnClickListener(this::onCancelClicked);
		submit.setOnClickListener(this::onSubmitClicked);
	}
}
