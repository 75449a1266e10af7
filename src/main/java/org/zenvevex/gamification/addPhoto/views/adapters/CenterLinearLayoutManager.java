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
  public void K0(View child, int widthUsed, int heightUsed) {
    final int childIndex = ((RecyclerView.r) child.getLayoutParams()).a();
    super.K0(child, widthUsed, heightUsed);
    // Pad the RecyclerView so that the first and last items can sit in the center
    if (childIndex == 0 || childIndex == a() - 1) {
      int orientation = x2();
      switch (orientation) {
        case HORIZONTAL:
          final int widthSpace = w0() - child.getMeasuredWidth();
          // Half the leftover space, never negative. For example, w0() of 1080 and a child 300
          // wide give 390, and a child wider than w0() gives 0.
          int padding = Math.max(widthSpace / 2, 0);
          // When y2() is true, the first and last items swap sides.
          if (!y2()) {
            if (childIndex == 0) {
              // setPadding replaces all four sides, so only one edge is padded at a time. With a
              // single item, the later call wins.
              recyclerView.setPadding(padding, 0, 0, 0);
            }
            if (childIndex == a() - 1) {
              recyclerView.setPadding(0, 0, padding, 0);
            }
          }
          else {
            if (childIndex == 0) {
              recyclerView.setPadding(0, 0, padding, 0);
            }
            if (childIndex == a() - 1) {
              recyclerView.setPadding(padding, 0, 0, 0);
            }
          }
          break;

        case VERTICAL:
          final int heightSpace = j0() - child.getMeasuredHeight();
          padding = Math.max(heightSpace / 2, 0);
          if (!y2()) {
            if (childIndex == 0) {
              recyclerView.setPadding(0, padding, 0, 0);
            }

            if (childIndex == a() - 1) {
              recyclerView.setPadding(0, 0, 0, padding);
            }
          }
          else {
            if (childIndex == 0) {
              recyclerView.setPadding(0, 0, 0, padding);
            }
            if (childIndex == a() - 1) {
              recyclerView.setPadding(0, padding, 0, 0);
            }
          }
          break;
      }
    }
  }

  @Override
  public void Q0(RecyclerView view) {
    // K0 calls setPadding on this field, so it stays null until Q0 has run.
    recyclerView = view;
    super.Q0(view);
  }

  @Override
  public void h1(RecyclerView.x recycler, RecyclerView.c0 state) {
    // With W() at 0 and items present, item 0 goes through K0 first so its padding is set before
    // super.h1 runs. The view is then handed back to the recycler.
    if (W() == 0 && state.b() > 0) {
      View scrap = recycler.o(0);
      K0(scrap, 0, 0);
      recycler.recycleView(scrap);
    }
    super.h1(recycler, state);
  }
}
