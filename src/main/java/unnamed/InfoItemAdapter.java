/*
 * RecyclerView adapter that shows route sections as rows, each with an icon and HTML-formatted
 * text, colored for light or dark mode. setItems and setDarkMode replace state and redraw every
 * row. onBindViewHolder fills a row, wires its click to report the section's coordinate path, and
 * applies alternating row colors. setItems keeps the caller's list itself rather than a copy.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public class InfoItemAdapter extends RecyclerView.Adapter<InfoItemAdapter.ItemViewHolder> {
    public Context context;
    public boolean darkMode;
    /**
     * Starts as an empty list and is replaced wholesale by setItems.
     */
    public List<RouteSection> items;
    public OnItemClickListener listener;

    public InfoItemAdapter(Context context, boolean darkMode) {
        this.context = context;
        this.items = new ArrayList<>();
        this.darkMode = darkMode;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // notifyDataSetChanged rebinds every row, which is needed because all row colors depend on
        // darkMode.
        notifyDataSetChanged();
    }

    public void setItems(List<RouteSection> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false), because RecyclerView adds the row itself.
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(LayoutIds.infoItemRow, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        RouteSection routeSection = items.get(position);
        int iconRes = routeSection.getIconRes();
        // A zero icon id clears the image, so a recycled row shows no previous image, and its
        // color filter is reset.
        if (iconRes != 0) {
            holder.iconView.setImageResource(iconRes);
            holder.iconView.setColorFilter(routeSection.getColorSet().getColor(this.darkMode));
        } else {
            holder.iconView.setImageDrawable(null);
            holder.iconView.setColorFilter(-1);
        }
        // A null description clears the text, so a recycled row does not keep an earlier title.
        String description = routeSection.buildDescription(this.darkMode);
        if (description != null) {
            // Html.fromHtml parses the description as HTML, so markup in it is rendered rather
            // than shown literally.
            holder.titleView.setText(Html.fromHtml(description));
        } else {
            holder.titleView.setText("");
        }
        holder.bindListener(routeSection.getPath());
        holder.applyColors();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public ImageView iconView;

        public ItemViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(ViewIds.container);
            this.titleView = (TextView) view.findViewById(ViewIds.title);
            this.iconView = (ImageView) view.findViewById(ViewIds.icon);
        }

        public void bindListener(List<Coordinate4326> coordinates) {
            // When no listener is set at bind time, nothing is attached, so rows bound before
            // setListener get a click handler only when they are bound again. The lambda reads the
            // listener field when the click happens.
            if (listener != null) {
                this.itemView.setOnClickListener(v -> listener.onSelected(coordinates));
            }
        }

        // Alternates row backgrounds for even and odd positions
        public void applyColors() {
            int backgroundColor;
            int textColor;
            if (darkMode) {
                // -3355444 is the ARGB int 0xFFCCCCCC, used as the text color on dark rows.
                textColor = -3355444;
                // Parity comes from the adapter position, so positions 0, 2, 4 get the even color.
                // RecyclerView's NO_POSITION (-1) gives -1 % 2 = -1 and falls to the odd color.
                if (getAdapterPosition() % 2 == 0) {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.darkEvenRow);
                } else {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.darkOddRow);
                }
            } else {
                textColor = context.getResources().getColor(ColorRes.lightText);
                if (getAdapterPosition() % 2 == 0) {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.lightEvenRow);
                } else {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.lightOddRow);
                }
            }
            this.container.setBackgroundColor(backgroundColor);
            this.titleView.setTextColor(textColor);
        }
    }

    public interface OnItemClickListener {
        void onSelected(List<Coordinate4326> coordinates);
    }
}
