/*
 * Wraps a RecyclerView whose height is fixed to that of its tallest item. setAdapter creates one
 * view holder and binds it to each position in turn inside a hidden measurement LinearLayout. It
 * keeps the largest measured height in maxHeight, then installs the adapter wrapped in
 * EqualHeightAdapter and sizes the list to that height. Horizontal padding given to this
 * FrameLayout moves onto both inner views during init. A PagerSnapHelper made by initSnapHelper is
 * reattached whenever setSnapped or setAdapter runs with an adapter present.
 */
package org.zenvevex.belrotro.alter.route.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.alter.route.adapter.EqualHeightAdapter;

public class EqualHeightRecyclerView extends FrameLayout {

    public RecyclerView recyclerView;
    /**
     * Largest measured item height in pixels; setAdapter resets it to 0 before each pass.
     */
    public Integer maxHeight = 0;
    public PagerSnapHelper snapHelper;
    public LinearLayout measurementLayout;
    public View rootView;
    public View measuredItem;

    public EqualHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The item view must carry LinearLayout.LayoutParams, as it does when created with the
     * measurement layout as parent. Wrap-content height lets it report its natural height, and
     * clearing the layout first leaves only this view inside, so the layout's height equals the
     * item's.
     */
    private <T extends RecyclerView.ViewHolder> void setItemViewHeightAsWrapContent(T viewHolder) {
        measuredItem = viewHolder.itemView;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) measuredItem.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        viewHolder.itemView.setLayoutParams(params);

        measurementLayout.removeAllViews();
        measurementLayout.addView(measuredItem);
    }

    /**
     * One holder is rebound for every position, and maxHeight only grows: heights 120, 200 and 150
     * leave 200.
     */
    public final <T extends RecyclerView.ViewHolder> void measureMaxItemHeight(EqualHeightAdapter<T> adapter, T viewHolder) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(viewHolder, i);
            measure(measurementLayout);
            int measuredItemHeight = measurementLayout.getMeasuredHeight();

            if (measuredItemHeight > maxHeight)
                maxHeight = measuredItemHeight;
        }
    }

    /**
     * Padding read after inflation is moved: left and right go to the list and the measurement
     * layout so both measure at the same width, then this view's padding is cleared, dropping top
     * and bottom.
     */
    public final void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.equal_height_recyclerview, this, true);
        recyclerView = rootView.findViewById(R.id.list_recyclerview);
        measurementLayout = rootView.findViewById(R.id.height_measurement_linearlayout);
        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();
        recyclerView.setPadding(paddingLeft, 0, paddingRight, 0);
        measurementLayout.setPadding(paddingLeft, 0, paddingRight, 0);
        setPadding(0, 0, 0, 0);
    }

    /**
     * setSnapped attaches only when an adapter exists; otherwise setAdapter attaches later because
     * snapHelper is then non-null.
     */
    public void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
        setSnapped(true);
    }

    /**
     * The parameter shadows the field; the list's layout params are replaced with full width and
     * this height before the adapter is notified.
     */
    public final <T extends RecyclerView.ViewHolder> void applyHeight(int maxHeight, EqualHeightAdapter<T> adapter) {
        FrameLayout.LayoutParams params = new FrameLayout
                .LayoutParams(LayoutParams.MATCH_PARENT, maxHeight);
        recyclerView.setLayoutParams(params);
        adapter.setMeasured(true);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);

    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * WRAP_CONTENT measures as UNSPECIFIED with size 0 so the view picks its natural size;
     * MATCH_PARENT takes the parent's last measured size; a fixed pixel value is used EXACTLY.
     */
    public void measure(@NonNull final View view) {
        int width;
        int height;
        int widthMode = View.MeasureSpec.EXACTLY;
        int heightMode = View.MeasureSpec.EXACTLY;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Width Measurement
        switch (layoutParams.width) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                width = 0;
                widthMode = View.MeasureSpec.UNSPECIFIED;
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                // Margins are subtracted only inside a vertical LinearLayout, where the cast to
                // MarginLayoutParams holds: a 1080 px parent with 16 px margins gives 1048.
                width = view.getParent() instanceof LinearLayout && ((LinearLayout) view.getParent()).getOrientation() == LinearLayout.VERTICAL
                        ? (((View) view.getParent()).getMeasuredWidth() - ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin - ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin)
                        : ((View) view.getParent()).getMeasuredWidth();
                break;
            default:
                width = layoutParams.width;
        }

        // Height Measurement
        switch (layoutParams.height) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                height = 0;
                heightMode = View.MeasureSpec.UNSPECIFIED;
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                // Mirrors the width case: vertical margins are subtracted only inside a horizontal
                // LinearLayout.
                height = view.getParent() instanceof LinearLayout && ((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL
                        ? (((View) view.getParent()).getMeasuredHeight() - ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin - ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin)
                        : ((View) view.getParent()).getMeasuredHeight();
                break;
            default:
                height = layoutParams.height;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    public <T extends RecyclerView.ViewHolder> void setAdapter(RecyclerView.Adapter<T> adapter) {
        maxHeight = 0;
        // Only view type 0 is created, so every position is measured with that type's layout.
        T viewHolder = adapter.onCreateViewHolder(measurementLayout, 0);
        EqualHeightAdapter<T> equalHeightAdapter = new EqualHeightAdapter<>(adapter);
        setItemViewHeightAsWrapContent(viewHolder);
        measureMaxItemHeight(equalHeightAdapter, viewHolder);
        // Hidden after measuring so it takes no space under the list.
        measurementLayout.setVisibility(GONE);
        recyclerView.setAdapter(equalHeightAdapter);
        // Scrolls toward the last position here; applyHeight then scrolls back to position 0.
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
        applyHeight(maxHeight, equalHeightAdapter);
        if (snapHelper != null) {
            setSnapped(true);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Detaching first clears any earlier snap and fling listener, since attaching a
     * PagerSnapHelper fails if the list already has a fling listener; snapHelper must come from
     * initSnapHelper, and without an adapter nothing changes.
     */
    public void setSnapped(boolean isSnapped) {
        if (recyclerView.getAdapter() != null) {
            snapHelper.attachToRecyclerView(null);
            recyclerView.setOnFlingListener(null);
            if (isSnapped) {
                snapHelper.attachToRecyclerView(recyclerView);
            } else {
                snapHelper.attachToRecyclerView(null);
            }
        }
    }
}
