package unnamed;

import android.view.View;

import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesChipClickCallback;
import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesHintExitClickCallback;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;

import java.util.List;

/**
 * The explanatory row above the facility groups. Its close icon tells the hint exit listener,
 * which drops the row.
 */
public class HintViewHolder extends ChildViewHolderBase {
    public final View closeIcon;

    public HintViewHolder(View itemView) {
        super(itemView);
        closeIcon = itemView.findViewById(ViewIds.closeIcon);
    }

    @Override
    public void bind(AddPointTagGroupItemViewEntity groupItem, boolean lastItem,
                     FacilitiesChipClickCallback chipListener,
                     FacilitiesHintExitClickCallback hintExitListener,
                     List<AddPointTagItemViewEntity> selectedItems) {
        closeIcon.setOnClickListener(v -> hintExitListener.exitClicked());
    }
}
