/*
 * RecyclerView list adapter that shows step items as banners with street name, distance text,
 * maneuver icon and per-item background, and colours every row from one shared selected flag. Each
 * inflated row forwards clicks to a single optional callback rather than a per-item one.
 * setSelected stores the new flag before calling p(), and A passes the stored flag into each
 * holder's bind, so any rebind picks up the current colours.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;

public final class BannerAdapter extends ListAdapter<StepItem, BannerAdapter.BannerViewHolder> {
    public Function0<Unit> onBannerClick;
    public boolean selected;

    public BannerAdapter() {
        super(new StepItemDiffCallback());
    }

    /**
     * Null-safe dispatch: with no callback set, clicks do nothing.
     */
    public static void handleClick(BannerAdapter adapter, View view) {
        Function0<Unit> onBannerClick = adapter.onBannerClick;
        if (onBannerClick != null) {
            onBannerClick.d();
        }
    }

    @Override
    public void A(BannerViewHolder holder, int i) {
        // A hands the holder the item that N returns for index i together with the shared selected
        // flag, so every rebind reapplies the selection colours.
        holder.bind(N(i), this.selected);
    }

    @Override
    public BannerViewHolder C(ViewGroup parent, int viewType) {
        // attachToRoot false leaves adding the view to the RecyclerView, while passing the parent
        // still lets the item layout's params apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(Layouts.bannerItem, parent, false);
        BannerViewHolder bannerViewHolder = new BannerViewHolder(inflate);
        // One listener per inflated view, not per bind; it ignores the position, so every banner
        // fires the same callback.
        inflate.setOnClickListener(view -> handleClick(this, view));
        return bannerViewHolder;
    }

    public final void setSelected(boolean selected) {
        // Unchanged values return early and skip p(); a new value is stored before p() so binds
        // run afterwards read it.
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        p();
    }

    public final void setOnBannerClick(Function0<Unit> function0) {
        this.onBannerClick = function0;
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView iconView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.titleView = (TextView) itemView.findViewById(ViewIds.title);
            this.subtitleView = (TextView) itemView.findViewById(ViewIds.subtitle);
            this.iconView = (ImageView) itemView.findViewById(ViewIds.icon);
        }

        public final void bind(StepItem stepItem, boolean selected) {
            this.titleView.setText(stepItem.getStreetName());
            this.subtitleView.setText(stepItem.getDistanceToStartText());
            this.iconView.setImageResource(stepItem.getManeuverIconResource());
            this.view.setBackgroundColor(stepItem.getBackgroundColor());
            applyColors(this.view.getContext(), selected);
        }

        public final void applyColors(Context context, boolean isSelected) {
            // Selected rows get title emphasis, subtitle subtitleSelected and icon iconSelected;
            // unselected rows get titleDefault, emphasis and iconDefault, so the emphasis colour
            // moves from subtitle to title on selection.
            int titleColor = isSelected ? ThemeColors.emphasis : ThemeColors.titleDefault;
            int iconColor = isSelected ? ThemeColors.iconSelected : ThemeColors.iconDefault;
            int subtitleColor = isSelected ? ThemeColors.subtitleSelected : ThemeColors.emphasis;
            // The ThemeColors values go to ContextCompat.getColor as resource ids resolved against
            // the view's context, whereas the icon colour is handed to IconTinter unresolved.
            this.titleView.setTextColor(ContextCompat.getColor(context, titleColor));
            this.subtitleView.setTextColor(ContextCompat.getColor(context, subtitleColor));
            IconTinter.tint(this.iconView, iconColor);
        }
    }
}
