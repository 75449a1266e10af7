/*
 * Keeps GridLayoutManager's span and scroll handling, changing only the layout direction it
 * reports.
 */
package org.zenvevex.gamification.addPhoto.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that always lays its items out right-to-left.
 */
public class RtlGridLayoutManager extends GridLayoutManager {


  public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public RtlGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  /**
   * Returning true whatever the view's own direction makes the first span sit at the right edge.
   */
  @Override
  public boolean isLayoutRTL() {
    return true;
  }
}
