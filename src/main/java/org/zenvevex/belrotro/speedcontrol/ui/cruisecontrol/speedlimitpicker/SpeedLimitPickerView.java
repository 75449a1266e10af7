/*
 * Shows a horizontal, snapping strip of speed values in a RecyclerView and reports which one ends
 * up centered. Callers fill it with updateSpeeds, then move it with setSelectedSpeed or
 * smoothScrollToIndex. The user can also tap or fling an item, and taps go through onItemClicked
 * into the same smooth scroll. When scrolling settles, the listener added in onAttachedToWindow
 * finds the snapped item, stores it in selectedIndex, marks it in the adapter, vibrates and calls
 * the change listener with its speed. An optional maxWidth attribute caps the width and also sizes
 * the end padding that lets the first and last items reach the center.
 */
package org.zenvevex.belrotro.speedcontrol.ui.cruisecontrol.speedlimitpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenIds;
import kotlin.jvm.functions.Function1;
import unnamed.NumberGridAdapter;
import unnamed.StyleableIds;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedLimitPickerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final NumberGridAdapter adapter;
    private final LinearSnapHelper snapHelper;
    /**
     * Values the adapter shows, so RecyclerView positions index straight into this list.
     */
    private final List<Integer> speeds;
    /**
     * Position last reported as settled. It starts at -1 so no index counts as already selected,
     * and only the scroll listener updates it.
     */
    private int selectedIndex;

    /**
     * Integer.MAX_VALUE means no cap, both in onMeasure and in the edge padding.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private Function1<? super Integer, Unit> onItemChangedListener;

    /**
     * Tap handler given to the adapter. It returns Unit to fit the Kotlin function type and only
     * scrolls, leaving selection to the settle listener.
     */
    private Unit onItemClicked(int index) {
        smoothScrollToIndex(index);
        return Unit.INSTANCE;
    }

    public SpeedLimitPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedLimitPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        snapHelper = new LinearSnapHelper();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new NumberGridAdapter();
        adapter.setOnSelected(this::onItemClicked);
        speeds = new ArrayList<>();
        selectedIndex = -1;

        // The attribute is read once here, and the TypedArray is recycled in finally even if
        // reading throws.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, StyleableIds.speedLimitPickerView, 0, 0);

        try {
            maxWidth = a.getDimensionPixelSize(StyleableIds.speedLimitPickerViewMaxWidth, Integer.MAX_VALUE);
        } finally {
            a.recycle();
        }

        recyclerView.setClipToPadding(false);
        recyclerView.setHorizontalFadingEdgeEnabled(true);
        recyclerView.setFadingEdgeLength(getResources().getDimensionPixelSize(DimenIds.largeSpacing));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(getStartAndEndDecorators());
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    private RecyclerView.ItemDecoration getStartAndEndDecorators() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first item gets a left offset and only the last gets a right offset.
                // With 5 items, position 0 gets left padding and position 4 right padding, and a
                // single item gets both.
                final int padding = getEdgePadding();
                final int position = parent.getChildAdapterPosition(view);
                // Holds the last index, not the count.
                final int itemCount = state.getItemCount() - 1;

                if (position == 0) {
                    outRect.left = padding;
                }

                if (position == itemCount) {
                    outRect.right = padding;
                }
            }

            private int getEdgePadding() {
                final int padding = getResources().getDimensionPixelSize(DimenIds.extraLargeSpacing);
                // Example: maxWidth 600 and spacing 48 give (600 - 48) / 2 = 276 px on each end.
                // It is based on maxWidth when set, else on the layout width.
                final int width = maxWidth == Integer.MAX_VALUE ? layoutManager.getWidth() : maxWidth;
                return (width - padding) / 2;
            }
        };
    }

    @Nullable
    public Integer getSelectedPosition() {
        // Reads whatever item the snap helper would center now rather than selectedIndex, so
        // mid-scroll it can differ from the last reported item. It is null when no child is laid
        // out.
        @Nullable final View child = snapHelper.findSnapView(layoutManager);
        if (child == null) {
            return null;
        }
        return layoutManager.getPosition(child);
    }

    @Nullable
    public Integer getSelectedSpeed() {
        @Nullable final Integer position = getSelectedPosition();
        if (position == null) {
            return null;
        }

        // getOrNull returns null for a position past the end of speeds instead of throwing.
        return CollectionsKt.getOrNull(speeds, position);
    }

    public void smoothScrollToIndex(final int index) {
        // Out-of-range indexes and the already settled item are ignored. Because selectedIndex
        // starts at -1, the first valid request always scrolls.
        if (index < 0 || index >= speeds.size() || index == selectedIndex) {
            return;
        }

        // CenterSmoothScroller centers the target, the same place the snap helper settles, so the
        // settle listener then reports it.
        final RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(getRootView().getContext());
        smoothScroller.setTargetPosition(index);
        @Nullable final RecyclerView.LayoutManager recyclerLayoutManager = recyclerView.getLayoutManager();
        if (recyclerLayoutManager != null) {
            recyclerLayoutManager.startSmoothScroll(smoothScroller);
        }
    }

    public void setOnItemChangedListener(@Nullable Function1<? super Integer, Unit> listener) {
        onItemChangedListener = listener;
    }

    public void setSelectedSpeed(final int speed) {
        // indexOf compares boxed values and takes the first match if a speed repeats. An unknown
        // speed leaves the picker where it is.
        int index = speeds.indexOf(speed);
        if (index == -1) {
            return;
        }

        smoothScrollToIndex(index);
    }

    public void updateSpeeds(@NonNull final List<Integer> list) {
        // The lock on the view covers the clear-and-refill of speeds. A list equal element by
        // element skips the adapter update.
        synchronized (this) {
            if (!Intrinsics.areEqual(list, speeds)) {
                speeds.clear();
                speeds.addAll(list);
                adapter.setNumbers(speeds);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The snap helper and listener are attached here and removed in onDetachedFromWindow, so
        // reattaching does not stack listeners.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so there is one report per settle rather than
                // per frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                @Nullable final View child = snapHelper.findSnapView(layoutManager);
                if (child == null) {
                    return;
                }

                final int position = layoutManager.getPosition(child);
                // Settling back on the same item gives no haptic feedback or callback.
                if (position == RecyclerView.NO_POSITION || position == selectedIndex) {
                    return;
                }
                adapter.setSelectedIndex(position);

                selectedIndex = position;
                //noinspection deprecation
                child.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                if (null != onItemChangedListener) {
                    // Passes the speed value, not the position. For example, speeds [30, 50, 70]
                    // settling at position 1 report 50.
                    onItemChangedListener.invoke(speeds.get(position));
                }
            }
        });

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        snapHelper.attachToRecyclerView(null);
        recyclerView.clearOnScrollListeners();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Only the width size is capped and the mode is kept, so a 1080 px EXACTLY spec with
        // maxWidth 600 becomes 600 px EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (width > maxWidth) {
            width = maxWidth;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), heightMeasureSpec);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // The adapter is told the enabled state as well.
        adapter.setSelectionEnabled(enabled);
    }

    /**
     * Smooth scroller that lands its target in the middle of the list instead of at an edge.
     */
    public static final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(final Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd, final int snapPreference) {
            // snapPreference is ignored and the centers are aligned. A box of 0..600 (center 300)
            // and a view of 400..480 (center 440) give -140, which moves the item 140 px toward
            // the start.
            final int boxCenter = ((boxStart + boxEnd) / 2);
            final int viewCenter = ((viewStart + viewEnd) / 2);
            return boxCenter - viewCenter;
        }
    }
}
