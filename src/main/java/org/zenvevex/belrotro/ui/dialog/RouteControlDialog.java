/*
 * Lets the user set three route options, each a switch backed by a boolean in the Setting
 * preferences under TRAFFIC_LIMIT_ZONE, OOD_EVEN_LIMIT_ZONE and STRAIGHT_ROUTE. The constructor
 * builds and themes the dialog, loads each switch from its stored value with false as the default,
 * and wires each label to toggle its switch. Switch changes stay in the views until submit, which
 * writes all three values, runs onConfirmed and then closes; closing any other way saves nothing.
 * The two zone flags control the warning icons and decide whether toggling a zone switch shows a
 * toast.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.ui.message.ErrorDialogs;

public class RouteControlDialog extends Dialog
{
	@BindView(R.id.btnSubmitControl) public MaterialButton btnSubmitControl;
	@BindView(R.id.tvTrafficZone) public TextView tvTrafficZone;
	@BindView(R.id.tvOddEvenZone) public TextView tvOddEvenZone;
	@BindView(R.id.tvStraightRoute) public TextView tvStraightRoute;
	@BindView(R.id.swTrafficZone) public SwitchMaterial swTrafficZone;
	@BindView(R.id.swOddEvenZone) public SwitchMaterial swOddEvenZone;
	@BindView(R.id.swStraightRoute) public SwitchMaterial swStraightRoute;
	@BindView(R.id.ivOddEvenZone) public ImageView ivOddEvenZone;
	@BindView(R.id.ivTrafficZone) public ImageView ivTrafficZone;
	@BindView(R.id.cvRouteControl) public MaterialCardView cvRouteControl;
	/**
	 * The same context given to super; applyTheme reads resources through it, and the toasts use
	 * it.
	 */
	public Context context;
	
	public RouteControlDialog(Context context, boolean isNight, Runnable onConfirmed, boolean hasTrafficZoneWaze, boolean hasOddEvenZone)
	{
		super(context);
		this.context = context;
		Window window = getWindow();
		if(window != null)
		{
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setContentView(R.layout.dialog_route_control);
		ButterKnife.bind(this);
		FontUtils.setViewsFont(getContext(), (ViewGroup) getWindow().getDecorView());
		// A fixed literal whose span offset below depends on its exact characters.
		String tehran = "\u0646\u0631\u0648 \u062a\u0648 \u0637\u0631\u062d \u0622\u0644\u0648\u062f\u06af\u06cc \u0647\u0648\u0627 \n (\u0648\u06cc\u0698\u0647 \u062a\u0647\u0631\u0627\u0646)";
		SpannableString ss1 = new SpannableString(tehran);
		// Smaller text for the second line
		ss1.setSpan(new AbsoluteSizeSpan(12, true), 24, tehran.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The span runs from fixed index 24 to the end. Editing the literal means recounting that
		// index, and setSpan throws if the index goes past the string's length.
		tvOddEvenZone.setText(ss1);
		// Set after setContentView, so the dialog fills the screen width.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ivTrafficZone.setVisibility(hasTrafficZoneWaze ? View.VISIBLE : View.GONE);
		ivOddEvenZone.setVisibility(hasOddEvenZone ? View.VISIBLE : View.GONE);
		swTrafficZone.setChecked(PrefsManager.getInstance(getContext()).getBoolean(PrefKey.Setting, "TRAFFIC_LIMIT_ZONE", false));
		swOddEvenZone.setChecked(PrefsManager.getInstance(getContext()).getBoolean(PrefKey.Setting, "OOD_EVEN_LIMIT_ZONE", false));
		swStraightRoute.setChecked(PrefsManager.getInstance(getContext()).getBoolean(PrefKey.Setting, "STRAIGHT_ROUTE", false));
		// The toast appears on every change, on or off, but only when hasTrafficZoneWaze is true;
		// the odd-even switch below works the same way with hasOddEvenZone.
		swTrafficZone.setOnCheckedChangeListener((buttonView, isChecked) ->
		                                         {
			                                         if(hasTrafficZoneWaze)
			                                         {
				                                         ErrorDialogs.showToast(context, context.getString(R.string.destination_inside_traffic_zone), Toast.LENGTH_LONG);
			                                         }
														 
		                                         });
		swOddEvenZone.setOnCheckedChangeListener((buttonView, isChecked) ->
		                                         {
			                                         if(hasOddEvenZone)
			                                         {
				                                         ErrorDialogs.showToast(context, context.getString(R.string.destination_inside_odd_even_zone), Toast.LENGTH_LONG);
			                                         }
														 
		                                         });
		
		// A label tap goes through performClick, so it toggles the switch and fires its change
		// listener just like a direct tap.
		tvTrafficZone.setOnClickListener(this::onTrafficZoneClicked);
		tvOddEvenZone.setOnClickListener(this::onOddEvenZoneClicked);
		tvStraightRoute.setOnClickListener(this::onStraightRouteClicked);
		btnSubmitControl.setOnClickListener(view -> onSubmitClicked(onConfirmed, view));
		
		applyTheme(isNight);
	}
	
	private void onTrafficZoneClicked(View view)
	{
		swTrafficZone.performClick();
	}
	
	private void onOddEvenZoneClicked(View view)
	{
		swOddEvenZone.performClick();
	}
	
	private void onStraightRouteClicked(View view)
	{
		swStraightRoute.performClick();
	}
	
	/**
	 * All three values are written before onConfirmed runs, so they are already stored when the
	 * callback executes.
	 */
	private void onSubmitClicked(Runnable onConfirmed, View view)
	{
		PrefsManager.getInstance(getContext()).putBoolean(PrefKey.Setting, "TRAFFIC_LIMIT_ZONE", swTrafficZone.isChecked());
		PrefsManager.getInstance(getContext()).putBoolean(PrefKey.Setting, "OOD_EVEN_LIMIT_ZONE", swOddEvenZone.isChecked());
		PrefsManager.getInstance(getContext()).putBoolean(PrefKey.Setting, "STRAIGHT_ROUTE", swStraightRoute.isChecked());
		onConfirmed.run();
		dismiss();
	}
	
	
	/**
	 * Day mode uses card_button_day and text_dark; in both modes the submit button's text and
	 * stroke take the same text colour.
	 */
	public void applyTheme(boolean isNight)
	{
		Resources resources = context.getResources();
		int cardBackgroundColor;
		int textColor;
		if(isNight)
		{
			cardBackgroundColor = resources.getColor(R.color.background_night);
			textColor = Color.WHITE;
		}
		else
		{
			cardBackgroundColor = resources.getColor(R.color.card_button_day);
			textColor = resources.getColor(R.color.text_dark);
		}
		tvStraightRoute.setTextColor(textColor);
		tvOddEvenZone.setTextColor(textColor);
		tvTrafficZone.setTextColor(textColor);
		btnSubmitControl.setTextColor(textColor);
		btnSubmitControl.setStrokeColor(ColorStateList.valueOf(textColor));
		cvRouteControl.setCardBackgroundColor(cardBackgroundColor);
	}
}
