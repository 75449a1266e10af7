/*
 * Shows one tag group as a title with a wrapping list of chips and, when the group holds a
 * CHECK_BOX tag, a collapsible check box that the arrow reveals. bind splits the group's tags: the
 * CHECK_BOX tag becomes currentItem and drives the check box, and the others become chips, reusing
 * matching instances from the items list by slug. Chip clicks and check box changes both report
 * through itemListener. Checking the box clears matching selections and dims the chips.
 */
package unnamed;

import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesChipClickCallback;
import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesHintExitClickCallback;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpandableCheckViewHolder extends ChildViewHolderBase {
    public final TextView title;
    public final ChildItemAdapter adapter;
    public final AppCompatImageView arrow;
    public final CheckBox checkBox;
    public final RecyclerView childList;
    public final View divider;

    /**
     * Set by bind; chip clicks and check box changes both call it, so neither may fire before the
     * first bind.
     */
    public FacilitiesChipClickCallback itemListener;
    /**
     * Set by collectItem when it sees a CHECK_BOX tag; null until then.
     */
    public AddPointTagItemViewEntity currentItem;

    // item'larin tutuldugu liste
    public List<AddPointTagItemViewEntity> items = new ArrayList<>();
    // selectedItems secilen item'lari tutan liste
    public List<AddPointTagItemViewEntity> selectedItems = new ArrayList<>();
    /**
     * True from an arrow click until the arrow's rotation ends, so clicks during the animation are
     * ignored.
     */
    public boolean animating;


    public ExpandableCheckViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.check_box);
        divider = itemView.findViewById(R.id.divider);
        arrow = itemView.findViewById(R.id.arrow);
        title = itemView.findViewById(R.id.title);
        childList = itemView.findViewById(R.id.child_list);

        // flex direction 0 = row
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext(), 0);
        childList.setLayoutManager(layoutManager);
        // Off so the chip list does not scroll on its own inside the scrolling parent.
        childList.setNestedScrollingEnabled(false);

        adapter = new ChildItemAdapter(this::onChildClick);
        childList.setAdapter(adapter);

        // Checked sets currentItem to CHIP_SELECTED_ACTIVE and dims the chips to 0.3 alpha.
        // Unchecked clears chip selection, restores full alpha and sets CHIP_UNKNOWN. Both branches use currentItem and
        // itemListener, so bind must have found a check-box child first.
        checkBox.setOnCheckedChangeListener((buttonView, b) -> {
            if (b) {
                removeSelected(selectedItems);
                adapter.setSelectedItems(selectedItems);
                childList.animate().alpha(0.3f).start();
                currentItem.setSelection(AddPointTagItemViewEntity.CHIP_SELECTED_ACTIVE);
            } else {
                adapter.clearSelectedItems();
                childList.animate().alpha(1f).start();
                currentItem.setSelection(AddPointTagItemViewEntity.CHIP_UNKNOWN);
            }
            itemListener.chipClicked(currentItem);
        });
    }

    @Override
    public void bind(AddPointTagGroupItemViewEntity groupItem, boolean lastItem, FacilitiesChipClickCallback itemListener, FacilitiesHintExitClickCallback payload, List<AddPointTagItemViewEntity> items) {
        // Stored before the tag loop because setChecked in collectItem can fire the check
        // listener, which calls itemListener.
        this.itemListener = itemListener;
        this.items = items;
        List<AddPointTagItemViewEntity> childItems = new ArrayList<>();

        title.setText(groupItem.getTitle());
        // Each bind starts collapsed. The check box is hidden with zero vertical scale, which
        // toggleExpanded reads as the collapsed state, and the arrow stays hidden unless
        // collectItem finds a CHECK_BOX tag.
        checkBox.setVisibility(View.GONE);
        checkBox.setScaleY(0.0f);
        arrow.setVisibility(View.GONE);
        childList.setVisibility(View.VISIBLE);
        divider.setVisibility(lastItem ? View.GONE : View.VISIBLE);

        for (AddPointTagItemViewEntity item1 : groupItem.getTags()) {
            collectItem(childItems, item1);
        }

        adapter.setItems(childItems);

        arrow.setOnClickListener(view -> {
            if (animating) {
                return;
            }

            // Cleared by the end action of the arrow rotation in toggleExpanded.
            animating = true;
            toggleExpanded();
        });

        title.setOnClickListener(view -> {
            // Only a group with a titled CHECK_BOX tag expands from a title tap; the tap reuses
            // the arrow's handler, including its animating guard.
            if (currentItem != null && currentItem.getTitle() != null) {
                arrow.performClick();
            }
        });
    }

    public final void collectItem(List<AddPointTagItemViewEntity> childItems, AddPointTagItemViewEntity item1) {
        // If a group has several CHECK_BOX tags, the last one becomes currentItem and sets the
        // check box text.
        if (item1.getDisplayType() != null && item1.getDisplayType().equals("CHECK_BOX")) {
            checkBox.setText(item1.getTitle());
            arrow.setVisibility(View.VISIBLE);
            currentItem = item1;
            // If this changes the checked state, the listener set in the constructor runs at once
            // and reports through itemListener.
            checkBox.setChecked(item1.getSelection() == AddPointTagItemViewEntity.CHIP_SELECTED_ACTIVE);
        } else {
            addUniqueItem(childItems, item1);
        }
    }

    /**
     * Reuses the instance from items with the same slug, so chips share state objects with that
     * list. Only when no slug matches is item1 added. Every slug in items must be non-null.
     */
    public final void addUniqueItem(List<AddPointTagItemViewEntity> childItems, AddPointTagItemViewEntity item1) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSlug().equals(item1.getSlug())) {
                childItems.add(items.get(i));
                return;
            }
        }
        childItems.add(item1);
    }

    public final void onChildClick(AddPointTagItemViewEntity item) {
        itemListener.chipClicked(item);
    }

    /**
     * Removes from items every entry whose slug matches a selected entry. Then it sets each
     * selected entry to CHIP_UNKNOWN and drops CHECK_BOX entries from selectedItems. getDisplayType
     * must be non-null here.
     */
    public final void removeSelected(List<AddPointTagItemViewEntity> selectedItems) {
        for (int i = 0; i < selectedItems.size(); i++) {
            // Iterator.remove deletes while scanning without a ConcurrentModificationException;
            // for example, selected slugs a and b with items a, c, b leave items holding only c.
            for (Iterator<AddPointTagItemViewEntity> iter = items.iterator(); iter.hasNext(); ) {
                AddPointTagItemViewEntity item = iter.next();

                if (item.getSlug().equals(selectedItems.get(i).getSlug())) {
                    iter.remove();
                }
            }

        }
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedItems.get(i).setSelection(AddPointTagItemViewEntity.CHIP_UNKNOWN);
        }
        for (Iterator<AddPointTagItemViewEntity> iter = selectedItems.iterator(); iter.hasNext(); ) {
            AddPointTagItemViewEntity item = iter.next();
            if (item.getDisplayType().equals("CHECK_BOX")) {
                iter.remove();
            }
        }
    }

    public final void toggleExpanded() {
        // Each toggle turns the arrow half a turn, so two toggles bring it back to its starting
        // angle.
        arrow.animate()
                .rotationBy(180)
                .withEndAction(() -> animating = false)
                .start();

        // Zero scale means collapsed: expanding shows the view before growing it, and collapsing
        // hides it only after it has shrunk.
        if (checkBox.getScaleY() == 0.0f) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.animate()
                    .scaleY(1.0f)
                    .start();
        } else {
            checkBox.animate()
                    .scaleY(0.0f)
                    .withEndAction(() -> checkBox.setVisibility(View.GONE))
                    .start();
        }
    }
}
