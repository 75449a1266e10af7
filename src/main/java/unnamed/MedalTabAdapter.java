package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.contribution.domain.model.Medal;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Strip of medal icons above the pager. Locked medals are dimmed; a tap selects the medal.
 */
public class MedalTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ItemClickListener<Medal> clickListener;
    public final List<Medal> items = new ArrayList<>();

    public MedalTabAdapter(ItemClickListener<Medal> clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<Medal> medals) {
        items.clear();
        items.addAll(medals);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal_tab, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Medal medal = items.get(position);
        ImageView icon = (ImageView) holder.itemView;
        Glide.with(icon.getContext()).load(medal.iconUrl).into(icon);
        icon.setAlpha(medal.isFocused ? 1f : medal.isClickable() ? 0.7f : 0.3f);
        icon.setOnClickListener(v -> clickListener.onItemClick(medal, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
