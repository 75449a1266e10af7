/*
 * Shows a fixed row of five travel modes (car, bus, pedestrian, bicycle, motorcycle) in a
 * RecyclerView and tracks one selected entry by index. The constructor builds the list and loads
 * the regular and bold fonts once. onCreateViewHolder inflates a card whose holder wires a click
 * handler, and onBindViewHolder paints colors, icon, selection state and label. A tap or
 * selectByType moves selectedIndex and rebinds only the old and new rows, but only taps reach the
 * listener through notifyItemClick. nightMode is shared by all holders and read at bind time, so
 * setNight rebinds every row to repaint it.
 */
package org.belrotro.routing.state.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import unnamed.FontStyle;
import unnamed.FontLoader;

import java.util.Arrays;
import java.util.List;

import org.belrotro.routing.state.base.model.RoutingMethodState;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class RoutingMethodsAdapter extends RecyclerView.Adapter<RoutingMethodsAdapter.RoutingMethodViewHolder> {
    public final Typeface regularTypeface;
    public final Typeface boldTypeface;
    public final List<RoutingMethodState> methods;
    /**
     * Index into methods of the highlighted entry. It starts at 0, which is CAR, and every bind
     * reads it to choose selected or unselected styling.
     */
    public int selectedIndex = 0;
    public Context context;
    public boolean nightMode;
    /**
     * May be null, in which case taps still move the selection but no one is told.
     */
    public RoutingMethodAdapterListener listener;

    public RoutingMethodsAdapter(Context context, boolean nightMode, @Nullable RoutingMethodAdapterListener listener) {
        this.context = context;
        this.nightMode = nightMode;
        this.listener = listener;

        regularTypeface = FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD);
        boldTypeface = FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD);

        // Fixed-size list kept in this order. The first argument is the type string that
        // selectByType matches and bindIcon turns into an icon name, and every entry gets the same
        // color value.
        methods = Arrays.asList(
                new RoutingMethodState("CAR", context.getString(StringRes.routing_method_car), -1090519040),
                new RoutingMethodState("BUS", context.getString(StringRes.routing_method_bus), -1090519040),
                new RoutingMethodState("PEDESTRIAN", context.getString(StringRes.routing_method_pedestrian), -1090519040),
                new RoutingMethodState("BICYCLE", context.getString(StringRes.routing_method_bicycle), -1090519040),
                new RoutingMethodState("MOTORCYCLE", context.getString(StringRes.routing_method_motorcycle), -1090519040)
        );
    }


    @Override
    public int getItemCount() {
        return methods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RoutingMethodViewHolder holder, int position) {
        RoutingMethodState item = methods.get(position);
        // Base colors go first and applySelection last, so the card background, icon tint and
        // title color left on screen are the selection ones; the item tint set just before is
        // replaced as well.
        holder.applyColors();
        holder.bindIcon(item.getType(),item.getColor(),context);
        holder.iconView.setColorFilter(item.getColor());

        holder.applySelection(position == selectedIndex);
        holder.setLabel(item.getLabel());
    }

    @NonNull
    @Override
    public RoutingMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoutingMethodViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_routing_method, parent, false));
    }

    public final void notifyItemClick(int position) {
        if (listener != null) {
            // Called after selectedIndex has moved to the tapped row, so the type sent belongs to
            // that row; a tap on row 2 sends "PEDESTRIAN" and 2.
            listener.onItemClick(methods.get(selectedIndex).getType(), position);
        }
    }

    /**
     * Selects the first entry whose type equals the argument, compared case-sensitively. An
     * unknown type, or the type already selected, changes nothing, and unlike a tap this never
     * calls the listener.
     */
    public void selectByType(String type) {
        for (int i = 0; i < methods.size(); i++) {
            if (methods.get(i).getType().equals(type)) {
                if (i == selectedIndex) return;
                // The old row is rebound before the index moves so it repaints as unselected, and
                // the new row after, so it repaints as selected.
                notifyItemChanged(selectedIndex);
                selectedIndex = i;
                notifyItemChanged(selectedIndex);
                break;
            }
        }
    }

    public void setNight(boolean night) {
        this.nightMode = night;
        // Rebinding each row makes onBindViewHolder read the new nightMode value.
        for (int i = 0; i < methods.size(); i++) {
            notifyItemChanged(i);
        }
    }

    public interface RoutingMethodAdapterListener {
        void onItemClick(String type, int position);
    }

    public class RoutingMethodViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public LinearLayout container;
        public MaterialCardView cardView;

        public RoutingMethodViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.routing_method_title);
            iconView = itemView.findViewById(IdRes.routing_method_icon);
            container = itemView.findViewById(IdRes.routing_method_container);
            cardView = itemView.findViewById(IdRes.routing_method_card);

            applyColors();
            if (titleView != null) {
                titleView.setTypeface(regularTypeface);
            }
            itemView.setOnClickListener(view -> {
                // A tap on the row that is already selected is ignored and does not reach the
                // listener.
                if (selectedIndex == getAdapterPosition()) return;

                notifyItemChanged(selectedIndex);
                selectedIndex = getAdapterPosition();
                notifyItemChanged(selectedIndex);

                notifyItemClick(selectedIndex);
            });
        }

        public void bindIcon(String type, int color, Context context) {
            // The type "none" hides the icon but keeps its space, since INVISIBLE still takes part
            // in layout.
            if (!type.equals("none")) {
                // The icon drawable is looked up by the routing type's name
                String modeName = "ic_routing_" + type.toLowerCase();
                // For "BICYCLE" this looks up the drawable ic_routing_bicycle in the app's own
                // package; Android's getIdentifier gives 0 when no resource has that name.
                int modeDrawableResId = context.getResources().getIdentifier(modeName, "drawable", context.getPackageName());

                iconView.setImageResource(modeDrawableResId);
                iconView.setColorFilter(color);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        public void applyColors() {
            int containerColor;
            int titleColor;

            // Night mode uses plain white text, while day mode reads its text color from
            // resources.
            if (nightMode) {
                containerColor = context.getResources().getColor(ColorRes.routing_method_background_night);
                titleColor = Color.WHITE;
            } else {
                containerColor = context.getResources().getColor(ColorRes.routing_method_background_day);
                titleColor = ContextCompat.getColor(context, ColorRes.routing_method_text_day);
            }

            // titleView is null when the inflated layout has no view with that id, so every use of
            // it checks first.
            if (titleView != null) {
                titleView.setTextColor(titleColor);
            }
            cardView.setCardBackgroundColor(containerColor);
        }

        public void applySelection(boolean selected) {
            int titleColor;
            int containerColor;
            int strokeColor;
            int iconColor;
            if (nightMode) {
                if (!selected) {
                    titleColor = Color.WHITE;
                    // A stroke color of 0 is fully transparent, so unselected cards show no
                    // outline.
                    strokeColor = 0;
                    containerColor = ContextCompat.getColor(context, ColorRes.routing_method_container_night);
                    iconColor = ContextCompat.getColor(context, ColorRes.routing_method_icon_night);
                } else {
                    // A selected card gets a transparent fill and an outline in the same color as
                    // its title, plus its own icon color.
                    titleColor = ContextCompat.getColor(context, ColorRes.routing_method_selected_night);
                    strokeColor = ContextCompat.getColor(context, ColorRes.routing_method_selected_night);
                    containerColor = Color.TRANSPARENT;
                    iconColor = ContextCompat.getColor(context, ColorRes.routing_method_selected_icon_night);
                }
            } else {
                if (!selected) {
                    titleColor = ContextCompat.getColor(context, ColorRes.routing_method_text_day);
                    strokeColor = 0;
                    containerColor = ContextCompat.getColor(context, ColorRes.routing_method_background_day);
                    iconColor = ContextCompat.getColor(context, ColorRes.routing_method_icon_day);
                } else {
                    titleColor = ContextCompat.getColor(context, ColorRes.routing_method_selected_day);
                    strokeColor = ContextCompat.getColor(context, ColorRes.routing_method_selected_day);
                    containerColor = Color.TRANSPARENT;
                    iconColor = ContextCompat.getColor(context, ColorRes.routing_method_selected_icon_day);
                }

            }
            cardView.setStrokeColor(strokeColor);
            cardView.setCardBackgroundColor(containerColor);
            iconView.setColorFilter(iconColor);

            if (titleView != null) {
                titleView.setTextColor(titleColor);
                // The regular face is set back whenever a holder is rebound as unselected, because
                // reused holders may still carry the bold face.
                Typeface selectedTypeface = selected ? boldTypeface : regularTypeface;
                titleView.setTypeface(selectedTypeface);
            }
        }

        public void setLabel(String label) {
            if (titleView == null) return;
            // Null or blank labels take the title out of the layout with GONE; any other label is
            // shown trimmed, so "  Bus " appears as "Bus".
            if (label == null || label.trim().isEmpty()) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(label.trim());
                titleView.setVisibility(View.VISIBLE);
            }
        }

    }
}
