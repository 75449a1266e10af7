package lane;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.belrotro.routing.model.Lane;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lanes of the manoeuvre to come, one arrow a cell (item_lane): the lanes the route may take
 * in the active colour, the others dimmed in the inactive one; dividers only between lanes.
 */
public class LaneAdapter extends RecyclerView.Adapter<LaneAdapter.LaneHolder> {

    private final List<Lane> lanes = new ArrayList<>();
    private boolean darkTheme;

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        notifyDataSetChanged();
    }

    /** A null list shows no lanes. */
    public void setLanes(List<Lane> lanes) {
        this.lanes.clear();
        if (lanes != null)
            this.lanes.addAll(lanes);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LaneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LaneHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lane, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LaneHolder holder, int position) {
        Lane lane = lanes.get(position);
        holder.icon.setImageResource(lane.getIconResId());
        int color = lane.isValid() ? (darkTheme ? R.color.nds_sys_dark_on_surface : R.color.laneActive) : R.color.laneInactive;
        holder.icon.setColorFilter(holder.itemView.getResources().getColor(color));
        holder.icon.setAlpha(lane.isValid() ? 1f : 0.4f);
        holder.divider.setVisibility(position == lanes.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return lanes.size();
    }

    static class LaneHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final View divider;

        LaneHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.laneIcon);
            divider = view.findViewById(R.id.laneDivider);
        }
    }
}
