package org.zenvevex.gamification.addPhoto.views.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that pads its RecyclerView by half the free space beside the first or last
 * item.
 */
public class CenterLinearLayoutManager extends LinearLayoutManager {

  public RecyclerView recyclerView;

  public CenterLinearLayoutManager(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
    final int childIndex = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
    super.measureChildWithMargins(child, widthUsed, heightUsed);
    // Pad the RecyclerView so that the first and last items can sit in the center
    if (childIndex == 0 || childIndex == getItemCount() - 1) {
      int orientation = getOrientation();
      switch (orientation) {
        case HORIZONTAL:
          final int widthSpace = getWidth() - child.getMeasuredWidth();
          // Half the leftover space, never negative. For example, a width of 1080 and a child 300
          // wide give 390, and a child wider than the RecyclerView gives 0.
          int padding = Math.max(widthSpace / 2, 0);
          // When getReverseLayout() is true, the first and last items swap sides.
          if (!getReverseLayout()) {
            if (childIndex == 0) {
              // setPadding replaces all four sides, so only one edge is padded at a time. With a
              // single item, the later call wins.
              recyclerView.setPadding(padding, 0, 0, 0);
            }
            if (childIndex == getItemCount() - 1) {
              recyclerView.setPadding(0, 0, padding, 0);
            }
          }
          else {
            if (childIndex == 0) {
              recyclerView.setPadding(0, 0, padding, 0);
            }
            if (childIndex == getItemCount() - 1) {
              recyclerView.setPadding(padding, 0, 0, 0);
            }
          }
          break;

        case VERTICAL:
          final int heightSpace = getHeight() - child.getMeasuredHeight();
          padding = Math.max(heightSpace / 2, 0);
          if (!getReverseLayout()) {
            if (childIndex == 0) {
              recyclerView.setPadding(0, padding, 0, 0);
            }

            if (childIndex == getItemCount() - 1) {
              recyclerView.setPadding(0, 0, 0, padding);
            }
          }
          else {
            if (childIndex == 0) {
              recyclerView.setPadding(0, 0, 0, padding);
            }
            if (childIndex == getItemCount() - 1) {
              recyclerView.setPadding(0, padding, 0, 0);
            }
          }
          break;
      }
    }
  }

  @Override
  public void onAttachedToWindow(RecyclerView view) {
    // measureChildWithMargins calls setPadding on this field, so it stays null until this has run.
    recyclerView = view;
    super.onAttachedToWindow(view);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // With no children yet and items present, item 0 is measured first so its padding is set
    // before super.onLayoutChildren runs. The view is then handed back to the recycler.
    if (getChildCount() == 0 && state.getItemCount() > 0) {
      View scrap = recycler.getViewForPosition(0);
      measureChildWithMargins(scrap, 0, 0);
      recycler.recycleView(scrap);
    }
    super.onLayoutChildren(recycler, state);
  }
}
