package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesChipClickCallback;
import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesHintExitClickCallback;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;

import java.util.List;

/**
 * Row of the facility group list (FacilityGroupAdapter): a tag group or the hint row.
 */
public abstract class ChildViewHolderBase extends RecyclerView.ViewHolder {
    public ChildViewHolderBase(View itemView) {
        super(itemView);
    }

    /**
     * lastItem is true for the list's last row. selectedItems are the tags chosen so far.
     */
    public abstract void bind(AddPointTagGroupItemViewEntity groupItem, boolean lastItem,
                              FacilitiesChipClickCallback chipListener,
                              FacilitiesHintExitClickCallback hintExitListener,
                              List<AddPointTagItemViewEntity> selectedItems);
}
