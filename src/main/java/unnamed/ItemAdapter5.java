package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter5 extends RecyclerView.Adapter<ChildViewHolderBase> {
    public List<ChildItem> extras = new ArrayList<>();
    public List<GroupItem> items;
    public final ItemListener2 listener;
    public final BindPayload options;

    public ItemAdapter5(ItemListener2 listener, BindPayload bindPayload) {
        this.listener = listener;
        this.options = bindPayload;
    }

    @Override 
    public int getItemViewType(int i) {
        // Items of type "hint" use view type 1. Every other type uses 0.
        return "hint".equals(this.items.get(i).getType()) ? 1 : 0;
    }

    @Override 
    public ChildViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 inflates the hint layout, and any other type inflates the group item layout.
        return i != 1 ? new ExpandableCheckViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds9.groupItem, viewGroup, false)) : new HintViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds9.hintItem, viewGroup, false));
    }

    @Override 
    public void onBindViewHolder(ChildViewHolderBase holder, int i) {
        // The second argument is true only for the last item.
        holder.bind(this.items.get(i), i == this.items.size() - 1, this.listener, this.options, this.extras);
    }

    @Override 
    public int getItemCount() {
        List<GroupItem> list = this.items;
        // Shows no rows until setItems is given a list.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setItems(List<GroupItem> list) {
        this.items = list;
        // Forces a full refresh, so there are no per-item change animations.
        notifyDataSetChanged();
    }

    public void setExtras(List<ChildItem> list) {
        // Null is replaced by an empty list, so bind never receives null extras.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.extras = list;
        notifyDataSetChanged();
    }
}
