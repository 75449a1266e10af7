/*
 * Shows a horizontal row of lane icons. setLanes rebuilds the row only when the new list differs
 * from the stored one, and hides the whole view for a null or empty list. For any other list,
 * addLaneViews inflates one item per lane through createLaneView. Each item gets its icon from the
 * LanePresenter in laneIconUseCase, is tinted by whether its lane is active, and hides its divider
 * on the last lane. The presenter must be set before a non-empty list arrives, because
 * createLaneView calls it without a null check.
 */
package org.zenvevex.belrotro.addresspanel.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.List;

import unnamed.AddressPanelColors;
import unnamed.AddressPanelInjectorContract;
import unnamed.AddressPanelLayouts;
import unnamed.AddressPanelViewIds;
import unnamed.CollectionExtensions;
import unnamed.ExtentionsKt;
import unnamed.Lane;
import unnamed.LanePresenter;
import unnamed.ObjectsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class LaneListView extends LinearLayoutCompat {

    public LanePresenter laneIconUseCase;

    public final void attachTo(AddressPanelInjectorContract injector) {
        injector.inject(this);
    }

    public LaneListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaneListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public List<Lane> lanes;

    public final void addLaneViews(final List<Lane> lanes) {
        int index = 0;
        for (final Lane lane : lanes) {
            // The position is compared with the list's last index. For three lanes the last index
            // is 2, so dividers show after lanes 0 and 1 only.
            final View laneView = createLaneView(lane, index == CollectionExtensions.getLastIndex(lanes));
            addView(laneView);
            index++;
        }
    }

    public final LanePresenter getGetLaneIconUseCase() {
        LanePresenter laneIconUseCase = this.laneIconUseCase;
        if (laneIconUseCase != null) {
            return laneIconUseCase;
        }
        return null;
    }

    public final void setGetLaneIconUseCase(LanePresenter laneIconUseCase) {
        this.laneIconUseCase = laneIconUseCase;
    }

    public final void setLanes(final List<Lane> lanes) {
        // Intrinsics.areEqual is a null-safe equals, so passing an equal list, or null twice,
        // keeps the current item views instead of inflating them again.
        if (Intrinsics.areEqual(lanes, this.lanes)) {
            return;
        }
        this.lanes = lanes;
        // Old items are removed before either branch, so a hidden view keeps no stale lanes.
        removeAllViews();
        if (lanes == null || lanes.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            addLaneViews(lanes);
        }
    }

    public final View createLaneView(final Lane lane, final boolean isLastLane) {
        // Inflating with this view as parent but without attaching gives the item layout params
        // for this layout; addLaneViews adds it afterwards.
        final View laneView = LayoutInflater.from(getContext()).inflate(AddressPanelLayouts.itemLane, this, false);
        final int laneIconRes = getGetLaneIconUseCase().getLaneIcon(lane.getType());
        final ImageView laneIconView = laneView.findViewById(AddressPanelViewIds.laneIcon);
        laneIconView.setImageResource(laneIconRes);
        ExtentionsKt.setColorTintFilter(laneIconView, lane.isActive() ? AddressPanelColors.laneActive : AddressPanelColors.laneInactive);
        final View laneDividerView = laneView.findViewById(AddressPanelViewIds.laneDivider);
        laneDividerView.setVisibility(isLastLane ? View.GONE : View.VISIBLE);
        return laneView;
    }

}
