/*
 * Hosts a RecyclerView and a measuring LinearLayout from an inflated layout, and gives the list a
 * fixed height equal to the tallest measurement. setAdapter takes the holder returned by
 * adapter.C(container, 0) and switches its item view to wrap-content height inside the container.
 * measureMaxHeight then calls adapter.A with that holder for each index below adapter.j(),
 * measures the container each time with measure(View) and keeps the largest height. After that the
 * container is hidden, a WrapperAdapter is set on the list, and applyListHeight fixes the list's
 * height. Snapping is reapplied after each setAdapter once enableSnapping has run.
 */
package org.zenvevex.belrotro.alterroute.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t;
import androidx.recyclerview.widget.x;

import unnamed.LayoutIds9;
import unnamed.ViewIds;
import unnamed.WrapperAdapter;

public class EqualHeightRecyclerView extends FrameLayout {

    public EqualHeightRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerView recyclerView;

    public LinearLayout container;

    public View rootView, itemView;

    public t snapHelper;

    /**
     * Largest container height seen so far, in pixels. setAdapter resets it to 0, so a new adapter
     * is not held to an earlier adapter's maximum.
     */
    public Integer maxHeight = 0;

    /**
     * The item view's layout params must be LinearLayout.LayoutParams, or the cast fails.
     * Wrap-content height makes each measurement report the content's own height. The container
     * holds only this view, so its measured height is the item's.
     */
    private <T extends RecyclerView.g0> void setItemViewHeightAsWrapContent(T viewHolder) {
        itemView = viewHolder.a_4;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        viewHolder.a_4.setLayoutParams(layoutParams);

        container.removeAllViews();
        container.addView(itemView);
    }

    // Binds every item into the hidden container and keeps the tallest measured height.
    public final <T extends RecyclerView.g0> void measureMaxHeight(WrapperAdapter<T> adapter, T viewHolder) {
        for (int i = 0; i < adapter.j(); i++) {
            adapter.A(viewHolder, i);
            measure(container);
            // Measuring the container, not the bare item, applies the same left and right padding
            // that init gave the list.
            int h = container.getMeasuredHeight();
            if (h > maxHeight)
                maxHeight = h;
        }
    }

    public final void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout to this view and returns this view
        // itself, so rootView is this FrameLayout.
        rootView = inflater.inflate(LayoutIds9.equalHeightRecyclerView, this, true);
        recyclerView = rootView.findViewById(ViewIds.recyclerView);
        container = rootView.findViewById(ViewIds.measureContainer);

        // This view's left and right padding goes onto both the list and the measuring container,
        // and top and bottom padding are dropped. The two therefore share the same horizontal
        // inset.
        int extraMargin = (int) getPaddingRight();
        int marginBottom = 0;
        int marginLeft = getPaddingLeft();
        recyclerView.setPadding(marginLeft, marginBottom, extraMargin, marginBottom);
        container.setPadding(marginLeft, marginBottom, extraMargin, marginBottom);
        // This view's own padding is zeroed so the moved horizontal inset is not applied twice.
        setPadding(0, 0, 0, 0);
    }

    public void enableSnapping() {
        snapHelper = new t();
        // setSnapped does nothing while no adapter is set, and setAdapter calls it again whenever
        // snapHelper exists. So enableSnapping may come before or after setAdapter.
        setSnapped(true);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends RecyclerView.g0> void setAdapter(RecyclerView.h<T> adapter) {
        maxHeight = 0;
        T viewHolder = adapter.C(container, 0);
        WrapperAdapter wrappedAdapter = new WrapperAdapter<>(adapter);
        setItemViewHeightAsWrapContent(viewHolder);
        measureMaxHeight(wrappedAdapter, viewHolder);
        // The container is hidden only after measuring, so it no longer shows or takes part in
        // layout beside the list.
        container.setVisibility(GONE);
        // From here on, getAdapter and the inner list return this wrapper, not the adapter passed
        // in.
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.E1(adapter.j());
        applyListHeight(maxHeight, wrappedAdapter);
        if (snapHelper != null)
            setSnapped(true);
    }

    public final <T extends RecyclerView.g0> void applyListHeight(int height, WrapperAdapter<T> adapter) {
        // Replaces the list's layout params with match-parent width and the given fixed height, so
        // any height from the inflated layout no longer applies.
        FrameLayout.LayoutParams rvLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        recyclerView.setLayoutParams(rvLayoutParams);
        adapter.M(true);
        recyclerView.getAdapter().p();
        recyclerView.E1(0);
    }

    public void setSnapped(boolean value) {
        if (recyclerView.getAdapter() != null) {
            // snapHelper must already exist here, since it is dereferenced whenever an adapter is
            // set; enableSnapping creates it.
            snapHelper.b(null);
            // The list's fling listener is cleared before helper.b is called again, with the list
            // for true or null for false.
            recyclerView.setOnFlingListener(null);
            x helper = this.snapHelper;
            if (value)
                helper.b(recyclerView);
            else
                helper.b(null);
        }
    }

    /**
     * Builds MeasureSpecs from the view's own layout params and measures it directly. WRAP_CONTENT
     * becomes UNSPECIFIED with size 0, and a fixed size is passed EXACTLY. MATCH_PARENT takes the
     * parent's last measured size EXACTLY, so that branch needs a parent that has already been
     * measured.
     */
    public void measure(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();

        int width, height;
        int widthMode, heightMode;

        switch (p.width) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                width = 0;
                widthMode = View.MeasureSpec.UNSPECIFIED;
                break;

            case ViewGroup.LayoutParams.MATCH_PARENT:
                if (view.getParent() instanceof LinearLayout) {
                    if (((LinearLayout) view.getParent()).getOrientation() == LinearLayout.VERTICAL) {
                        ViewGroup.MarginLayoutParams marginLayoutParams
                                = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        // Worked case: a parent measured 1080 px wide, with left and right margins
                        // of 24 each, gives an exact width of 1032. Margins are subtracted only
                        // across a vertical LinearLayout parent, and that path needs
                        // MarginLayoutParams.
                        width = ((View) view.getParent()).getMeasuredWidth()
                                - (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin);
                    } else
                        width = ((View) view.getParent()).getMeasuredWidth();
                } else
                    width = ((View) view.getParent()).getMeasuredWidth();

                widthMode = View.MeasureSpec.EXACTLY;
                break;

            default:
                width = p.width;
                widthMode = View.MeasureSpec.EXACTLY;
        }

        switch (p.height) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                height = 0;
                heightMode = View.MeasureSpec.UNSPECIFIED;
                break;

            case ViewGroup.LayoutParams.MATCH_PARENT:
                if (view.getParent() instanceof LinearLayout) {
                    if (((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
                        ViewGroup.MarginLayoutParams marginLayoutParams
                                = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        // Mirrors the width case: margins are subtracted from the parent's
                        // measured height only under a horizontal LinearLayout parent.
                        height = ((View) view.getParent()).getMeasuredHeight()
                                - (marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
                    } else
                        height = ((View) view.getParent()).getMeasuredHeight();
                } else
                    height = ((View) view.getParent()).getMeasuredHeight();

                heightMode = View.MeasureSpec.EXACTLY;
                break;

            default:
                height = p.height;
                heightMode = View.MeasureSpec.EXACTLY;
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    /**
     * Returns the inner list's adapter, which after setAdapter is the WrapperAdapter.
     */
    public RecyclerView.h getAdapter() {
        return recyclerView.getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
