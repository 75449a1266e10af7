/*
 * Binds one CardItem onto a card row: the constructor looks up six child views once, and bind
 * fills them each time the holder is reused. Images load through Glide with a placeholder
 * fallback, the action icon is hidden when no URL is given, each text line collapses when its text
 * is null or blank, and a tap on the row reports the card's id to the id listener.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class CardViewHolder extends ItemViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final FrameLayout badgeContainer;
    public final ImageView iconView;
    public final ImageView actionIcon;

    public CardViewHolder(View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.title);
        subtitleView = itemView.findViewById(ViewIds.subtitle);
        detailView = itemView.findViewById(ViewIds.detail);
        badgeContainer = itemView.findViewById(ViewIds.badgeContainer);
        iconView = itemView.findViewById(ViewIds.icon);
        actionIcon = itemView.findViewById(ViewIds.actionIcon);
    }

    @Override
    public void bind(
            final CardItem card,
            final IdListener idListener,
            final ClickListener clickListener
    ) {
        String iconUrl = card.getIconUrl();
        if (iconUrl == null) {
            // A null URL still starts a Glide load of the placeholder, so a recycled row shows the
            // placeholder rather than the previous card's icon.
            Glide.with(itemView.getContext()).load(Drawables.placeholder).into(iconView);
        } else {
            Glide.with(itemView.getContext())
                    .load(card.getIconUrl())
                    .placeholder(Drawables.placeholder)
                    .error(Drawables.placeholder)
                    .into(iconView);
        }

        String actionUrl = card.getActionIconUrl();
        if (actionUrl == null) {
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the text
            // lines below.
            actionIcon.setVisibility(View.INVISIBLE);
        } else {
            actionIcon.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(card.getActionIconUrl()).into(actionIcon);
        }

        // Whitespace-only text counts as empty: a title of "  " hides the view instead of showing
        // a blank line.
        if (card.getTitle() != null && !card.getTitle().trim().isEmpty()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (card.getSubtitle() != null && !card.getSubtitle().trim().isEmpty()) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(card.getSubtitle());
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        if (card.getDetail() != null && !card.getDetail().trim().isEmpty()) {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(card.getDetail());
        } else {
            detailView.setVisibility(View.GONE);
        }

        // The click listener is replaced on each bind; with a null idListener a tap does nothing.
        itemView.setOnClickListener(v -> {
            if (idListener != null) {
                idListener.onId(card.getId());
            }
        });
    }

}
