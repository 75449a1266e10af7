/*
 * A RecyclerView adapter for facility tag groups. Items whose type is "hint" get their own view
 * type and layout. Each bind passes the holder the item, whether it is the last row, both click
 * callbacks and the shared extras list. setItems and setExtras replace a list and then redraw
 * every row through notifyDataSetChanged.
 */
package unnamed;

import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesChipClickCallback;
import org.zenvevex.belrotro.addpoint.ui.facility.FacilitiesHintExitClickCallback;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FacilityGroupAdapter extends RecyclerView.Adapter<ChildViewHolderBase> {
    /**
     * Starts as an empty list, and setExtras replaces null with an empty list. Holders therefore
     * get an empty list rather than null through these paths.
     */
    public List<AddPointTagItemViewEntity> extras = new ArrayList<>();
    /**
     * Null until setItems is called. While it is null, getItemCount reports 0, so RecyclerView
     * requests no rows.
     */
    public List<AddPointTagGroupItemViewEntity> items;
    public final FacilitiesChipClickCallback listener;
    public final FacilitiesHintExitClickCallback options;

    public FacilityGroupAdapter(FacilitiesChipClickCallback listener, FacilitiesHintExitClickCallback bindPayload) {
        this.listener = listener;
        this.options = bindPayload;
    }

    @Override 
    public int getItemViewType(int i) {
        // Returns 1 when the item's type equals "hint" and 0 otherwise, including when the type is
        // null. onCreateViewHolder relies on exactly these two values.
        return "hint".equals(this.items.get(i).getType()) ? 1 : 0;
    }

    @Override 
    public ChildViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than 1 gets the group layout.
        return i != 1 ? new ExpandableCheckViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds9.groupItem, viewGroup, false)) : new HintViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds9.hintItem, viewGroup, false));
    }

    @Override 
    public void onBindViewHolder(ChildViewHolderBase holder, int i) {
        // The second argument is true only at the final position. With 4 items, only i == 3 passes
        // true.
        holder.bind(this.items.get(i), i == this.items.size() - 1, this.listener, this.options, this.extras);
    }

    @Override 
    public int getItemCount() {
        List<AddPointTagGroupItemViewEntity> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setItems(List<AddPointTagGroupItemViewEntity> list) {
        // Stores the caller's list reference itself, not a copy.
        this.items = list;
        notifyDataSetChanged();
    }

    public void setExtras(List<AddPointTagItemViewEntity> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.extras = list;
        notifyDataSetChanged();
    }
}
