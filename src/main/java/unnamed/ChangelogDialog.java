/*
 * Shows a changelog list in a dialog fragment, coloured by the night flag of an activity-scoped
 * MainActivityViewModel. onCreate injects both factories and stores the activity; then
 * onCreateView inflates the layout, applies colours and sets up the list. The list's
 * ChangelogViewModel is loaded with the "savedVersion" argument and rebinds its adapter on each
 * emitted list. The window is full width with a transparent background, and tapping the root view
 * or the primary button dismisses it. A configuration change replaces the dialog with a fresh
 * instance carrying the same savedVersion.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;

public final class ChangelogDialog extends BaseDialogFragment {
	public static final Companion Companion = new Companion(null);
	public static final int SPAN_COUNT = 4 * 2;
	/**
	 * Set in onCreate; rootView is set in onCreateView, and applyColors and setupList read both,
	 * so they must run after inflation.
	 */
	public Activity activity;
	public View rootView;

	public ViewModelProvider.Factory settingsFactory;

	public ChangelogViewModelFactory changelogFactory;

	public static final void dismissFromView(ChangelogDialog thisv, View view) {
		thisv.dismissAllowingStateLoss();
	}

	public static void dismissFromButton(ChangelogDialog thisv, View view) {
		thisv.dismissAllowingStateLoss();
	}

	/**
	 * Builds a new ChangelogAdapter for every emitted list instead of updating one; it returns
	 * Unit so it can serve as a Function1 body.
	 */
	public static Unit bindItems(RecyclerView listView, boolean b, List list) {
		listView.setAdapter(new ChangelogAdapter(list, b));
		return Unit.INSTANCE;
	}

	/**
	 * The views found here are dereferenced directly, so the inflated layout must contain all
	 * three ids or this throws.
	 */
	private final void applyColors(boolean trueBlack) {
		int accentColor = ChangelogColors.getAccentColor(activity == null ? null : activity, (trueBlack));
		MaterialButton primaryButton = rootView == null ? null : rootView.findViewById(ViewIds.primary_button);
		primaryButton.setTextColor(accentColor);
		primaryButton.setStrokeColor(ColorStateList.valueOf(accentColor));

		TextView headerText = rootView == null ? null : rootView.findViewById(ViewIds.header_text);
		headerText.setTextColor(ChangelogColors.getTextColor(activity == null ? null : activity, (trueBlack)));

		CardView appearanceCard = rootView == null ? null : rootView.findViewById(ViewIds.appearance_card);
		appearanceCard.setCardBackgroundColor(ChangelogColors.getCardColor(activity == null ? null : activity, (trueBlack)));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Shows the new instance before dismissing this one; the new dialog inflates its layout
		// and colours afresh, and savedVersion defaults to 0 when there are no arguments.
		ChangelogDialog dialog = new ChangelogDialog();
		Bundle args = new Bundle();
		args.putInt("savedVersion", getArguments() == null ? 0 : getArguments().getInt("savedVersion", 0));
		dialog.setArguments(args);
		dialog.show(requireActivity()
				.getSupportFragmentManager(), ChangelogDialog.class.getName());
		dismissAllowingStateLoss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The graph fills both view model factories.
		BaseApplication.getAppGraph().inject(this);
		activity = requireActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout
		rootView = inflater.inflate(LayoutIds9.changelog_dialog, container, false);

		// Read once before applyColors and setupList, because both take the flag.
		boolean trueBlack = isSettingEnabled();

		applyColors(trueBlack);
		setupList(trueBlack);

		rootView.findViewById(ViewIds.primary_button)
				.setOnClickListener(v -> dismissFromButton(this, v));

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// Full width, with height following
				// the content.
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			// Only set when a Dialog exists; a tap anywhere on the root view dismisses with state
			// loss allowed.
			rootView.setOnClickListener(v -> dismissFromView(this, v));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// Skips the window change when the activity is finishing; any exception is logged
			// through Timber rather than thrown.
			if (!activity.isFinishing()) {
				Dialog dialog = getDialog();
				if (dialog != null) {
					Window window = dialog.getWindow();
					if (window != null) {
						// Transparent, so the window shows no background of its
						// own.
						window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					}
				}
			}
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	@Override
	public void show(FragmentManager fragmentManager, String tag) {
		// commitAllowingStateLoss lets the dialog be added even after the host saved its state; if
		// the transaction throws, it is logged and the dialog is not shown.
		try {
			fragmentManager.beginTransaction()
					.add(this, tag).commitAllowingStateLoss();
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/**
	 * The view model is scoped to this fragment and observed with the view lifecycle owner, so
	 * updates stop when the view is destroyed; load then starts with savedVersion, or 0 when
	 * absent.
	 */
	public final void setupList(boolean enabled) {
		RecyclerView listView = (rootView == null ? null : rootView).findViewById(ViewIds.list_view);
		listView.setLayoutManager(new LinearLayoutManager(activity == null ? null : activity));

		ChangelogViewModel changelogViewModel = new ViewModelProvider(this, getChangelogFactory())
				.get(ChangelogViewModel.class);
		changelogViewModel.getItems()
				.observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<List, Unit>) items -> bindItems(listView, (enabled), items)));
		changelogViewModel.load(getArguments() == null ? 0 : getArguments().getInt("savedVersion", 0));
	}

	/**
	 * Returns the injected field as is, which stays null until onCreate has run the injection.
	 */
	public final ViewModelProvider.Factory getSettingsFactory() {
		ViewModelProvider.Factory settingsFactory = this.settingsFactory;
		return settingsFactory != null ? settingsFactory : null;
	}

	public final ChangelogViewModelFactory getChangelogFactory() {
		ChangelogViewModelFactory changelogFactory = this.changelogFactory;
		return changelogFactory != null ? changelogFactory : null;
	}

	public final boolean isSettingEnabled() {
		// Scoped to the activity, so the same view model instance is shared with other fragments
		// of that activity; the dialog follows its dark theme.
		return new ViewModelProvider(requireActivity(), getSettingsFactory())
				.get(MainActivityViewModel.class)
				.isNightValue();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {
		}
	}
}
