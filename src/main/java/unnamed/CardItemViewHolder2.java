/*
 * Binds one card in a RecyclerView list to a Confirmations.Item. The card shows colors that depend
 * on a selected flag, a title with an optional icon, an action button whose icon follows the
 * item's checked state, a remote image with a shimmer while it loads, and an optional rating
 * details block. The constructor finds every child view once and wires both click handlers, which
 * pass the current item to the NavigationListener2. bind stores the item and the flag before
 * calling the helpers, because each helper reads those fields. The button tints are built lazily
 * and reused across binds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class CardItemViewHolder2
extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;
    public final NavigationListener2 listener;
    public final MaterialCardView card;
    public final ImageView image;
    public final TextView title;
    public final ShimmerFrameLayout shimmer;
    public final FloatingActionButton actionButton;
    public final Group detailsGroup;
    public final TextView firstDetail;
    public final TextView secondDetail;
    public final RatingBar ratingBar;
    public final TextView placeholderText;
    /**
     * Each tint is built on first access and then cached for the life of the holder. Either may be
     * null when the color resource lookup returns null.
     */
    public final Lazy activeTint$delegate;
    public final Lazy inactiveTint$delegate;
    /**
     * The item most recently bound. The click handlers ignore clicks while it is null, but the
     * bind helpers dereference it without a check.
     */
    public Confirmations.Item item;
    /**
     * Chooses between the selected and unselected color sets in applyColors and bindFab.
     */
    public boolean selected;

    public CardItemViewHolder2(NavigationListener2 listener2, View view) {
        super(view);
        this.listener = listener2;
        this.card = (MaterialCardView)view.findViewById(ViewIds.card);
        this.image = (ImageView)view.findViewById(ViewIds.image);
        this.title = (TextView)view.findViewById(ViewIds.title);
        this.shimmer = (ShimmerFrameLayout)view.findViewById(ViewIds.shimmer);
        this.actionButton = (FloatingActionButton)view.findViewById(ViewIds.actionButton);
        this.detailsGroup = (Group)view.findViewById(ViewIds.detailsGroup);
        this.firstDetail = (TextView)view.findViewById(ViewIds.firstDetail);
        this.secondDetail = (TextView)view.findViewById(ViewIds.secondDetail);
        this.ratingBar = (RatingBar)view.findViewById(ViewIds.ratingBar);
        this.placeholderText = (TextView)view.findViewById(ViewIds.placeholderText);
        this.activeTint$delegate = LazyFactory.lazy(() -> createActiveTint(this));
        this.inactiveTint$delegate = LazyFactory.lazy(() -> createInactiveTint(this));
        // The handlers read the item field when a click happens, not when they are registered, so
        // a recycled holder always reports its current item.
        this.setClickListeners();
    }

    /**
     * Hides the image without collapsing it (INVISIBLE), so the layout keeps its size while the
     * shimmer shows in its place.
     */
    public static void showLoading(CardItemViewHolder2 holder) {
        holder.image.setVisibility(4);
        holder.shimmer.setVisibility(0);
        holder.shimmer.startShimmer();
    }

    /**
     * Resolves the selected tint for the button background; the unselected tint below is built the
     * same way from a different color.
     */
    public static ColorStateList createActiveTint(CardItemViewHolder2 holder) {
        ColorStateList list = ViewHolderResources.getColorStateList(holder, ColorIds.selectedFabTint);
        if (list != null) {
            // 204 of 255 is 80% opacity
            return list.withAlpha(204);
        }
        return null;
    }

    public static ColorStateList createInactiveTint(CardItemViewHolder2 holder) {
        ColorStateList list = ViewHolderResources.getColorStateList(holder, ColorIds.fabTint);
        if (list != null) {
            // 204 of 255 is 80% opacity
            return list.withAlpha(204);
        }
        return null;
    }

    private final void setClickListeners() {
        this.actionButton.setOnClickListener(view -> onActionButtonClicked(this, view));
        this.card.setOnClickListener(view -> onCardClicked(this, view));
    }

    /**
     * A tap on the action button reports the bound item as a started route.
     */
    public static void onActionButtonClicked(CardItemViewHolder2 holder, View view) {
        Confirmations.Item item = holder.item;
        if (item != null) {
            holder.listener.onRouteStarted(item);
        }
    }

    /**
     * A tap on the card itself reports the bound item as a stopped route.
     */
    public static void onCardClicked(CardItemViewHolder2 holder, View view) {
        Confirmations.Item item = holder.item;
        if (item != null) {
            holder.listener.onRouteStopped(item);
        }
    }

    /**
     * Each branch sets the same views, so switching the flag on a recycled holder leaves no colors
     * from the previous bind.
     */
    private final void applyColors() {
        if (this.selected) {
            this.card.setCardBackgroundColor(ViewHolderResources.getColor(this, ColorIds.selectedCardColor));
            this.title.setTextColor(ViewHolderResources.getColor(this, ColorIds.selectedTitleColor));
            this.actionButton.setBackgroundTintList(this.getActiveTint());
            int color = ViewHolderResources.getColor(this, ColorIds.selectedDetailColor);
            this.firstDetail.setTextColor(color);
            this.secondDetail.setTextColor(color);
            this.placeholderText.setTextColor(color);
        }
        else {
            this.card.setCardBackgroundColor(ViewHolderResources.getColor(this, ColorIds.cardColor));
            this.title.setTextColor(ViewHolderResources.getColor(this, ColorIds.titleColor));
            this.actionButton.setBackgroundTintList(this.getInactiveTint());
            int color = ViewHolderResources.getColor(this, ColorIds.detailColor);
            this.firstDetail.setTextColor(color);
            this.secondDetail.setTextColor(color);
            this.placeholderText.setTextColor(color);
        }
    }

    /**
     * The fields are assigned first because applyColors, bindFab and the other helpers read
     * selected and item rather than taking parameters.
     */
    public final void bind(Confirmations.Item item, boolean selected) {
        this.selected = selected;
        this.item = item;
        this.applyColors();
        this.bindTitle();
        this.bindFab();
        this.loadImage();
        this.bindDetails();
    }

    public final ColorStateList getActiveTint() {
        return (ColorStateList)this.activeTint$delegate.getValue();
    }

    public final ColorStateList getInactiveTint() {
        return (ColorStateList)this.inactiveTint$delegate.getValue();
    }

    /**
     * With a URL, the loader shows the shimmer once loading starts and then fills the image view.
     * Without one, the fallback branch resets the views directly.
     */
    public final void loadImage() {
        Confirmations.Item item = this.item;
        if (item.getContent().getImageUrl() != null) {
            ImageRequest request = GlideImageLoader.createHolder();
            request.load(this.item.getContent().getImageUrl()).withShimmer(this.shimmer).placeholder(ResourceIds4.placeholderImage).onLoadStarted(() -> showLoading(this)).transform(new CardImageTransformation()).into(this.image);
        } else {
            // Makes the image visible, removes the shimmer (GONE) and stops its animation, undoing
            // any loading state left from an earlier bind of this holder.
            this.image.setVisibility(0);
            this.shimmer.setVisibility(8);
            this.shimmer.stopShimmer();
            this.image.setImageResource(ResourceIds4.errorImage);
        }
    }

    /**
     * Cancels any pending load for this image view and releases the image Glide put into it.
     */
    public final void clearImage() {
        com.bumptech.glide.Glide.with(this.itemView).clear(this.image);
    }

    public final void bindTitle() {
        TextView textView = this.title;
        textView.setText(this.item.getContent().getTitle());
        String icon = this.item.getContent().getTitleIcon();
        if (icon != null) {
            // The icon is sized to 16 dp, converted to pixels for the current screen density. When
            // there is no icon, nothing is changed here, so an icon from an earlier bind is not
            // cleared.
            DensityUtils.loadIconInto(icon, this.itemView.getContext(), this.title, DensityUtils.dpToPx(this.itemView.getContext(), 16.0f));
        }
    }

    /**
     * Shows either the details group or the placeholder text, never both. The placeholder takes
     * the group's place when the item has no details.
     */
    public final void bindDetails() {
        RatingDetails details = this.item.getContent().getDetails();
        View view = this.detailsGroup;
        if (details != null) {
            view.setVisibility(0);
            this.placeholderText.setVisibility(8);
            this.secondDetail.setText(details.getSecondDetail());
            this.firstDetail.setText(details.getFirstDetail());
            // The rating is passed to setRating unchanged.
            this.ratingBar.setRating(details.getRating());
        } else {
            view.setVisibility(8);
            this.placeholderText.setVisibility(0);
        }
    }

    /**
     * The icon follows the item's checked state and the icon tint follows the selected flag. For
     * example, an unchecked item on a selected card gets the default icon tinted with the selected
     * title color.
     */
    public final void bindFab() {
        boolean checked = this.item.isChecked();
        FloatingActionButton floatingActionButton = this.actionButton;
        if (checked) {
            floatingActionButton.setImageDrawable(ViewHolderResources.getDrawable(this, ResourceIds4.iconSelected));
            this.actionButton.setImageTintList(ViewHolderResources.getColorStateList(this, this.selected ? ColorIds.selectedIconTint : ColorIds.iconTint));
        } else {
            floatingActionButton.setImageDrawable(ViewHolderResources.getDrawable(this, ResourceIds4.iconDefault));
            this.actionButton.setImageTintList(ViewHolderResources.getColorStateList(this, this.selected ? ColorIds.selectedTitleColor : ColorIds.titleColor));
        }
    }

    /**
     * Only replaces the item. Nothing is redrawn until bind or a bind helper runs.
     */
    public final void setItem(Confirmations.Item item) {
        this.item = item;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
