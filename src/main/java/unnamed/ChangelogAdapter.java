package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.model.WhatsNewSubItem;
import org.zenvevex.belrotro.model.WhatsNewType;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.List;

/**
 * Rows of the changelog dialog: a Main row is the version's title in the accent colour, a
 * Separator row a blank gap, any other row a bulleted line.
 */
public final class ChangelogAdapter extends RecyclerView.Adapter<ChangelogAdapter.RowHolder> {
    private final List<WhatsNewSubItem> items;
    private final boolean night;

    public ChangelogAdapter(List<WhatsNewSubItem> items, boolean night) {
        this.items = items;
        this.night = night;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changelog, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        WhatsNewSubItem item = items.get(position);
        TextView text = holder.text;
        if (item.type == WhatsNewType.Main) {
            text.setText(item.desc);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setTextColor(ChangelogColors.getAccentColor(text.getContext(), night));
        } else if (item.type == WhatsNewType.Separator) {
            text.setText(null);
            text.setTypeface(Typeface.DEFAULT);
        } else {
            text.setText("\u2022 " + item.desc);
            text.setTypeface(Typeface.DEFAULT);
            text.setTextColor(ChangelogColors.getTextColor(text.getContext(), night));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(View view) {
            super(view);
            text = view.findViewById(R.id.changelog_text);
        }
    }
}
