/*
 * Shows search categories in a full-screen dialog as a two-column right-to-left grid. onCreateView
 * builds one list with the dynamic categories ahead of the saved ones, creates the adapter with a
 * click listener, and applies the theme. Picking a category posts command 100 with its name, saves
 * it through CategoryUtils and closes the dialog. The fragment registers on EventBus in onCreate
 * and handles command 53 by calling setIsNight and then updateTheme, so the colours can change
 * while the dialog is open. onResume, onStop and onDestroy each set the activity's requested
 * orientation back to unspecified.
 */
package org.zenvevex.belrotro.search.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.search.view.adapter.SearchCategoryAdapter;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.RtlGridLayoutManager;

import java.util.Collections;
import java.util.LinkedList;

import app.client.common.model.category.SearchCategory;
import app.client.common.ui.listener.OnItemClickListener;
import app.client.common.utils.CategoryUtils;

/**
 * The type Search category dialog fragment.
 */
public class SearchCategoryDialogFragment extends DialogFragment {

    private ImageButton mBackImageView;
    private RecyclerView mSearchCategoryRecyclerView;
    private AppCompatActivity mActivity;
    private ConstraintLayout mTitleBarConstraintLayout;
    /**
     * A boxed Boolean that stays null until handleIntentData or setIsNight assigns it; updateTheme
     * unboxes it, so it must be set first.
     */
    private Boolean isNight;
    /**
     * Number of dynamic categories placed at the head of the list; the adapter receives it so it
     * can treat those first items separately.
     */
    private int dynamicItemsCount;
    private TextView mTitleTextView;
    private SearchCategoryAdapter searchCategoryAdapter;

    /***
     * handle intent data
     */
    private void handleIntentData() {
        if (getArguments() != null) {
            isNight = getArguments().getBoolean("isNight");
        }
    }

    /**
     * search category click
     */
    private void onCategorySelected(LinkedList categories, int position) {
        // position indexes the combined list built in onCreateView, and the raw list's elements
        // are cast to SearchCategory. The selection is posted, then saved, then the dialog is
        // dismissed.
        EventBus.getDefault().post(new MessageEvent(100, Collections.singletonList(((SearchCategory) categories.get(position)).name)));
        CategoryUtils.saveCategory(mActivity, ((SearchCategory) categories.get(position)).name);
        dismiss();
    }

    /**
     * back icon click
     *
     * @param view view
     */
    private void onBackClick(View view) {
        dismiss();
    }

    /**
     * Create new instance of fragment
     *
     * @return search category fragment
     */
    public static SearchCategoryDialogFragment newInstance(boolean isNight) {
        Bundle args = new Bundle();
        SearchCategoryDialogFragment searchCategoryFragment = new SearchCategoryDialogFragment();
        args.putBoolean("isNight", isNight);
        searchCategoryFragment.setArguments(args);
        return searchCategoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (AppCompatActivity) getActivity();
        // No window frame, with the full-screen dialog theme applied to the dialog's window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.full_screen_dialog);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies the dialog's enter/exit animation style to its window before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.dialog_search_category, container, false);
        handleIntentData();

        mBackImageView = rootView.findViewById(R.id.backImageView);
        mSearchCategoryRecyclerView = rootView.findViewById(R.id.searchCategoryRecyclerView);
        mTitleBarConstraintLayout = rootView.findViewById(R.id.titleBarConstraintLayout);
        mTitleTextView = rootView.findViewById(R.id.titleTextView);

        // Each addFirst puts the next dynamic item in front, which reverses their order: dynamic
        // [A, B, C] with saved [S] becomes [C, B, A, S].
        LinkedList categories = CategoryUtils.getSavedCategories(mActivity);
        LinkedList<SearchCategory> dynamicCategory = CategoryUtils.getDynamicCategories(mActivity);
        dynamicItemsCount = dynamicCategory.size();
        for (int i = 0; i < dynamicCategory.size(); i++) {
            categories.addFirst(dynamicCategory.get(i));
        }
        // The listener captures the same list the adapter displays, so a click position maps to
        // the item that was shown.
        OnItemClickListener clickListener = (int position) -> onCategorySelected(categories, position);
        searchCategoryAdapter = new SearchCategoryAdapter(mActivity, categories, clickListener, isNight, dynamicItemsCount);
        // Span count 2 gives two categories per row.
        mSearchCategoryRecyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, 2));
        mSearchCategoryRecyclerView.setAdapter(searchCategoryAdapter);
        mBackImageView.setOnClickListener(this::onBackClick);

        // Called last, after the views are bound and the adapter exists, so both the views and the
        // grid items get coloured.
        updateTheme();

        return rootView;
    }


    @Override
    public void onDestroy() {
        if (mActivity != null) {
            // Releases any orientation lock on the host activity so it can rotate freely after the
            // dialog closes.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //=========================================== Event Bus ===========================================

    /**
     * set night mood if true and set day mode if is false
     * Note: false is default mode
     *
     * @param event {@link MessageEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(MessageEvent event) {
        // Command 53 carries the new night flag as a Boolean at data index 0; other commands are
        // ignored.
        if (event.getCommand() == 53) {
            boolean isNight = (Boolean) event.getData().get(0);
            setIsNight(isNight);
            updateTheme();
        }
    }

    //=================================================================================================

    //====================================== Lifecycle Methods ======================================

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
    //===============================================================================================

    /**
     * Geter Setter
     */
    public void setIsNight(Boolean isNight) {
        // Only stores the flag; callers must call updateTheme to recolour.
        this.isNight = isNight;

    }

    /**
     * refresh color of compenent in night mode or day mode
     */
    public void updateTheme() {
        // Each branch sets the title bar, back icon, title text and grid background, so switching
        // modes fully replaces the previous colours.
        if (isNight) {
            mTitleBarConstraintLayout.setBackgroundColor(getResources().getColor(R.color.card_button_supplements_night));
            mBackImageView.setColorFilter(Color.WHITE);
            mTitleTextView.setTextColor(Color.WHITE);
            mSearchCategoryRecyclerView.setBackgroundResource(R.color.background_night);
            mTitleBarConstraintLayout.setBackgroundResource(R.color.background_night);
        } else {
            mTitleBarConstraintLayout.setBackgroundColor(getResources().getColor(R.color.graySearchHistory));
            mBackImageView.setColorFilter(Color.BLACK);
            mTitleTextView.setTextColor(Color.BLACK);
            mSearchCategoryRecyclerView.setBackgroundResource(R.color.whiteSearchHistory);
            mTitleBarConstraintLayout.setBackgroundResource(org.belrotro.sandwich.R.color.white);
        }

        // The mode is forwarded to the adapter so the grid items recolour as well; the check skips
        // this step while no adapter has been created.
        if (searchCategoryAdapter != null) {
            searchCategoryAdapter.updateTheme(isNight);
        }

    }


}
