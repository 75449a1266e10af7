package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.contribution.domain.model.MedalCategory;
import org.zenvevex.belrotro.contribution.presentation.medal.main.MedalCallback;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Medal categories of the badges tab, page after page. A legacy card row opens the old badges and
 * has a close button; every other row is a category with its medal grid.
 */
public class BadgesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_LEGACY_CARD = 1;

    public final MedalCallback callbacks;
    public final List<MedalCategory> items = new ArrayList<>();

    public BadgesAdapter(MedalCallback callbacks) {
        this.callbacks = callbacks;
    }

    public List<MedalCategory> getItems() {
        return items;
    }

    /**
     * Adds a loaded page after the rows already shown. A null page adds nothing.
     */
    public void setItems(List<MedalCategory> page) {
        if (page == null || page.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).displayType == MedalCategory.DisplayType.LEGACY_CARD ? TYPE_LEGACY_CARD : TYPE_CATEGORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LEGACY_CARD) {
            View view = inflater.inflate(R.layout.item_legacy_card, parent, false);
            view.setOnClickListener(v -> callbacks.onClickLegacyCard());
            view.findViewById(R.id.close).setOnClickListener(v -> callbacks.onCloseLegacyCard());
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new PhotoCarouselViewHolder(inflater.inflate(R.layout.item_medal_category, parent, false), callbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoCarouselViewHolder) {
            PhotoCarouselViewHolder categoryHolder = (PhotoCarouselViewHolder) holder;
            categoryHolder.bind(items.get(position));
            // The first row sits close to the top; the last one keeps a large bottom margin.
            categoryHolder.setHeaderExpanded(position == 0);
            if (position == items.size() - 1) {
                categoryHolder.expandRecycler();
            } else {
                categoryHolder.restoreRecycler();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
