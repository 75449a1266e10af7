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
 * One page per shown medal, with the medal's large image.
 */
public class MedalPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Medal> items = new ArrayList<>();

    public void setItems(List<Medal> medals) {
        items.clear();
        items.addAll(medals);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal_page, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image.getContext()).load(items.get(position).imageUrl).into(image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
