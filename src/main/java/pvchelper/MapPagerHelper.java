package pvchelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Sets up the question pager over the map: no overscroll glow and no change animations on its
 * inner list (a page whose question changes is made again, not animated).
 */
public final class MapPagerHelper {

    private MapPagerHelper() {
    }

    public static void setupPager(ViewPager2 pager) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setItemAnimator(null);
    }
}
