/*
 * Builds a themed drop-down list popup tied to an anchor view, and measures how wide its rows need
 * to be. makePopupMenu fills an adapter from the given strings and sizes the popup with
 * measureContentWidth. It then wires the anchor so a tap shows the popup if it is not already
 * open. Picking a row forwards the click to the caller's listener and then dismisses the popup.
 */
package org.zenvevex.belrotro.explore.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import androidx.appcompat.widget.ListPopupWindow;

import com.annimon.stream.Stream;

import java.util.List;

import org.zenvevex.belrotro.explore.R;

public class ListPopupWindowCompat {
    public static void makePopupMenu(View anchor, List<String> items,
                                     AdapterView.OnItemClickListener clickListener) {
        // With nothing to show or no anchor, the anchor keeps its visibility and gets no click
        // listener.
        if (items == null || items.size() == 0 || anchor == null) {
            return;
        }
        anchor.setVisibility(View.VISIBLE);
        Context context = anchor.getContext();
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.PopupMenu);
        ListPopupWindow popup = new ListPopupWindow(ctw);
        popup.setBackgroundDrawable(ContextCompat.getDrawable(anchor.getContext(), R.drawable.explore_module_bg_popup_menu));
        popup.setModal(true);
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        popup.setDropDownGravity(Gravity.START);
        // Each label gets trailing spaces, so every measured row is widened by the same padding.
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.item_popup_menu
                , Stream
                .of(items)
                .map(s -> s + "      ")
                .toList());
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        // Sizes the popup to its widest row rather than to the anchor.
        popup.setContentWidth(measureContentWidth(adapter, context));
        popup.setOnItemClickListener((adapterView, view, position, l) -> {
            clickListener.onItemClick(adapterView, view, position, l);
            popup.dismiss();
        });
        // This method never shows the popup itself. Only a later tap on the anchor does, and a tap
        // while the popup is open does nothing.
        anchor.setOnClickListener(view -> {
            if (!popup.isShowing()) popup.show();
        });
    }

    /**
     * Returns the largest unconstrained width among all adapter rows, or 0 for an empty adapter.
     * One row view is passed back as convertView while the view type stays the same, and one
     * FrameLayout serves as the parent for every row.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context) {
        FrameLayout mMeasureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = listAdapter.getItemViewType(i);
            // A view of another type cannot be reused, so the adapter builds a new one for this
            // row.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // Created lazily, so an empty adapter allocates no parent.
            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(context);
            }

            itemView = listAdapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }
}
