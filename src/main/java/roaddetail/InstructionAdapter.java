package roaddetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.belrotro.routing.utils.DurationFormatter;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.ArrayList;
import java.util.List;

import route.RouteItem;

/**
 * The navigation header's step list: each remaining step's icon and instruction with its length
 * (instruction_item). In disable mode the icons are greyed as the header is.
 */
public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.StepHolder> {

    public interface OnItemClickListener {
        void onItemClick(RouteItem item);
    }

    private final List<RouteItem> items = new ArrayList<>();
    private boolean disableMode;
    private OnItemClickListener listener;

    /** A null list shows no steps. */
    public void setItems(List<RouteItem> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setDisableMode(boolean disableMode) {
        this.disableMode = disableMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.instruction_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        RouteItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.icon.setColorFilter(holder.itemView.getResources().getColor(
                disableMode ? R.color.instructionIconDisableColor : R.color.nds_sys_dark_on_surface));
        holder.message.setText(item.getMessage() + " · "
                + DurationFormatter.formatDistance(holder.itemView.getContext(), item.getDistance()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class StepHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView message;

        StepHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.instruction_icon);
            message = view.findViewById(R.id.instruction_message);
        }
    }
}
