/*
 * Lays items out in a list exactly as LinearLayoutManager does, except that a layout pass that
 * throws an index error ends early instead of crashing the screen.
 */
package org.zenvevex.gamification.addPhoto.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
  /**
   * With reverseLayout true, the first item is placed at the end of the list.
   */
  public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Index errors thrown during layout are ignored.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException ignored) {
    }
  }
}
