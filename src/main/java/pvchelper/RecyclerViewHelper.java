package pvchelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Finds a page's own root view inside a ViewPager2's list. */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** The page's RelativeLayout root at the position, or null while it is not laid out. */
    public static RelativeLayout findItemView(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        View item = holder == null ? null : holder.itemView;
        while (item instanceof ViewGroup && !(item instanceof RelativeLayout) && ((ViewGroup) item).getChildCount() > 0)
            item = ((ViewGroup) item).getChildAt(0);
        return item instanceof RelativeLayout ? (RelativeLayout) item : null;
    }
}
