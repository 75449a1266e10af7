package unnamed;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.IntConsumer;

/**
 * Snaps a horizontal list one page at a time and reports the page it settles on.
 */
public class PageSnapHelper extends PagerSnapHelper {

    public final IntConsumer onPageSelected;

    public PageSnapHelper(IntConsumer onPageSelected) {
        this.onPageSelected = onPageSelected;
    }

    public void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || view.getLayoutManager() == null) {
                    return;
                }
                View snapView = findSnapView(view.getLayoutManager());
                if (snapView != null) {
                    int position = view.getChildAdapterPosition(snapView);
                    if (position != RecyclerView.NO_POSITION) {
                        onPageSelected.accept(position);
                    }
                }
            }
        });
    }
}
