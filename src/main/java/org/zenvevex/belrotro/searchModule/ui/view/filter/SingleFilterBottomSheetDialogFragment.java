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
import com.google.android.material.bottomsheet.b_2;
import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.ChangeFilterAction;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.SingleFilterAdapter;

import tj0.e_2;
import tj0.h_2;
import tj0.i_2;

/**
 * Bottom sheet for a filter with exactly one selected option. Tapping an option applies it
 * immediately and closes the sheet.
 */
public class SingleFilterBottomSheetDialogFragment extends b_2 {
    private SearchFilter mFilter;
    private RecyclerView mRecyclerView;
    private TextView mTitleTextView;
    private ConstraintLayout mConstraintLayout;
    private SingleFilterAdapter mSingleFilterAdapter;
    private MaterialCardView mMaterialCardView;
    private FrameLayout mFrameLayout;
    private boolean isNight = true;
    private ChangeFilterAction mFunction;

    /**
     * Without arguments, mFilter stays null and isNight keeps its default of true.
     */
    private void getArgs() {
        if (getArguments() != null) {
            mFilter = (SearchFilter) getArguments().getSerializable("searchFilter");
            isNight = getArguments().getBoolean("isNight");
        }
    }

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
        View view = inflater.inflate(i_2.b, container, false);
        mRecyclerView = view.findViewById(h_2.M0);
        mMaterialCardView = view.findViewById(h_2.r0);
        mFrameLayout = view.findViewById(h_2.I);
        mTitleTextView = view.findViewById(h_2.x1);
        mConstraintLayout = view.findViewById(h_2.r);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getArgs();
        // Posted so mFrameLayout has been measured first. Before layout its width and height read
        // 0, and the adapter is built from those sizes.
        mMaterialCardView.post(() -> {
            mSingleFilterAdapter = new SingleFilterAdapter(getContext(), mFilter.getItems(), isNight, mFrameLayout.getWidth(), mFrameLayout.getHeight(), position -> {
                // Only the tapped position ends up selected. For example, tapping position 2 of
                // four items gives false,false,true,false. The update fires even if that option
                // was already selected.
                for (int i = 0; i < mFilter.getItems().size(); i++) {
                    mFilter.getItems().get(i).setSelected(i == position);
                }
                mFunction.updateSearchFilter(mFilter);
                dismiss();
            });
            // Horizontal with reverse layout, so items are placed starting from the end edge.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
            mRecyclerView.setAdapter(mSingleFilterAdapter);
            View bottomSheet = (View) view.getParent();
            setupFullWidth(bottomSheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.q0(bottomSheet);
            // 3 is the expanded state
            behavior.b1(3);
        });
        // The title and theme are applied right away, before the posted block has run.
        mTitleTextView.setText(mFilter.getTitle());
        updateTheme(isNight);
    }

    public void setFunction(ChangeFilterAction mFunction) {
        this.mFunction = mFunction;
    }

    /**
     * Sets colors for both modes explicitly, so calling it again switches fully. The views from
     * onCreateView must already exist.
     */
    public void updateTheme(boolean isNight) {
        this.isNight = isNight;
        if (isNight) {
            mConstraintLayout.setBackgroundColor(getResources().getColor(e_2.h));
            mMaterialCardView.setBackgroundColor(getResources().getColor(e_2.h));
            mTitleTextView.setTextColor(getResources().getColor(e_2.q));
            mMaterialCardView.setStrokeColor(getResources().getColor(e_2.b0));
        } else {
            mConstraintLayout.setBackgroundColor(getResources().getColor(e_2.g));
            mMaterialCardView.setBackgroundColor(getResources().getColor(e_2.g));
            mTitleTextView.setTextColor(getResources().getColor(e_2.t));
            mMaterialCardView.setStrokeColor(getResources().getColor(e_2.a0));
        }
    }

}
