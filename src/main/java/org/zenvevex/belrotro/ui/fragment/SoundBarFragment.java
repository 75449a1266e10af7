/*
 * A bottom sheet for choosing the navigation voice from three options: man, women and off.
 * Clicking an option shows only that option's check mark, sends the voice to the navigator server
 * client when there is one, stores it in SpeechSettings, logs an analytics event and calls e()
 * after 300 ms. initViews marks the stored voice when the sheet opens. setupDialog, bindData and
 * initViews all use views found in createView, so createView must run before them.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import org.zenvevex.belrotro.core.BaseBottomSheetDialogFragment;
import org.zenvevex.belrotro.navigator.client.NavigatorServerClient;
import org.zenvevex.belrotro.navigator.model.SpeakerVoice;
import org.zenvevex.belrotro.speech.TextToSpeechService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.util.EventTracker;
import org.zenvevex.belrotro.util.SpeechSettings;

public class SoundBarFragment extends BaseBottomSheetDialogFragment {

	private View manView;
	private View womenView;
	private View offView;


	private ImageView manIcon;
	private ImageView manCheck;
	private ImageView womenIcon;
	private ImageView womenCheck;
	private ImageView offIcon;
	private ImageView offCheck;

	/**
	 * Stays null if its constructor throws IOException, which is why every setVoice call checks it
	 * first.
	 */
	private NavigatorServerClient navigatorService;

	@Override
	protected void setupDialog(Dialog dialog) {
		// getBackground() is used without a null check, so each check-mark view needs a background
		// drawable in the layout.
		manIcon.setColorFilter(getResources().getColor(R.color.sound_bar_icon), PorterDuff.Mode.SRC_ATOP);
		womenIcon.setColorFilter(getResources().getColor(R.color.sound_bar_icon), PorterDuff.Mode.SRC_ATOP);
		offIcon.setColorFilter(getResources().getColor(R.color.sound_bar_icon), PorterDuff.Mode.SRC_ATOP);

		manCheck.getBackground().setColorFilter(getResources().getColor(R.color.sound_bar_check_icon_color), PorterDuff.Mode.SRC_ATOP);
		womenCheck.getBackground().setColorFilter(getResources().getColor(R.color.sound_bar_check_icon_color), PorterDuff.Mode.SRC_ATOP);
		offCheck.getBackground().setColorFilter(getResources().getColor(R.color.sound_bar_check_icon_color), PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	public void A() {
		super.A();
		try {
			if (navigatorService == null) {
				navigatorService = new NavigatorServerClient("org.zenvevex.belrotro.traffic.tehran.navigator.navigator.server");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected View createView() {
		View view = View.inflate(p(), R.layout.navigator_sound_selector, null);

		manView = view.findViewById(R.id.vMan);
		womenView = view.findViewById(R.id.vWomen);
		offView = view.findViewById(R.id.vOff);

		manIcon = view.findViewById(R.id.ivMan);
		manCheck = view.findViewById(R.id.ivManCheck);
		womenIcon = view.findViewById(R.id.ivWomen);
		womenCheck = view.findViewById(R.id.ivWomenCheck);
		offIcon = view.findViewById(R.id.ivOff);
		offCheck = view.findViewById(R.id.ivOffCheck);
		return view;
	}

	@Override
	protected void bindData() {
		offView.setOnClickListener(view -> {
			offCheck.setVisibility(View.VISIBLE);
			womenCheck.setVisibility(View.INVISIBLE);
			manCheck.setVisibility(View.INVISIBLE);
			if (navigatorService != null) navigatorService.setVoice(SpeakerVoice.Slient);
			// The choice is also stored locally, so it is kept even when there is no server
			// client.
			SpeechSettings.getInstance(q()).setVoice(SpeakerVoice.Slient);
			// Close the sheet after a short delay and stop speech when muted
			new Handler().postDelayed(() -> {
				SoundBarFragment.this.e();
				if(SoundBarFragment.this.isReady())
					q().stopService(new Intent(q(), TextToSpeechService.class));
			}, 300);
			// analytics is inherited from the base class; the last argument records which option
			// was picked.
			EventTracker.track(analytics, "NAVIGATION_BOTTOMSHEET", "VOICE_CHOICE", "OFF");
		});

		womenView.setOnClickListener(view -> {
			offCheck.setVisibility(View.INVISIBLE);
			womenCheck.setVisibility(View.VISIBLE);
			manCheck.setVisibility(View.INVISIBLE);
			if (navigatorService != null) navigatorService.setVoice(SpeakerVoice.Nastaran);
			SpeechSettings.getInstance(q()).setVoice(SpeakerVoice.Nastaran);
			// Only the off option also stops TextToSpeechService; this option and the man option
			// only schedule e().
			new Handler().postDelayed(SoundBarFragment.this::e, 300);
			EventTracker.track(analytics, "NAVIGATION_BOTTOMSHEET", "VOICE_CHOICE", "WOMAN");
		});
		manView.setOnClickListener(view -> {
			offCheck.setVisibility(View.INVISIBLE);
			womenCheck.setVisibility(View.INVISIBLE);
			manCheck.setVisibility(View.VISIBLE);
			if (navigatorService != null) navigatorService.setVoice(SpeakerVoice.Farhad);
			SpeechSettings.getInstance(q()).setVoice(SpeakerVoice.Farhad);
			new Handler().postDelayed(SoundBarFragment.this::e, 300);
			EventTracker.track(analytics, "NAVIGATION_BOTTOMSHEET", "VOICE_CHOICE", "MAN");
		});

	}

	@Override
	protected void initViews() {
		// Only the stored voice's check mark is made visible here; the others keep the visibility
		// the layout gives them, and a voice with no case marks nothing.
		SpeakerVoice voice = SpeechSettings.getInstance(q()).getVoice();
		switch (voice) {
			case Farhad:
				manCheck.setVisibility(View.VISIBLE);
				break;
			case Nastaran:
				womenCheck.setVisibility(View.VISIBLE);
				break;
			case Slient:
				offCheck.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

}
