/*
 * Shows OptionItem rows in a RecyclerView, each with a title, a trailing icon and a divider,
 * colored for a light or a dark theme. The adapter inflates rows, and the inner holder binds one
 * item and forwards taps to the registered OnItemClickListener. The holder reads the adapter's
 * items, context, darkMode and clickListener fields, so it only works inside this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter3 extends RecyclerView.Adapter<OptionsAdapter3.OptionViewHolder> {

    /**
     * Replaced wholesale by setItems and may become null, which getItemCount treats as an empty
     * list.
     */
    public List<OptionItem> items = new ArrayList<>();

    public Context context;

    public OnItemClickListener clickListener;

    public boolean darkMode;

    public OptionsAdapter3(Context context, boolean darkMode) {
        this.context = context;
        this.darkMode = darkMode;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(LayoutRes.itemOption, parent, false));
    }

    @Override
    public int getItemCount() {

        if (items == null) return 0;

        return items.size();
    }

    /**
     * Does not call notifyDataSetChanged, so callers must refresh the list themselves after
     * swapping items.
     */
    public void setItems(List<OptionItem> items) {
        this.items = items;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(OptionItem item, int position);
    }

    /**
     * Rebinds every row so the new text and divider colors apply at once.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) class, so each holder reads the adapter's current items, context and
     * darkMode at bind time.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;

        public View dividerView;

        public OptionItem item;

        public OptionViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ResourceIds11.optionTitle);
            dividerView = itemView.findViewById(ResourceIds11.optionDivider);

            // The holder handles its own taps, using the item stored by the most recent bind.
            itemView.setOnClickListener(this);
        }

        public void bind(OptionItem item) {
            this.item = item;

            titleView.setText(item.getTitle());
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(item.getIconRes()), null);
            titleView.setTextColor(context.getResources().getColor(darkMode ? ColorRes.optionTextDark : ColorRes.optionTextLight));

            // Colors come from darkMode at bind time, so changing the flag directly only shows
            // once rows are rebound.
            dividerView.setBackgroundColor(context.getResources().getColor(darkMode ? ColorRes.optionDividerDark : ColorRes.optionDividerLight));
            // The last item has no divider below it.
            dividerView.setVisibility(items.indexOf(item) == items.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until a listener has been set.
            if (clickListener != null) {
                clickListener.onItemClick(item, k());
            }
        }
    }
}
