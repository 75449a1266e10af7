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

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.b_2;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.ChangeFilterAction;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.MultipleFilterAdapter;

import tj0.e_2;
import tj0.h_2;
import tj0.i_2;

/**
 * Bottom sheet for a filter that allows any number of options. Taps only change mIsSelected, a
 * working copy of each item's flag. The filter's items change only when Save or Remove is pressed.
 */
public class MultipleFilterBottomSheetDialogFragment extends b_2 {
    private SearchFilter mFilter;
    private List<Boolean> mIsSelected;
    private RecyclerView mRecyclerView;
    private TextView mTitleTextView;
    private MaterialButton mSaveMaterialButton;
    private MaterialButton mRemoveMaterialButton;
    private ConstraintLayout mConstraintLayout;
    private boolean isNight = true;
    private MultipleFilterAdapter mMultipleFilterAdapter;
    private ChangeFilterAction mFunction;

    /**
     * Index i of mIsSelected mirrors item i of the filter. Both lists must keep the same length
     * because isEdited and Save index them together.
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
     * True as soon as any working flag differs from the item's stored flag. An empty item list
     * gives false.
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
     * The filter and theme travel in the arguments Bundle. The callback is kept only in a field
     * and is not part of the Bundle.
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

    /**
     * Stretches the sheet's container to the full width of its parent.
     */
    private void setupFullWidth(View bottomSheet) {
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(i_2.a, container, false);
        mTitleTextView = view.findViewById(h_2.x1);
        mRecyclerView = view.findViewById(h_2.M0);
        mSaveMaterialButton = view.findViewById(h_2.S0);
        mRemoveMaterialButton = view.findViewById(h_2.N0);
        mConstraintLayout = view.findViewById(h_2.r);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgs();
        // A tap flips only the working flag and redraws that one row. The filter itself is
        // untouched until Save.
        mMultipleFilterAdapter = new MultipleFilterAdapter(getContext(), mFilter.getItems(), mIsSelected, isNight, position -> {
            mIsSelected.set(position, !mIsSelected.get(position));
            mMultipleFilterAdapter.notifyItemChanged(position);
        });
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.Z(1);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        mRecyclerView.setAdapter(mMultipleFilterAdapter);
        // Copies the working flags into the items and notifies only if something differs. The
        // sheet closes either way.
        mSaveMaterialButton.setOnClickListener(view1 -> {
            if (isEdited()) {
                for (int i = 0; i < mFilter.getItems().size(); i++) {
                    mFilter.getItems().get(i).setSelected(mIsSelected.get(i));
                }
                mFunction.updateSearchFilter(mFilter);
            }
            dismiss();
        });
        // Clears every item. This checks the stored flags, not mIsSelected, so unsaved taps are
        // ignored. For example, stored flags false,true,false make isChanged true from the second
        // item onward, while an already empty filter sends no update.
        mRemoveMaterialButton.setOnClickListener(view1 -> {
            boolean isChanged = false;
            for (int i = 0; i < mFilter.getItems().size(); i++) {
                if (isChanged || mFilter.getItems().get(i).isSelected()) {
                    isChanged = true;
                }
                mFilter.getItems().get(i).setSelected(false);
            }
            if (isChanged) {
                mFunction.updateSearchFilter(mFilter);
            }
            dismiss();
        });
        mTitleTextView.setText(mFilter.getTitle());
        updateTheme(isNight);
        // Posted so it runs after layout, when the view is already attached inside the bottom
        // sheet container that getParent returns.
        mConstraintLayout.post(() -> {
            View bottomSheet = (View) view.getParent();
            setupFullWidth(bottomSheet);
            final BottomSheetBehavior behavior = BottomSheetBehavior.q0(bottomSheet);
            // 3 is the expanded state
            behavior.b1(3);
        });
    }

    public void setFunction(ChangeFilterAction function) {
        this.mFunction = function;
    }

    /**
     * Sets colors for both modes explicitly, so a repeated call switches fully. The views from
     * onCreateView must already exist.
     */
    public void updateTheme(boolean isNight) {
        this.isNight = isNight;
        if (isNight) {
            mConstraintLayout.setBackgroundColor(getResources().getColor(e_2.h));
            mTitleTextView.setTextColor(getResources().getColor(e_2.q));
            mSaveMaterialButton.setTextColor(getResources().getColor(e_2.b));
            mSaveMaterialButton.setBackgroundColor(getResources().getColor(e_2.n));
            mRemoveMaterialButton.setTextColor(getResources().getColor(e_2.q));
        } else {
            mConstraintLayout.setBackgroundColor(getResources().getColor(e_2.g));
            mTitleTextView.setTextColor(getResources().getColor(e_2.t));
            mSaveMaterialButton.setTextColor(getResources().getColor(e_2.q));
            mSaveMaterialButton.setBackgroundColor(getResources().getColor(e_2.m));
            mRemoveMaterialButton.setTextColor(getResources().getColor(e_2.t));
        }
    }

}
