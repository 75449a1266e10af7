/*
 * Shows a bottom sheet that lists the options of one SearchFilter in a horizontal row, where a
 * single tap picks one option. newInstance stores the filter and theme flag in the arguments and
 * keeps the callback in a field. onViewCreated reads the arguments and sets the title and theme at
 * once. It waits until after layout to build the adapter, so it can pass the frame's measured
 * size. A tap marks only the tapped item as selected, reports the filter and dismisses the sheet.
 */
package org.zenvevex.belrotro.searchModule.ui.view.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.ChangeFilterAction;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.SingleFilterAdapter;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class SingleFilterBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private SearchFilter mFilter;
    private RecyclerView mRecyclerView;
    private TextView mTitleTextView;
    private ConstraintLayout mConstraintLayout;
    private SingleFilterAdapter mSingleFilterAdapter;
    private MaterialCardView mMaterialCardView;
    private FrameLayout mFrameLayout;
    /**
     * Defaults to true until getArgs reads the arguments, where a missing key yields false.
     */
    private boolean isNight = true;
    private ChangeFilterAction mFunction;

    /**
     * Fills mFilter and isNight. It runs first in onViewCreated because the title, the theme and
     * the adapter all read them.
     */
    private void getArgs() {
        if (getArguments() != null) {
            mFilter = (SearchFilter) getArguments().getSerializable("searchFilter");
            isNight = getArguments().getBoolean("isNight");
        }
    }

    /**
     * The callback lives only in the field, not in the arguments, and may be null, so it is
     * checked before each call.
     */
    public static SingleFilterBottomSheetDialogFragment newInstance(SearchFilter filter, boolean isNight, ChangeFilterAction f) {
        SingleFilterBottomSheetDialogFragment singleFilterBottomSheetDialogFragment = new SingleFilterBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("searchFilter", filter);
        args.putBoolean("isNight", isNight);
        singleFilterBottomSheetDialogFragment.setArguments(args);
        singleFilterBottomSheetDialogFragment.setFunction(f);
        return singleFilterBottomSheetDialogFragment;
    }

    private void setupFullWidth(View bottomSheet) {
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_single_filter, container, false);
        mRecyclerView = view.findViewById(R.id.filterRecyclerView);
        mMaterialCardView = view.findViewById(R.id.filterCardView);
        mFrameLayout = view.findViewById(R.id.filterFrameLayout);
        mTitleTextView = view.findViewById(R.id.filterTitleTextView);
        mConstraintLayout = view.findViewById(R.id.filterRootLayout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getArgs();
        // Posted so that mFrameLayout has been measured, because getWidth() and getHeight() return
        // 0 before layout and those sizes go to the adapter. The list stays empty until this block
        // runs.
        mMaterialCardView.post(() -> {
            mSingleFilterAdapter = new SingleFilterAdapter(getContext(), mFilter.getItems(), isNight, mFrameLayout.getWidth(), mFrameLayout.getHeight(), position -> {
                // Sets selected only where the index equals the tapped position, so exactly one
                // item ends selected. For example, tapping position 2 of four items gives
                // [false,false,true,false]. The callback fires even if that item was already
                // selected.
                for (int i = 0; i < mFilter.getItems().size(); i++) {
                    mFilter.getItems().get(i).setSelected(i == position);
                }
                if (mFunction != null) {
                    mFunction.updateSearchFilter(mFilter);
                }
                dismiss();
            });
            // Horizontal with reverseLayout true, so the first item sits at the right end and the
            // list grows leftward.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
            mRecyclerView.setAdapter(mSingleFilterAdapter);
            // The fragment view's parent is the sheet container, which is widened and expanded
            // here after layout.
            View bottomSheet = (View) view.getParent();
            setupFullWidth(bottomSheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        // Runs before the posted block, so the title and colors appear before the list is filled.
        mTitleTextView.setText(mFilter.getTitle());
        updateTheme(isNight);
    }

    public void setFunction(ChangeFilterAction mFunction) {
        this.mFunction = mFunction;
    }

    /**
     * Needs the views from onCreateView and an attached fragment for getResources(). It gives the
     * root and the card the same background and switches the card stroke color by mode.
     */
    public void updateTheme(boolean isNight) {
        this.isNight = isNight;
        if (isNight) {
            mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.nightSecondaryBackground));
            mMaterialCardView.setBackgroundColor(getResources().getColor(R.color.nightSecondaryBackground));
            mTitleTextView.setTextColor(getResources().getColor(R.color.nightPrimaryText));
            mMaterialCardView.setStrokeColor(getResources().getColor(R.color.nightStroke));
        } else {
            mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.daySecondaryBackground));
            mMaterialCardView.setBackgroundColor(getResources().getColor(R.color.daySecondaryBackground));
            mTitleTextView.setTextColor(getResources().getColor(R.color.dayPrimaryText));
            mMaterialCardView.setStrokeColor(getResources().getColor(R.color.dayUnselectedStroke));
        }
    }

}
