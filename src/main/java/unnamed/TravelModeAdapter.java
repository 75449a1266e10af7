/*
 * RecyclerView adapter over a fixed list of five travel modes, CAR, BUS, PEDESTRIAN, BICYCLE and
 * MOTORCYCLE, with labels from string resources and a single selection held in selectedIndex. Each
 * view holder reads the adapter's context, darkTheme flag, fonts and selectedIndex, so a theme or
 * selection change reaches a row only when A binds it again. Tapping another item, or calling
 * setSelectedItem with a known type, passes the old and new index to q around moving
 * selectedIndex; only a tap reports the change to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;
import java.util.List;
import androidx.core.content.ContextCompat;

public class TravelModeAdapter extends RecyclerView.h<TravelModeAdapter.ItemViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(String type, int position);
    }

    /**
     * Fixed-size list from Arrays.asList; its order fixes each mode's position, so index 0, CAR,
     * is the default selection.
     */
    public final List<TravelModeItem> items;
    public final Typeface regularFont;
    public final Typeface boldFont;
    public Context context;
    public OnItemSelectedListener listener;
    public int selectedIndex = 0; // first item selected by default
    public boolean darkTheme;

    public TravelModeAdapter(Context context, boolean darkTheme, OnItemSelectedListener listener) {
        this.context = context;
        this.darkTheme = darkTheme;
        this.listener = listener;

        this.regularFont = FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD);
        this.boldFont = FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD);


        // Every mode gets the same colour value; A applies it to the icon, but applySelectedState
        // then replaces that tint.
        items = Arrays.asList(
                new TravelModeItem("CAR", context.getString(R.string.car), 0xbf000000),
                new TravelModeItem("BUS", context.getString(R.string.bus), 0xbf000000),
                new TravelModeItem("PEDESTRIAN", context.getString(R.string.pedestrian), 0xbf000000),
                new TravelModeItem("BICYCLE", context.getString(R.string.bicycle), 0xbf000000),
                new TravelModeItem("MOTORCYCLE", context.getString(R.string.motorcycle), 0xbf000000)
        );

    }

    @Override
    public ItemViewHolder C(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RoutingLayouts.item_travel_mode, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void A(ItemViewHolder holder, int position) {
        TravelModeItem item = items.get(position);
        holder.applyCardColors();
        holder.bindIcon(item.getType(), item.getColor(), context);
        holder.icon.setColorFilter(item.getColor());
        holder.applySelectedState(position == selectedIndex);
        holder.bindLabel(item.getLabel());
    }

    @Override
    public int j() {
        return items.size();
    }

    /**
     * Reports the type at selectedIndex together with the given index; with no listener, nothing
     * happens.
     */
    public final void notifyListener(int index) {
        if (listener != null) {
            listener.onItemSelected(items.get(selectedIndex).getType(), index);
        }
    }

    /**
     * Finds the first item whose type equals the argument exactly. An unknown type or the current
     * one changes nothing, and the listener is not told. Selecting BUS while CAR is selected calls
     * q(0), sets selectedIndex to 1, then calls q(1).
     */
    public void setSelectedItem(String type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType().equals(type)) {
                if (i != selectedIndex) {
                    q(selectedIndex);
                    selectedIndex = i;
                    q(selectedIndex);
                }
                return;
            }
        }

    }

    /**
     * Stores the flag, then calls q for each of the positions.
     */
    public void setDarkTheme(boolean isEnabled) {
        this.darkTheme = isEnabled;
        for (int i = 0; i < items.size(); i++) {
            q(i);
        }
    }

    public class ItemViewHolder extends RecyclerView.g0 {

        public ItemViewHolder(View view) {
            super(view);
            this.label= (TextView) view.findViewById(RoutingIds.travel_mode_label);
            this.icon = (ImageView) view.findViewById(RoutingIds.travel_mode_icon);
            container = (LinearLayout) view.findViewById(RoutingIds.travel_mode_container);
            this.card = (MaterialCardView) view.findViewById(RoutingIds.travel_mode_card);

            // Colours the card before the first bind. card and icon are used without null checks,
            // so the layout must contain them, while the label is optional.
            applyCardColors();

            if (this.label!=null){
                this.label.setTypeface(regularFont);
            }

            // A tap on the selected row is ignored. Otherwise q runs for the old index, the
            // selection moves to this holder's k(), q runs for the new index, and the listener is
            // told.
            view.setOnClickListener(__ -> {
                if (selectedIndex == k())
                    return;

                q(selectedIndex);
                selectedIndex = k();
                q(selectedIndex);
                notifyListener(selectedIndex);
            });
        }

        public ImageView icon;
        public LinearLayout container;
        public TextView label;
        public MaterialCardView card;

        /**
         * For any type except none, loads the drawable named ic_routing_ plus the lower-cased type
         * from the app package; for example, BICYCLE gives ic_routing_bicycle. none hides the icon
         * as INVISIBLE, so it keeps its space.
         */
        public void bindIcon(String type, int defaultColor, Context context) {
            if (!type.equals("none")) {
                String iconName = "ic_routing_" + type.toLowerCase();
                int resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());


                icon.setImageResource(resId);
                icon.setColorFilter(defaultColor);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The dark theme uses the dark card background with white text; the light theme uses the
         * light background and the light text colour.
         */
        public void applyCardColors() {
            int backgroundColor;
            int textColor;

            if (darkTheme) {
                backgroundColor = context.getResources().getColor(R.color.travel_mode_card_background_dark);
                textColor = Color.WHITE;
            } else {
                backgroundColor = context.getResources().getColor(R.color.travel_mode_card_background_light);
                textColor = ContextCompat.getColor(context, R.color.travel_mode_text_light);
            }

            if (this.label!= null) {
                this.label.setTextColor(textColor);
            }

            card.setCardBackgroundColor(backgroundColor);
        }

        /**
         * A selected card gets a transparent fill, a stroke in the same colour as its text and the
         * bold font. An unselected one gets a filled background, a transparent stroke and the
         * regular font.
         */
        public void applySelectedState(boolean isSelected) {
            int bgColor, strokeColor, textColor, iconColor;

            if (darkTheme) {
                if (isSelected) {
                    bgColor = Color.TRANSPARENT;
                    textColor = ContextCompat.getColor(context, R.color.travel_mode_selected_dark);
                    iconColor = ContextCompat.getColor(context, R.color.travel_mode_selected_icon_dark);
                    strokeColor = ContextCompat.getColor(context, R.color.travel_mode_selected_dark);
                } else {
                    bgColor = ContextCompat.getColor(context, R.color.travel_mode_unselected_background_dark);
                    textColor = Color.WHITE;
                    iconColor = ContextCompat.getColor(context, R.color.travel_mode_unselected_icon_dark);
                    strokeColor = Color.TRANSPARENT;
                }
            } else {
                if (isSelected) {
                    bgColor = Color.TRANSPARENT;
                    textColor = ContextCompat.getColor(context, R.color.travel_mode_selected_light);
                    iconColor = ContextCompat.getColor(context, R.color.travel_mode_selected_icon_light);
                    strokeColor = ContextCompat.getColor(context, R.color.travel_mode_selected_light);
                } else {
                    bgColor = ContextCompat.getColor(context, R.color.travel_mode_card_background_light);
                    textColor = ContextCompat.getColor(context, R.color.travel_mode_text_light);
                    iconColor = ContextCompat.getColor(context, R.color.travel_mode_unselected_icon_light);
                    strokeColor = Color.TRANSPARENT;
                }
            }

            card.setStrokeColor(strokeColor);
            card.setCardBackgroundColor(bgColor);
            icon.setColorFilter(iconColor);
            if (this.label != null) {
                this.label.setTextColor(textColor);
                this.label.setTypeface(isSelected ? boldFont : regularFont);
            }
        }

        /**
         * Shows the trimmed text, so "  Car " shows as Car; null or blank text hides the label
         * with GONE.
         */
        public void bindLabel(String labelText) {
            if (this.label == null) return;

            if (labelText != null && !labelText.trim().isEmpty()) {
                this.label.setText(labelText.trim());
                this.label.setVisibility(View.VISIBLE);
            } else {
                this.label.setVisibility(View.GONE);
            }
        }
    }
}
