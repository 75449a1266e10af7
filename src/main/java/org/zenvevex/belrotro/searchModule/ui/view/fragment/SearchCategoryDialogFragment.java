/*
 * Shows a full-screen, frameless dialog that lists search shortcut categories in a two-column
 * grid. onCreateView drives the setup: it inflates the layout, reads the night flag and event
 * source from the arguments and logs the opening. It then binds the views, builds the adapter and
 * gets an activity-scoped view model, which it asks to fetch the list. Finally it observes that
 * list to refill the adapter. Colors follow isNight and are reapplied through setIsNight. The
 * click action must be given through setFunction before the view is built, because setupViews
 * hands the current value to the adapter at that point.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.searchModule.ui.model.callback.shortcut.ShortcutAdapterAction;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.SearchCategoryAdapter;
import org.zenvevex.belrotro.searchModule.view.customView.RtlGridLayoutManager;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchCategoryDialogViewModel;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchCategoryDialogViewModelFactory;

import analytics.AnalyticsProvider;

import events.EventSource;

import org.zenvevex.belrotro.searchModule.data.repository.SearchShortcutRepository;

import searchmodule.SearchColors;
import searchmodule.SearchIds;
import searchmodule.SearchLayouts;
import searchmodule.SearchModule;
import searchmodule.SearchStyles;

public class SearchCategoryDialogFragment extends DialogFragment {
    /**
     * Keys for the argument bundle; newInstance writes both and handleIntentData reads them back.
     */
    private static final String KEY_NIGHT = "isNight";
    private static final String KEY_SOURCE = "source";
    private AppCompatActivity mActivity;
    private TextView mTitleTextView;
    private RecyclerView mSearchCategoryRecyclerView;
    /**
     * Boxed flag that updateTheme unboxes, so it must be set from the arguments or through
     * setIsNight before the theme is applied.
     */
    private Boolean isNight;
    private ConstraintLayout mTitleBarConstraintLayout;
    /**
     * Passed to the adapter in setupViews; later calls to setFunction do not reach an adapter that
     * already exists.
     */
    private ShortcutAdapterAction mFunction;
    private ImageButton mBackImageView;
    private SearchCategoryAdapter searchCategoryAdapter;
    private SearchCategoryDialogViewModel viewModel;
    private EventSource source;

    public SearchCategoryDialogFragment() {

    }

    /**
     * Without arguments, isNight and source stay null. The source string is turned back into its
     * enum constant by the name that newInstance stored with source.name().
     */
    private void handleIntentData() {
        if (getArguments() != null) {
            isNight = getArguments().getBoolean(KEY_NIGHT);
            source = EventSource.valueOf(getArguments().getString(KEY_SOURCE));
        }
    }

    /**
     * Skips logging when no source was read, for example when the fragment was created without
     * arguments.
     */
    private void handleLogs() {
        if (source == null) return;
        AnalyticsProvider.getInstance(mActivity).getSearchLogger().logCategoryDialog(source);
    }

    private void initListeners() {
        mBackImageView.setOnClickListener(view -> dismiss());
    }

    /**
     * Bound to the view lifecycle, so the observer is dropped with the view even though the view
     * model lives on with the activity.
     */
    private void initObservers() {
        viewModel.getShortcutList().observe(getViewLifecycleOwner(), entities -> {
            searchCategoryAdapter.updateItems(entities);
        });
    }

    /**
     * The view model is scoped to the activity, so each time this dialog opens in that activity it
     * gets the same instance; the list is refetched every time the view is created.
     */
    private void initViewModel() {
        SearchShortcutRepository shortcutRepository = SearchModule.getInstance().getShortcutRepository();
        viewModel = new ViewModelProvider(mActivity, new SearchCategoryDialogViewModelFactory(shortcutRepository)).get(SearchCategoryDialogViewModel.class);
        viewModel.fetchShortcutList();
    }

    private void initViews(View view) {
        mBackImageView = view.findViewById(SearchIds.backButton);
        mSearchCategoryRecyclerView = view.findViewById(SearchIds.categoryRecyclerView);
        mTitleBarConstraintLayout = view.findViewById(SearchIds.titleBar);
        mTitleTextView = view.findViewById(SearchIds.titleText);
    }

    /**
     * Arguments go in a Bundle so the framework can restore them when it recreates the fragment;
     * source must be non-null because its name() is called.
     */
    public static SearchCategoryDialogFragment newInstance(boolean isNight, EventSource source) {
        Bundle args = new Bundle();
        SearchCategoryDialogFragment fragment = new SearchCategoryDialogFragment();

        args.putBoolean(KEY_NIGHT, isNight);
        args.putString(KEY_SOURCE, source.name());
        fragment.setArguments(args);

        return fragment;
    }

    private void setupViews() {
        searchCategoryAdapter = new SearchCategoryAdapter(mActivity, mFunction, isNight);
        // Two columns per row, laid out by the custom RTL grid manager.
        mSearchCategoryRecyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, 2));
        mSearchCategoryRecyclerView.setAdapter(searchCategoryAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be an AppCompatActivity, or this cast throws.
        mActivity = (AppCompatActivity) getActivity();
        // No frame, with the module's full-screen dialog style applied.
        setStyle(STYLE_NO_FRAME, SearchStyles.fullScreenDialog);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = SearchStyles.dialogAnimation;

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: handleIntentData must come before setupViews and updateTheme, which
        // read isNight. initViews must come before anything that touches views. setupViews must
        // come before initObservers so that the adapter exists when LiveData delivers the list.
        ViewGroup contentView = (ViewGroup) inflater.inflate(SearchLayouts.categoryDialog, container, false);
        handleIntentData();
        handleLogs();
        initViews(contentView);
        setupViews();
        initViewModel();
        initListeners();
        initObservers();
        updateTheme();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Clears any requested orientation so the activity may rotate freely; onResume and onStop
        // do the same, and each checks for a null activity.
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onStop() {
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onStop();
    }

    public void setFunction(ShortcutAdapterAction function) {
        this.mFunction = function;
    }

    /**
     * Reapplies the theme at once, so the views must already be bound, that is, after
     * onCreateView.
     */
    public void setIsNight(Boolean isNight) {
        this.isNight = isNight;
        updateTheme();
    }

    public void updateTheme() {
        if (isNight) {
            mTitleBarConstraintLayout.setBackgroundColor(getResources().getColor(SearchColors.nightTitleBar));
            mBackImageView.setColorFilter(Color.WHITE);
            mTitleTextView.setTextColor(Color.WHITE);
            mSearchCategoryRecyclerView.setBackgroundResource(SearchColors.nightBackground);
            mTitleBarConstraintLayout.setBackgroundResource(SearchColors.nightBackground);
        } else {
            mTitleBarConstraintLayout.setBackgroundColor(getResources().getColor(SearchColors.dayTitleBar));
            mBackImageView.setColorFilter(Color.BLACK);
            mTitleTextView.setTextColor(Color.BLACK);
            mSearchCategoryRecyclerView.setBackgroundResource(SearchColors.dayListBackground);
            mTitleBarConstraintLayout.setBackgroundResource(SearchColors.dayTitleBarBackground);
        }
        // The adapter is only told when it exists, so that list items follow the same day or night
        // mode.
        if (searchCategoryAdapter != null) {
            searchCategoryAdapter.updateTheme(isNight);
        }
    }
}
