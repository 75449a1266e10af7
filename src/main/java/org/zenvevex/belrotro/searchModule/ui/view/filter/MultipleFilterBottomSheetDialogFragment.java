/*
 * Shows a bottom sheet where the user toggles several options of one SearchFilter, then saves or
 * clears them. newInstance puts the filter and theme flag in the fragment arguments and keeps the
 * callback in a field. onViewCreated reads the arguments, copies each item's selected state into
 * mIsSelected, and lets the adapter change only that copy. Save writes the copy back and calls the
 * callback only when something differs; Remove clears every item and calls the callback only if
 * any item was selected. Both buttons then dismiss the sheet.
 */
package org.zenvevex.belrotro.searchModule.ui.view.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.ChangeFilterAction;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.MultipleFilterAdapter;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class MultipleFilterBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private SearchFilter mFilter;
    /**
     * Working copy of each item's selected flag, index-aligned with mFilter.getItems(). Taps
     * change only this list, so the filter keeps its old state until Save.
     */
    private List<Boolean> mIsSelected;
    private RecyclerView mRecyclerView;
    private TextView mTitleTextView;
    private MaterialButton mSaveMaterialButton;
    private MaterialButton mRemoveMaterialButton;
    private ConstraintLayout mConstraintLayout;
    /**
     * Starts true but is overwritten from the arguments; Bundle.getBoolean returns false if the
     * key is absent.
     */
    private boolean isNight = true;
    private MultipleFilterAdapter mMultipleFilterAdapter;
    private ChangeFilterAction mFunction;

    /**
     * Must run before the adapter is built, because it fills mFilter and mIsSelected, which the
     * adapter and both buttons read.
     */
    private void getArgs() {
        if (getArguments() != null) {
            mFilter = (SearchFilter) getArguments().getSerializable("searchFilter");
            mIsSelected = new ArrayList<>();
            for (int i = 0; i < mFilter.getItems().size(); i++) {
                mIsSelected.add(mFilter.getItems().get(i).isSelected());
            }
            isNight = getArguments().getBoolean("isNight");
        }
    }

    /**
     * Compares item by item and returns true at the first index where the working copy differs
     * from the filter. For example, a filter of [true,false] with a copy of [true,true] returns
     * true at index 1. Both lists must have the same length.
     */
    private boolean isEdited() {
        for (int i = 0; i < mFilter.getItems().size(); i++) {
            if (mFilter.getItems().get(i).isSelected() != mIsSelected.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the filter and theme go into the arguments. The callback is stored in a field and may
     * be null, which is why every call to it is null-checked.
     */
    public static MultipleFilterBottomSheetDialogFragment newInstance(SearchFilter filter, boolean isNight, ChangeFilterAction f) {
        MultipleFilterBottomSheetDialogFragment multipleFilterBottomSheetDialogFragment = new MultipleFilterBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("searchFilter", filter);
        args.putBoolean("isNight", isNight);
        multipleFilterBottomSheetDialogFragment.setArguments(args);
        multipleFilterBottomSheetDialogFragment.setFunction(f);
        return multipleFilterBottomSheetDialogFragment;
    }

    private void setupFullWidth(View bottomSheet) {
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_multiple_filter, container, false);
        mTitleTextView = view.findViewById(R.id.filterTitleTextView);
        mRecyclerView = view.findViewById(R.id.filterRecyclerView);
        mSaveMaterialButton = view.findViewById(R.id.filterSaveButton);
        mRemoveMaterialButton = view.findViewById(R.id.filterRemoveButton);
        mConstraintLayout = view.findViewById(R.id.filterRootLayout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgs();
        // The click callback flips the working flag at the tapped position and redraws only that
        // row, so tapping twice restores the original state.
        mMultipleFilterAdapter = new MultipleFilterAdapter(getContext(), mFilter.getItems(), mIsSelected, isNight, position -> {
            mIsSelected.set(position, !mIsSelected.get(position));
            mMultipleFilterAdapter.notifyItemChanged(position);
        });
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // ROW_REVERSE lays items out from the right edge toward the left.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        mRecyclerView.setAdapter(mMultipleFilterAdapter);
        mSaveMaterialButton.setOnClickListener(view1 -> {
            if (isEdited()) {
                // Copies the working flags back into the filter items before notifying, so the
                // callback receives the updated filter.
                for (int i = 0; i < mFilter.getItems().size(); i++) {
                    mFilter.getItems().get(i).setSelected(mIsSelected.get(i));
                }
                if (mFunction != null) {
                    mFunction.updateSearchFilter(mFilter);
                }
            }
            dismiss();
        });
        mRemoveMaterialButton.setOnClickListener(view1 -> {
            // Once any item is found selected, isChanged stays true for the rest of the loop. For
            // example, flags of [false,true,false] set it at index 1, all three end false, and the
            // callback fires. If no item was selected, nothing is sent.
            boolean isChanged = false;
            for (int i = 0; i < mFilter.getItems().size(); i++) {
                if (isChanged || mFilter.getItems().get(i).isSelected()) {
                    isChanged = true;
                }
                mFilter.getItems().get(i).setSelected(false);
            }
            if (isChanged && mFunction != null) {
                mFunction.updateSearchFilter(mFilter);
            }
            dismiss();
        });
        mTitleTextView.setText(mFilter.getTitle());
        // Applied here, after onCreateView has found the views, because updateTheme writes colors
        // directly onto them.
        updateTheme(isNight);
        // Posted so it runs after layout, once the fragment view is attached under the dialog's
        // sheet container. BottomSheetBehavior.from needs that parent to carry the behavior.
        mConstraintLayout.post(() -> {
            View bottomSheet = (View) view.getParent();
            setupFullWidth(bottomSheet);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    public void setFunction(ChangeFilterAction function) {
        this.mFunction = function;
    }

    /**
     * Needs the views from onCreateView and an attached fragment for getResources(). The save
     * button text uses the other mode's primary text color, drawn on the selected-background
     * color.
     */
    public void updateTheme(boolean isNight) {
        this.isNight = isNight;
        if (isNight) {
            mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.nightSecondaryBackground));
            mTitleTextView.setTextColor(getResources().getColor(R.color.nightPrimaryText));
            mSaveMaterialButton.setTextColor(getResources().getColor(R.color.dayPrimaryText));
            mSaveMaterialButton.setBackgroundColor(getResources().getColor(R.color.nightSelectedBackground));
            mRemoveMaterialButton.setTextColor(getResources().getColor(R.color.nightPrimaryText));
        } else {
            mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.daySecondaryBackground));
            mTitleTextView.setTextColor(getResources().getColor(R.color.dayPrimaryText));
            mSaveMaterialButton.setTextColor(getResources().getColor(R.color.nightPrimaryText));
            mSaveMaterialButton.setBackgroundColor(getResources().getColor(R.color.daySelectedBackground));
            mRemoveMaterialButton.setTextColor(getResources().getColor(R.color.dayPrimaryText));
        }
    }

}
