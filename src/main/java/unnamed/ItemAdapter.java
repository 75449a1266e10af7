/*
 * RecyclerView adapter showing route instructions as rows of HTML-formatted text with an icon.
 * Each bind converts the instruction's projected line to WGS84 coordinates and, if a listener is
 * set, hands that list to it on a click. Row colors alternate by adapter position, and the
 * alternating flag picks between two palettes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;

import org.belrotro.routing.model.Instruction;
import org.belrotro.utils.GeneralConfig;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    /**
     * Selects the alternate palette in applyColors; setAlternating changes it and rebinds every
     * row.
     */
    public boolean alternating;
    public Context context;
    public ItemAdapter.OnItemClickListener listener;
    /**
     * Replaced wholesale by setItems, which stores the caller's list reference.
     */
    public List<Instruction> items = new ArrayList();

    public interface OnItemClickListener {
        void onItemClick(List<Coordinate4326> coordinates);
    }

    public ItemAdapter(Context context, boolean alternating) {
        this.context = context;
        this.alternating = alternating;
    }

    public void setItems(List<Instruction> items) {
        this.items = items;
        // Full refresh: every visible row is rebound, so no per-item change animations run.
        notifyDataSetChanged();
    }

    public void setAlternating(boolean alternating) {
        this.alternating = alternating;
        notifyDataSetChanged();
    }

    /**
     * No refresh follows, so rows already bound keep their old click state until they are rebound.
     */
    public void setListener(ItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_step, parent, false);
        return new ItemAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
        Instruction carInstruction = this.items.get(position);

        holder.titleView.setText(Html.fromHtml(carInstruction.getLongInstruction(false)));
        holder.iconView.setImageResource(carInstruction.getIcon());
        // The step's coordinates are computed again at every bind, not cached.
        holder.bind(geometry(carInstruction.getMapPosVector()));
        holder.applyColors();
    }

    /** The step's line in WGS84, from the projected points it keeps. */
    private static List<Coordinate4326> geometry(MapPosVector line) {
        List<Coordinate4326> points = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            MapPos wgs = GeneralConfig.getBaseProjection().toWgs84(line.get(i));
            // The WGS84 point's y is passed before its x.
            points.add(new Coordinate4326(wgs.getY(), wgs.getX()));
        }
        return points;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIds11.container);
            titleView = itemView.findViewById(ResourceIds11.title);
            iconView = itemView.findViewById(ResourceIds11.icon);
        }

        public void bind(final List<Coordinate4326> geometry) {
            // With no listener at bind time no click handler is set, and a recycled view keeps any
            // handler it got in an earlier bind.
            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onItemClick(geometry));
            }
        }

        public void applyColors() {
            int backgroundColor;
            int titleColor, iconColor;

            if (alternating) {
                // The alternating palette uses a fixed light gray title instead of a resource
                // color.
                titleColor = Color.LTGRAY;
                // Stripes follow the adapter position; a NO_POSITION of -1 takes the odd color,
                // since -1 % 2 is -1.
                backgroundColor = getAdapterPosition() % 2 == 0
                        ? ContextCompat.getColor(context, ColorRes.rowBackgroundAltEven)
                        : ContextCompat.getColor(context, ColorRes.rowBackgroundAltOdd);
            } else {
                titleColor = context.getResources().getColor(ColorRes.rowText);
                backgroundColor = getAdapterPosition() % 2 == 0
                        ? ContextCompat.getColor(context, ColorRes.rowBackgroundEven)
                        : ContextCompat.getColor(context, ColorRes.rowBackgroundOdd);
            }

            iconColor = ContextCompat.getColor(context, ColorRes.rowIconTint);

            container.setBackgroundColor(backgroundColor);
            titleView.setTextColor(titleColor);
            // MULTIPLY tints the icon by multiplying its pixels with the tint color rather than
            // replacing them.
            iconView.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
        }
    }
}
