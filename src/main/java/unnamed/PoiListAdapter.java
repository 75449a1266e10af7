package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Rows of the player's activities: icon, title and address. A tap hands the marker and its
 * position to the listener.
 */
public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.PoiHolder> {

    /**
     * Told which marker was tapped and at which position in the list.
     */
    public interface OnPoiClickListener {
        void onPoiClick(MapMarker marker, int position);
    }

    private final List<MapMarker> items = new ArrayList<>();
    private final OnPoiClickListener listener;

    public PoiListAdapter(OnPoiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends a loaded page after the rows already shown.
     */
    public void setItems(List<MapMarker> page) {
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiHolder holder, int position) {
        MapMarker marker = items.get(position);
        holder.title.setText(marker.getTitle());
        holder.subtitle.setText(marker.getSubTitle());
        Glide.with(holder.itemView.getContext()).load(marker.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onPoiClick(items.get(adapterPosition), adapterPosition);
            }
        });
    }

    /**
     * Holds the views of one activity row.
     */
    public static class PoiHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public PoiHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.poi_icon);
            title = itemView.findViewById(R.id.poi_title);
            subtitle = itemView.findViewById(R.id.poi_subtitle);
        }
    }
}
