/*
 * Binds a list of menu rows into a RecyclerView. Each row shows a title, an icon chosen by row
 * kind and dark mode, an optional label, a selection indicator and a more button that opens a
 * per-row actions popup. Each view holder inflates its own PopupWindow once, and onBindViewHolder
 * restyles that popup's buttons and colours for the bound item on every bind. Clicks on the row
 * and on popup buttons go to the optional SyncListener. The adapter keeps the most recently shown
 * popup in a shared field so dismissPopup can close it; G and H call dismissPopup before deferring
 * to the superclass.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;
import org.belrotro.utils.UiUtils;
import androidx.core.content.ContextCompat;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    /**
     * Backing list. getItemCount and the last-row checks read its size, and setItems replaces it
     * but never with null.
     */
    public List<MenuItem> items;
    /**
     * May be null. Every callback site checks it before calling, so with no listener a popup
     * button only dismisses the popup and a row tap does nothing.
     */
    public SyncListener listener;
    public boolean darkMode;
    public Context context;
    /**
     * When true, the check mark inside each row's popup is shown.
     */
    public boolean selectable;
    /**
     * Compared against ActionItem.getValue to find the selected action row; null means no row is
     * selected.
     */
    public String selectedValue;

    /**
     * Popup most recently opened from a more button, kept here so dismissPopup can close it even
     * though each popup belongs to a holder.
     */
    public PopupWindow popup;


    /**
     * selectable starts false and selectedValue starts null, so no check mark or selection
     * indicator shows until the setters are called.
     */
    public MenuAdapter(Context context, boolean darkMode, List<MenuItem> items) {
        this.context = context;
        this.darkMode = darkMode;
        this.items = items;

    }

    /**
     * Clearing the field after dismissing makes a second call do nothing; the holder still owns
     * the popup and can show it again.
     */
    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Returns false when selectedValue is null, and a null action value compares unequal through
     * equals.
     */
    public final boolean isSelected(ActionItem action) {
        return selectedValue != null && selectedValue.equals(action.getValue());
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        // Listeners are reassigned on every bind because holders are reused. Each lambda captures
        // this item and position, so rebinding a row replaces the stale ones.
        final MenuItem item = items.get(position);

        // The edit button casts to ActionItem. It is visible only for action rows that are not
        // read-only, because header rows set it to GONE below.
        holder.editButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDestroy((ActionItem) item);
            }
            holder.popup.dismiss();
        });

        holder.deleteButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDetach(item);
            }
            holder.popup.dismiss();
        });

        // Copy forwards only ActionItem rows; for any other kind the popup is only dismissed.
        holder.copyButton.setOnClickListener(view -> {
            if (listener != null) {
                if (item instanceof ActionItem) {
                    listener.onAttach(((ActionItem) item));
                }
            }
            holder.popup.dismiss();
        });

        // Rows that are neither ActionItem nor HeaderItem keep whatever visibility and icon the
        // reused holder last had.
        if (item instanceof ActionItem) {
            ActionItem actionItem = (ActionItem) item;
            if (StringUtil.isNotEmpty(actionItem.getLabel())) {
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setText(actionItem.getLabel());
            } else {
                holder.labelView.setVisibility(View.GONE);
            }

            holder.editButton.setVisibility(actionItem.isReadOnly() ? View.GONE : View.VISIBLE);

            holder.deleteButton.setVisibility(View.VISIBLE);

            // Copy is offered only when the action has a non-empty value; for example, an action
            // whose value is "" hides it.
            holder.copyButton.setVisibility(StringUtil.isNotEmpty(actionItem.getValue()) ? View.VISIBLE : View.GONE);

            // For example, with selectedValue "a", only the action whose getValue is "a" shows the
            // indicator.
            holder.anchorView.setVisibility(isSelected(actionItem) ? View.VISIBLE : View.GONE);

            holder.iconView.setImageResource(darkMode ? DrawableIds.ic_action_dark : DrawableIds.ic_action_light);
        } else if (item instanceof HeaderItem) {
            holder.labelView.setVisibility(View.GONE);

            holder.editButton.setVisibility(View.GONE);

            holder.deleteButton.setVisibility(View.VISIBLE);

            holder.copyButton.setVisibility(View.GONE);

            holder.anchorView.setVisibility(View.GONE);

            holder.iconView.setImageResource(darkMode ? DrawableIds.ic_header_dark : DrawableIds.ic_header_light);
        }

        // The check mark lives in the popup layout, so selectable changes the popup's contents
        // rather than the row itself.
        holder.checkMark.setVisibility(selectable ? View.VISIBLE : View.GONE);

        holder.titleView.setText(item.getTitle());
        if (position == items.size() - 1) {
            // Last item. Hide the bottom separator
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        // Both branches style the same views, so a holder rebound after a mode change does not
        // keep colours from the other mode. The card stroke colour is set only in the dark branch;
        // the light branch sets the stroke width to zero instead.
        if (darkMode) {
            //CARD_VIEW
            holder.card.setStrokeWidth(context.getResources().getDimensionPixelSize(DimenIds.card_stroke_width));
            holder.card.setStrokeColor(context.getResources().getColor(ColorIds.popup_content_light));
            holder.card.setCardBackgroundColor(context.getResources().getColor(ColorIds.popup_background_dark));

            //TEXT_COLOR
            holder.detailView.setTextColor(context.getResources().getColor(ColorIds.popup_content_dark));
            holder.captionView.setTextColor(context.getResources().getColor(ColorIds.popup_content_dark));
            holder.hintLabel.setTextColor(context.getResources().getColor(ColorIds.popup_content_dark));

            //ICON_COLOR
            holder.badgeIcon.setColorFilter(context.getResources().getColor(ColorIds.popup_content_dark));
            holder.leadingIcon.setColorFilter(context.getResources().getColor(ColorIds.popup_content_dark));
            holder.endIcon.setColorFilter(context.getResources().getColor(ColorIds.popup_content_dark));

            holder.titleView.setTextColor(context.getResources().getColor(ColorIds.title_text_dark));
            holder.labelView.setTextColor(context.getResources().getColor(ColorIds.label_text_dark));

            ImageViewTintUtils.setImageTintList(holder.trailingIcon, ColorStateList.valueOf(context.getResources().getColor(ColorIds.more_icon_tint_dark)));

            holder.container.setBackgroundColor(ContextCompat.getColor(context, ColorIds.container_background_dark));

            holder.separator.setBackgroundColor(context.getResources().getColor(ColorIds.separator_dark));

        } else {
            //CARD_VIEW
            holder.card.setStrokeWidth(UiUtils.dpToPx(context, 0.0F));
            holder.card.setCardBackgroundColor(context.getResources().getColor(ColorIds.popup_background_light));

            //TEXT_COLOR
            holder.detailView.setTextColor(context.getResources().getColor(ColorIds.popup_content_light));
            holder.captionView.setTextColor(context.getResources().getColor(ColorIds.popup_content_light));
            holder.hintLabel.setTextColor(context.getResources().getColor(ColorIds.popup_content_light));

            //ICON_COLOR
            holder.badgeIcon.setColorFilter(context.getResources().getColor(ColorIds.popup_content_light));
            holder.leadingIcon.setColorFilter(context.getResources().getColor(ColorIds.popup_content_light));
            holder.endIcon.setColorFilter(context.getResources().getColor(ColorIds.popup_content_light));

            holder.titleView.setTextColor(context.getResources().getColor(ColorIds.popup_content_light));
            holder.labelView.setTextColor(context.getResources().getColor(ColorIds.secondary_content_light));

            ImageViewTintUtils.setImageTintList(holder.trailingIcon, ColorStateList.valueOf(context.getResources().getColor(ColorIds.secondary_content_light)));

            holder.container.setBackgroundColor(ContextCompat.getColor(context, ColorIds.container_background_light));

            holder.separator.setBackgroundColor(context.getResources().getColor(ColorIds.separator_light));

        }

        // Tapping the row itself, not its more button, reports the item through onRemove.
        holder.itemView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onRemove(item);
            }
        });

        holder.trailingIcon.setContentDescription(context.getString(ResourceStrings.more_options));

        // The last row opens its actions popup upwards, the others to the side
        holder.trailingIcon.setOnClickListener(v -> {
            // The popup is recorded before it is shown so that dismissPopup, whether called from
            // G, from H or by other callers, can close it.
            popup = holder.popup;
            holder.popup.setOutsideTouchable(true);
            if (position == items.size() - 1) {
                PopupPositioner.showAsDropDown(holder.popup, v, 40, -200, Gravity.TOP);
            } else {
                PopupPositioner.showAsDropDown(holder.popup, v, 40, -20, Gravity.LEFT);
            }

        });

    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(LayoutIds.item_menu, parent, false);
        return new MenuViewHolder(itemView);
    }

    /**
     * G and H both dismiss the recorded popup before deferring to the superclass, so a popup
     * opened from a row does not stay on screen through these holder callbacks.
     */
    @Override
    public void G(@NonNull MenuAdapter.MenuViewHolder holder) {
        dismissPopup();
        super.G(holder);
    }

    @Override
    public void H(@NonNull MenuAdapter.MenuViewHolder holder) {
        dismissPopup();
        super.H(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(SyncListener listener) {
        this.listener = listener;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so repeating the current value, including null,
     * skips the full rebind.
     */
    public void setSelectedValue(String value) {
        if (TextUtils.equals(this.selectedValue, value)) {
            return;
        }

        this.selectedValue = value;
        notifyDataSetChanged();
    }

    /**
     * Always rebinds, even when the mode is unchanged, because every row's icons and colours
     * depend on it.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        if (this.selectable == selectable) {
            return;
        }
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the previous items stay in place, so getItemCount and
     * onBindViewHolder keep a list to read.
     */
    public void setItems(List<MenuItem> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row views plus the views of a PopupWindow it inflates itself, so each holder owns
     * exactly one popup, which is restyled on every bind.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public final TextView titleView;

        public final TextView labelView;

        public final ImageView trailingIcon;

        public final View separator;
        public final FrameLayout container;

        public final View anchorView;

        public final PopupWindow popup;
        public final MaterialCardView card;
        public final LinearLayout editButton;
        public final LinearLayout deleteButton;
        public final TextView detailView;
        public final TextView captionView;
        public final ImageView leadingIcon;
        public final ImageView badgeIcon;
        public final LinearLayout copyButton;
        public final TextView hintLabel;
        public final TextView checkMark;
        public final ImageView endIcon;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ViewIds.icon);
            titleView = itemView.findViewById(ViewIds.title);
            labelView = itemView.findViewById(ViewIds.label);
            trailingIcon = itemView.findViewById(ViewIds.more_button);
            separator = itemView.findViewById(ViewIds.separator);
            container = itemView.findViewById(ViewIds.container);
            anchorView = itemView.findViewById(ViewIds.selected_indicator);
            // The popup layout is inflated with no parent because it is shown in a PopupWindow
            // rather than attached to the row; the lint suppression covers that null root.
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(context).inflate(LayoutIds.popup_menu_actions, null);
            // WRAP_CONTENT in both directions sizes the popup to its content; the elevation comes
            // from a dimension resource in pixels.
            popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setElevation(context.getResources().getDimensionPixelSize(DimenIds.popup_elevation));
            card = layout.findViewById(ViewIds.popup_card);
            editButton = layout.findViewById(ViewIds.edit_button);
            deleteButton = layout.findViewById(ViewIds.delete_button);
            // The popup's text and icon views are looked up in the popup layout, not in itemView.
            detailView = layout.findViewById(ViewIds.edit_text);
            captionView = layout.findViewById(ViewIds.delete_text);
            leadingIcon = layout.findViewById(ViewIds.edit_icon);
            badgeIcon = layout.findViewById(ViewIds.delete_icon);
            copyButton = layout.findViewById(ViewIds.copy_button);
            hintLabel = layout.findViewById(ViewIds.copy_text);
            checkMark = layout.findViewById(ViewIds.check_mark);
            endIcon = layout.findViewById(ViewIds.copy_icon);
        }
    }
}
