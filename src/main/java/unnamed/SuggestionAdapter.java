package unnamed;

import org.zenvevex.gamification.addPhoto.views.models.RecommendLocationViewEntity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.Objects;

/**
 * The places offered for the photos in the add-photo search: name, address and distance. A tap
 * on a place passes its position on; the custom item, the typed query with no place yet, passes
 * its url instead (blank, which opens the search to add it as a new point).
 */
public class SuggestionAdapter extends ListAdapter<RecommendLocationViewEntity, SuggestionAdapter.SuggestionHolder> {
    public final PositionListener positionListener;
    public final UrlListener urlListener;

    public SuggestionAdapter(PositionListener positionListener, UrlListener urlListener) {
        super(new DiffUtil.ItemCallback<RecommendLocationViewEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull RecommendLocationViewEntity oldItem, @NonNull RecommendLocationViewEntity newItem) {
                return Objects.equals(oldItem.getHashId(), newItem.getHashId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull RecommendLocationViewEntity oldItem, @NonNull RecommendLocationViewEntity newItem) {
                return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                        && Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle())
                        && Objects.equals(oldItem.getDistance(), newItem.getDistance());
            }
        });
        this.positionListener = positionListener;
        this.urlListener = urlListener;
    }

    @NonNull
    @Override
    public SuggestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_suggestion, parent, false);
        return new SuggestionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionHolder holder, int position) {
        RecommendLocationViewEntity item = getItem(position);
        holder.nameView.setText(item.getTitle());
        holder.addressView.setText(item.getSubtitle());
        holder.distanceView.setVisibility(item.getDistance() == null ? View.GONE : View.VISIBLE);
        if (item.getDistance() != null) {
            holder.distanceView.setText(formatDistance(item.getDistance()));
        }
        holder.itemView.setOnClickListener(v -> {
            if (item.getHashId() == null) {
                urlListener.onUrl(item.getIconUrl());
            } else {
                positionListener.onPosition(holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * Metres under a kilometre, else kilometres with one decimal: 850 gives "850 m", 1530 "1.5 km".
     */
    private static String formatDistance(int meters) {
        if (meters < 1000) return meters + " m";
        return String.format(java.util.Locale.US, "%.1f km", meters / 1000f);
    }

    public static class SuggestionHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView addressView;
        public final TextView distanceView;

        public SuggestionHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.suggestion_name);
            addressView = itemView.findViewById(R.id.suggestion_address);
            distanceView = itemView.findViewById(R.id.suggestion_distance);
        }
    }

    public interface PositionListener {
        void onPosition(int position);
    }

    public interface UrlListener {
        void onUrl(String url);
    }
}
