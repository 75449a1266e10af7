package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

/**
 * View holder showing an icon card with an optional title.
 */
public class IconCardViewHolder extends BaseViewHolder<ToggleActionItem> {

    public MaterialCardView cardView;
    public TextView titleView;
    public ImageView iconView;

    public IconCardViewHolder(View view) {
        super(view, ToggleActionItem.class);
        // Views are looked up once here and reused on every bind.
        this.iconView = (ImageView) view.findViewById(ViewIds2.iconView);
        this.titleView = (TextView) view.findViewById(ViewIds2.titleView);
        this.cardView = (MaterialCardView) view.findViewById(ViewIds2.cardView);
    }

    // Whether the icon and card background colors should be highlighted.
    public final boolean isHighlighted(InfoboxElement element) {
        return InfoBoxUtils.isRoutingItem(element) || InfoBoxUtils.isTrafficItem(element);
    }

    /**
     * Binds the item to the card view.
     *
     * @param element     The item to bind to the icon view.
     * @param onItemClick Receives the item's bundle when the card is clicked; may be null.
     */
    @Override
    public void bind(final ToggleActionItem element, final Receiver<Bundle> onItemClick,
                     final Task<Coordinate4326> mapScrollListener,
                     final Task<AppCompatActivity> dateParser,
                     final Task<Boolean> contributionTypeMapper,
                     final Task<Integer> lifecycleState) {

        // The title is shown only when PersianTextUtils judges it meaningful. Otherwise it is
        // GONE, so it takes no layout space.
        if (PersianTextUtils.isMeaningful(element.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(element.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Highlighted items swap colors: the card takes the highlight color and the icon the base
        // color, and the reverse otherwise. The card uses a theme color and the icon uses
        // ColorUtils.getColor.
        cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.getContext(),
                isHighlighted(element) ? ColorIds.highlight :
                        ColorIds.base));
        iconView.setImageResource(InfoBoxUtils.typeToIconRes(element.getIconType()));
        iconView.setColorFilter(ContextCompat.getColor(iconView.getContext(),
                isHighlighted(element) ? ColorIds.base :
                        ColorIds.highlight));
        // Each bind replaces the listener, so a recycled view acts on its current element. With a
        // null callback a click does nothing.
        cardView.setOnClickListener(v -> {
            if (onItemClick != null)
                onItemClick.receive(InfoBoxUtils.actionToBundle(element));
        });
    }
}
