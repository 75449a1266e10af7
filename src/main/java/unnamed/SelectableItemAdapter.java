/*
 * Shows PoiLayerItem rows in a RecyclerView and lets a click toggle an item's checked flag. The
 * nested holder binds each row and reads the adapter's activity, night mode flag, item list and
 * listener. Every change of checked state, list contents or night mode is followed by a notify
 * call so the affected rows bind again. Clicks do nothing until setListener has supplied a
 * listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for rows of PoiLayerItem, each with an icon, a title and a check mark. The list passed
 * in is kept as the same object, not a copy, so replaceItems also changes the caller's list.
 */
public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder> {

    public FragmentActivity activity;
    public ArrayList<PoiLayerItem> items;
    public ItemClickListener<PoiLayerItem> listener;
    /**
     * Picks the day or night check icon and text colors at bind time; setNightMode rebinds every
     * row.
     */
    public boolean nightMode;

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView checkView;
        public ImageView iconView;
        /**
         * The item last bound to this holder, which onClick toggles and reports.
         */
        public PoiLayerItem item;
        public TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public static /* synthetic */ void bindItem(ItemViewHolder holder, PoiLayerItem item) {
            holder.bind(item);
        }

        private void bindViews(View view) {
            this.iconView = (ImageView) view.findViewById(ViewIds.icon);
            this.checkView = (ImageView) view.findViewById(ViewIds.check);
            this.titleView = (TextView) view.findViewById(ViewIds.title);
        }

        /**
         * The item must be stored first, because the icon, check and font steps below read
         * this.item.
         */
        public final void bind(PoiLayerItem item) {
            this.item = item;
            this.titleView.setText(item.getTitle());

            // An icon resource of -1 means the icon is loaded from its URL instead
            if (item.getIconRes() == -1)
                Glide.with(activity)
                        .load(item.getIconUrl())
                        .placeholder(ResourceIds4.placeholderIcon)
                        .error(ResourceIds4.placeholderIcon)
                        .into(this.iconView);
            else this.iconView.setImageResource(this.item.getIconRes());

            this.checkView.setImageResource(nightMode ? ResourceIds4.checkNight : ResourceIds4.checkDay);
            // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked
            // rows share one layout.
            this.checkView.setVisibility(this.item.isChecked() ? View.VISIBLE : View.INVISIBLE);

            this.titleView.setTextColor(
                    activity.getResources().getColor(
                            nightMode ? ColorIds3.textNight : ColorIds3.textDay
                    )
            );

            this.titleView.setTextColor(
                    this.item.isChecked() ?
                            activity.getResources().getColor(
                                    nightMode ? ColorIds3.selectedNight : ColorIds3.selectedDay
                            )
                            : activity.getResources().getColor(
                                    nightMode ? ColorIds3.textNight : ColorIds3.textDay
                    )
            );

            // Checked rows use the bold font and unchecked rows the medium one.
            this.titleView.setTypeface(FontLoader.getInstance().getTypeface(activity, this.item.isChecked() ? FontStyle.BOLD_FD : FontStyle.MEDIUM_FD));
            // The holder itself handles the click and reads the item current at click time.
            this.itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The flag is toggled before the listener runs, so the listener sees the new
                // state, and the row is found by indexOf, which relies on PoiLayerItem's equals.
                this.item.setChecked(!this.item.isChecked());
                listener.onItemClick(this.item, items.indexOf(item));
                SelectableItemAdapter.this.notifyItemChanged(items.indexOf(this.item));
            }
        }
    }

    public SelectableItemAdapter(FragmentActivity activity, ArrayList<PoiLayerItem> items, boolean nightMode) {
        this.activity = activity;
        this.items = items;
        this.nightMode = nightMode;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Each bind rereads the item at position, so changes made in place show up after a notify
        // call.
        ItemViewHolder.bindItem(holder, (PoiLayerItem) this.items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.activity).inflate(LayoutIds9.selectableItem, parent, false));
    }

    public void setListener(ItemClickListener<PoiLayerItem> listener) {
        this.listener = listener;
    }

    /**
     * Passing the adapter's own list leaves it empty, because clear runs before addAll reads it.
     */
    public void replaceItems(List<PoiLayerItem> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changes the item passed in and finds its row by indexOf, which relies on PoiLayerItem's
     * equals.
     */
    public void setItemChecked(PoiLayerItem item, boolean checked) {
        item.setChecked(checked);
        notifyItemChanged(this.items.indexOf(item));
    }

    /**
     * Stops at the first key match, and an id that matches nothing changes no item and notifies
     * nothing.
     */
    public void setItemCheckedById(String id, boolean checked) {
        for (int i = 0; i < this.items.size(); i++) {
            PoiLayerItem item = (PoiLayerItem) this.items.get(i);
            if (item.getKey().equals(id)) {
                item.setChecked(checked);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

}
