package unnamed;

import android.util.Pair;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.searchModule.ui.model.Layer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The layers found for a search, one title per row. A tap hands the row's index and layer to the
 * listener.
 */
public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerHolder> {
    public final ValueConsumer<Pair<Integer, Layer>> listener;
    public List<Layer> items = new ArrayList<>();

    public LayerAdapter(ValueConsumer<Pair<Integer, Layer>> listener) {
        this.listener = listener;
    }

    /**
     * Keeps the collection's iteration order, which the row indexes refer to.
     */
    public void setItems(Collection<Layer> layers) {
        items = layers == null ? new ArrayList<>() : new ArrayList<>(layers);
        notifyDataSetChanged();
    }

    @Override
    public LayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LayerHolder(row);
    }

    @Override
    public void onBindViewHolder(LayerHolder holder, int position) {
        Layer layer = items.get(position);
        holder.title.setText(layer.getTitle());
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) listener.accept(new Pair<>(index, items.get(index)));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LayerHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public LayerHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
