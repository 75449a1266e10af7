/*
 * Offers retry and back after a network problem. Back presses and outside taps do not close it, so
 * one of the two buttons must be pressed. Each button dismisses the dialog and then calls the
 * listener the constructor received. Button and message text can come from the constructor or from
 * the chained setters, but only before the first show, because onCreate copies them into the views
 * once.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.belrotro.utils.StringUtils;

public class NetworkAlertDialog extends Dialog
{
	@BindView(R.id.back) public View back;
	@BindView(R.id.tryAgain) public Button tryAgain;
	@BindView(org.belrotro.utils.R.id.message) public TextView message;
	/**
	 * Both listeners are called without a null check, so callers must pass non-null ones.
	 */
	public final View.OnClickListener tryAgainListener;
	public final View.OnClickListener backListener;
	public String tryAgainText;
	public String messageText;

	public NetworkAlertDialog(Context context, View.OnClickListener tryAgainListener, View.OnClickListener backListener)
	{
		super(context);
		this.tryAgainListener = tryAgainListener;
		this.backListener = backListener;
	}

	public NetworkAlertDialog(Context context, String messageText, View.OnClickListener tryAgainListener, View.OnClickListener backListener)
	{
		super(context);
		this.tryAgainListener = tryAgainListener;
		this.backListener = backListener;
		this.messageText = messageText;
	}

	private void onTryAgainClicked(View view)
	{
		dismiss();
		tryAgainListener.onClick(view);
	}

	private void onBackClicked(View view)
	{
		dismiss();
		backListener.onClick(view);
	}

	/**
	 * Returns this for chaining, for example new NetworkAlertDialog(ctx, retry,
	 * back).setTryAgainText(text).show().
	 */
	public NetworkAlertDialog setTryAgainText(String tryAgainText)
	{
		this.tryAgainText = tryAgainText;
		return this;
	}

	public NetworkAlertDialog setMessageText(String messageText)
	{
		this.messageText = messageText;
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if(window != null)
		{
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setContentView(R.layout.dialog_network);
		setCancelable(false);
		if(window != null)
		{
			// Wraps content in both directions, unlike the login and logout dialogs, which fill
			// the width.
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ButterKnife.bind(this);
		// Text that isValidString rejects keeps the layout's own text.
		if(StringUtils.isValidString(tryAgainText))
			tryAgain.setText(tryAgainText);
		if(StringUtils.isValidString(messageText))
			message.setText(messageText);
		tryAgain.setOnClickListener(this::onTryAgainClicked);
		back.setOnClickListener(this::onBackClicked);
	}
}
