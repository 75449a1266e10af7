/*
 * Shows a badge in a dialog with no title bar: a title, a description, and an image that Glide
 * loads from a URL. All three are read from the fragment arguments under the keys title,
 * description and url. Views are found and filled right after inflation in onCreateView, so the
 * arguments must be set before the view is created. The dialog window is set to 80% of the screen
 * width and height, centred, in onStart and again on every configuration change.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import com.bumptech.glide.Glide;
import org.belrotro.utils.FontUtils;

public class BadgeProfileDialogFragment extends DialogFragment {

	private ImageView imageBadge;
	private TextView titleView;
	private TextView descriptionView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_badge_profile, container, false);
		FontUtils.setViewsFont(getContext(), (ViewGroup) v);
		bindViews(v);

		return v;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature has to run before content is added to the window, which is why it is
		// called here, before the dialog is shown.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	private void bindViews(View view) {
		imageBadge = view.findViewById(R.id.imgbadge);
		titleView = view.findViewById(R.id.txttitle);
		descriptionView = view.findViewById(R.id.txtdescription);
		loadContent();
	}

	private void loadContent() {
		String title = getArguments().getString("title");
		String description = getArguments().getString("description");
		String url = getArguments().getString("url");
		titleView.setText(title);
		descriptionView.setText(description);
		Glide.with(requireContext()).load(url).into(imageBadge);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// getDialog() or its window may be null at this point. Any exception is printed and the
		// layout is left unchanged.
		try{
			Window window = getDialog().getWindow();
			window.setLayout((int)(getResources().getDisplayMetrics().widthPixels * 0.8),(int)(getResources().getDisplayMetrics().heightPixels * 0.8));
			window.setGravity(Gravity.CENTER);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Dialog takes 80% of the screen in both directions
		Window window = getDialog().getWindow();
		window.setLayout((int)(getResources().getDisplayMetrics().widthPixels * 0.8),(int)(getResources().getDisplayMetrics().heightPixels * 0.8));
		window.setGravity(Gravity.CENTER);
	}

}
