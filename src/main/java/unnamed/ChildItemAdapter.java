package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesChipClickCallback;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The facility chips of one tag group. A tap moves the tag from unknown to present, then to
 * absent, then back to unknown, and reports it to the listener.
 */
public class ChildItemAdapter extends RecyclerView.Adapter<ChildItemAdapter.ChipHolder> {
    public final FacilitiesChipClickCallback listener;
    public List<AddPointTagItemViewEntity> items = new ArrayList<>();

    public ChildItemAdapter(FacilitiesChipClickCallback listener) {
        this.listener = listener;
    }

    public void setItems(List<AddPointTagItemViewEntity> list) {
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Gives each shown chip the selection of the entry with the same slug in selected.
     */
    public void setSelectedItems(List<AddPointTagItemViewEntity> selected) {
        for (AddPointTagItemViewEntity item : items) {
            for (AddPointTagItemViewEntity chosen : selected) {
                if (item.getSlug() != null && item.getSlug().equals(chosen.getSlug())) {
                    item.setSelection(chosen.getSelection());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelectedItems() {
        for (AddPointTagItemViewEntity item : items) {
            item.setSelection(AddPointTagItemViewEntity.CHIP_UNKNOWN);
        }
        notifyDataSetChanged();
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        chip.setPadding(padding, padding, padding, padding);
        return new ChipHolder(chip);
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        AddPointTagItemViewEntity item = items.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(v -> {
            item.setSelection(nextSelection(item.getSelection()));
            holder.bind(item);
            listener.chipClicked(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static int nextSelection(int selection) {
        switch (selection) {
            case AddPointTagItemViewEntity.CHIP_UNKNOWN:
                return AddPointTagItemViewEntity.CHIP_SELECTED_ACTIVE;
            case AddPointTagItemViewEntity.CHIP_SELECTED_ACTIVE:
                return AddPointTagItemViewEntity.CHIP_SELECTED_INACTIVE;
            default:
                return AddPointTagItemViewEntity.CHIP_UNKNOWN;
        }
    }

    public static class ChipHolder extends RecyclerView.ViewHolder {
        public final TextView chip;

        public ChipHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }

        /**
         * Present tags are marked with a check, absent ones with a cross.
         */
        public void bind(AddPointTagItemViewEntity item) {
            String mark;
            switch (item.getSelection()) {
                case AddPointTagItemViewEntity.CHIP_SELECTED_ACTIVE:
                    mark = "\u2713 ";
                    break;
                case AddPointTagItemViewEntity.CHIP_SELECTED_INACTIVE:
                    mark = "\u2717 ";
                    break;
                default:
                    mark = "";
            }
            chip.setText(mark + item.getTitle());
            chip.setSelected(item.getSelection() != AddPointTagItemViewEntity.CHIP_UNKNOWN);
        }
    }
}
