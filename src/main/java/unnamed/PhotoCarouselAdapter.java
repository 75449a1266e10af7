package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.contribution.domain.model.Medal;
import org.zenvevex.belrotro.contribution.presentation.medal.main.MedalCallback;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Grid of the medals of one category. Tapping a clickable medal opens it with the category title.
 */
public class PhotoCarouselAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    public final MedalCallback callbacks;
    public final List<Medal> medals = new ArrayList<>();
    public String title;

    public PhotoCarouselAdapter(MedalCallback callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * A null list empties the grid.
     */
    public void setData(List<Medal> medals, String title) {
        this.medals.clear();
        if (medals != null) {
            this.medals.addAll(medals);
        }
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Medal medal = medals.get(position);
        holder.bind(medal);
        holder.itemView.setOnClickListener(medal.isClickable() ? v -> callbacks.onOpenMedal(medal, title) : null);
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }
}
