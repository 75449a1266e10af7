package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contents compare whole items with equals, while items compare ids only, so an edited item keeps its
 * identity.
 */
public final class StepItemDiffCallback extends DiffUtil.ItemCallback<StepItem> {
    @Override
    public boolean areContentsTheSame(StepItem oldItem, StepItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(StepItem oldItem, StepItem newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
