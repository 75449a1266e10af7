/*
 * Asks the user to confirm an action. OK runs the given Runnable and then closes the dialog; Not
 * now only closes it. All setup happens in the constructor, so the views exist and are themed
 * before show, and applyTheme can be called again later to switch between night and day colours.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OriginConflictDialog extends Dialog
{
	@BindView(R.id.tvDescription) public TextView tvDescription;
	@BindView(R.id.btnOk) public MaterialButton btnOk;
	@BindView(R.id.tvNotNow) public TextView tvNotNow;
	@BindView(R.id.cvDialog) public MaterialCardView cvDialog;


	public OriginConflictDialog(Context context, Runnable onConfirmed, boolean nightMode)
	{
		super(context);
		Window window = getWindow();
		if(window != null)
		{
			// Runs in the constructor before setContentView, because requestFeature only works
			// before content is set.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setContentView(R.layout.dialog_origin_conflict);
		ButterKnife.bind(this);
		// Fonts are applied to the whole decor view after binding, so every text view in the
		// layout is covered.
		FontUtils.setViewsFont(getContext(), (ViewGroup) getWindow().getDecorView());
		applyTheme(nightMode);


		tvNotNow.setOnClickListener(this::onNotNowClicked);
		btnOk.setOnClickListener(view -> onOkClicked(onConfirmed, view));


	}

	private void onNotNowClicked(View view)
	{
		dismiss();
	}

	private void onOkClicked(Runnable onConfirmed, View view)
	{
			// onConfirmed runs before dismiss, while the dialog is still showing.
			onConfirmed.run();
			dismiss();
	}


	public void applyTheme(boolean isNight)
	{
		int cardBackgroundColor = Color.WHITE;
		int textColor;
		if(isNight)
		{
			cardBackgroundColor = getContext().getResources().getColor(R.color.background_night);
			textColor = Color.WHITE;
		}
		else
		{
			textColor = getContext().getResources().getColor(R.color.text_dark);
		}
		tvNotNow.setTextColor(textColor);
		tvDescription.setTextColor(textColor);
		cvDialog.setCardBackgroundColor(cardBackgroundColor);
	}
}
