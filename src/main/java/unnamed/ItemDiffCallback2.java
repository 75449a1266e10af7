package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * a compares whole items with equals, while b compares ids only, so an edited item keeps its
 * identity.
 */
public final class ItemDiffCallback2 extends DiffUtil.ItemCallback<StepItem> {
    @Override
    public boolean a(StepItem oldItem, StepItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean b(StepItem oldItem, StepItem newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
