package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadge;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Old badges, each an image with its title. A tap is passed on with the badge and its position.
 */
public class LegacyBadgeAdapter extends RecyclerView.Adapter<LegacyBadgeAdapter.BadgeHolder> {

    public final List<LegacyBadge> badges;
    public final ItemClickListener<LegacyBadge> clickListener;

    public LegacyBadgeAdapter(List<LegacyBadge> badges, ItemClickListener<LegacyBadge> clickListener) {
        this.badges = badges;
        this.clickListener = clickListener;
    }

    @Override
    public BadgeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BadgeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_legacy_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(BadgeHolder holder, int position) {
        LegacyBadge badge = badges.get(position);
        holder.titleView.setText(badge.getTitle());
        Glide.with(holder.itemView.getContext()).load(badge.getUrl()).into(holder.imageView);
        holder.itemView.setOnClickListener(v -> clickListener.onItemClick(badge, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    /**
     * Holds the image and title views of one badge.
     */
    public static class BadgeHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;

        public BadgeHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
