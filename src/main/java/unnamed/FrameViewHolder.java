/*
 * RecyclerView view holder whose item view is a FrameLayout; create builds that frame sized to
 * fill its parent in both directions.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {

    public FrameViewHolder(FrameLayout itemView) {
        super(itemView);
    }

    public static FrameViewHolder create(ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setId(c1n.l());
        // With saving off, the framework does not save or restore this frame's own view state.
        frameLayout.setSaveEnabled(false);

        return new FrameViewHolder(frameLayout);
    }

    public FrameLayout getLayout() {
        return (FrameLayout) itemView;
    }
}
