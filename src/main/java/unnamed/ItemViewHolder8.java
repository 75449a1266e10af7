/*
 * Holds an inflated item layout, looks up its child views by id the first time each one is used,
 * and writes an ItemUiState into them. Each view getter reads a Lazy delegate whose lambda calls
 * findViewById on itemView, so itemView must be set before any getter runs; the constructor sets
 * it first. bind compares the incoming state with the last one it stored. Only when they differ
 * does it record the new state and push text, card visibility and drawables through ViewBindings.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class ItemViewHolder8 {
   /**
    * Each delegate runs its lookup once and then returns the cached result. The default
    * LazyKt.lazy mode is synchronized.
    */
   public final Lazy cardView$delegate;
   public final Lazy titleView$delegate;
   public final Lazy subtitleView$delegate;
   public final Lazy priceView$delegate;
   public final Lazy descriptionView$delegate;
   public final Lazy badgeCardView$delegate;
   public final Lazy thumbnailView$delegate;
   public final Lazy iconCardView$delegate;
   public final Lazy iconView$delegate;
   public final Lazy overlayImageView$delegate;
   public final Lazy fallbackImageView$delegate;
   public final Lazy footerTextView$delegate;
   public final Lazy actionImageView$delegate;
   public final View itemView;
   /**
    * Last state applied by bind. It is null until the first bind, so the first call with a
    * non-null state always rebinds.
    */
   public ItemUiState state;

   public ItemViewHolder8(Context context, ViewGroup parent) {
      // With a non-null parent, View.inflate attaches the layout to parent and returns parent, so
      // itemView and every later findViewById search parent's hierarchy.
      this.itemView = View.inflate(context, LayoutRes.ITEM, parent);
      // The lambdas capture this but run only on the first getValue, so no view lookup happens
      // during construction.
      this.cardView$delegate = LazyKt.lazy(() -> cardView$lambda$0(this));
      this.titleView$delegate = LazyKt.lazy(() -> titleView$lambda$1(this));
      this.subtitleView$delegate = LazyKt.lazy(() -> subtitleView$lambda$2(this));
      this.priceView$delegate = LazyKt.lazy(() -> priceView$lambda$3(this));
      this.descriptionView$delegate = LazyKt.lazy(() -> descriptionView$lambda$4(this));
      this.badgeCardView$delegate = LazyKt.lazy(() -> badgeCardView$lambda$5(this));
      this.thumbnailView$delegate = LazyKt.lazy(() -> thumbnailView$lambda$6(this));
      this.iconCardView$delegate = LazyKt.lazy(() -> iconCardView$lambda$7(this));
      this.iconView$delegate = LazyKt.lazy(() -> iconView$lambda$8(this));
      this.overlayImageView$delegate = LazyKt.lazy(() -> overlayImageView$lambda$9(this));
      this.fallbackImageView$delegate = LazyKt.lazy(() -> fallbackImageView$lambda$10(this));
      this.footerTextView$delegate = LazyKt.lazy(() -> footerTextView$lambda$11(this));
      this.actionImageView$delegate = LazyKt.lazy(() -> actionImageView$lambda$12(this));
   }

   /**
    * Each lookup helper casts the findViewById result. A missing id yields null, which passes the
    * cast and is cached, while a view of another type throws ClassCastException on first access.
    */
   public static MaterialCardView cardView$lambda$0(ItemViewHolder8 holder) {
      return (MaterialCardView)holder.itemView.findViewById(ViewIds.CARD);
   }

   public static TextView titleView$lambda$1(ItemViewHolder8 holder) {
      return (TextView)holder.itemView.findViewById(ViewIds.TITLE);
   }

   public static TextView subtitleView$lambda$2(ItemViewHolder8 holder) {
      return (TextView)holder.itemView.findViewById(ViewIds.SUBTITLE);
   }

   public static TextView priceView$lambda$3(ItemViewHolder8 holder) {
      return (TextView)holder.itemView.findViewById(ViewIds.PRICE);
   }

   public static TextView descriptionView$lambda$4(ItemViewHolder8 holder) {
      return (TextView)holder.itemView.findViewById(ViewIds.DESCRIPTION);
   }

   public static MaterialCardView badgeCardView$lambda$5(ItemViewHolder8 holder) {
      return (MaterialCardView)holder.itemView.findViewById(ViewIds.BADGE_CARD);
   }

   public static ImageView thumbnailView$lambda$6(ItemViewHolder8 holder) {
      return (ImageView)holder.itemView.findViewById(ViewIds.THUMBNAIL);
   }

   public static MaterialCardView iconCardView$lambda$7(ItemViewHolder8 holder) {
      return (MaterialCardView)holder.itemView.findViewById(ViewIds.ICON_CARD);
   }

   public static ImageView iconView$lambda$8(ItemViewHolder8 holder) {
      return (ImageView)holder.itemView.findViewById(ViewIds.ICON);
   }

   public static ImageView overlayImageView$lambda$9(ItemViewHolder8 holder) {
      return (ImageView)holder.itemView.findViewById(ViewIds.OVERLAY_IMAGE);
   }

   public static ImageView fallbackImageView$lambda$10(ItemViewHolder8 holder) {
      return (ImageView)holder.itemView.findViewById(ViewIds.FALLBACK_IMAGE);
   }

   public static TextView footerTextView$lambda$11(ItemViewHolder8 holder) {
      return (TextView)holder.itemView.findViewById(ViewIds.FOOTER_TEXT);
   }

   public static ImageView actionImageView$lambda$12(ItemViewHolder8 holder) {
      return (ImageView)holder.itemView.findViewById(ViewIds.ACTION_IMAGE);
   }

   /**
    * Rebinds only when Intrinsics.areEqual reports the new state differs from the stored one; on the first call
    * the stored state is null.
    */
   public final void bind(ItemUiState state) {
      // A null argument on the very first call counts as unchanged and is skipped. A null argument
      // after an earlier bind passes this check and throws NullPointerException at the getters
      // below.
      if (!Intrinsics.areEqual(this.state, state)) {
         // The state is stored before the views are updated. If a binding throws, the holder still
         // treats this state as applied, and a later bind with an equal state does nothing.
         this.state = state;
         ViewBindings.bindCard(this.getCardView(), state.getCardVisibility());
         // Title, subtitle, price and description all receive the same getText() value; only the
         // footer has its own text.
         ViewBindings.bindText(this.getTitleView(), state.getText());
         ViewBindings.bindText(this.getSubtitleView(), state.getText());
         ViewBindings.bindText(this.getPriceView(), state.getText());
         ViewBindings.bindText(this.getDescriptionView(), state.getText());
         ViewBindings.bindText(this.getFooterTextView(), state.getFooter());
         ViewBindings.bindCard(this.getBadgeCardView(), state.getBadgeVisibility());
         // Thumbnail and icon both show getIconDrawable(), and the badge and icon cards both
         // follow getBadgeVisibility(). The fallback image takes getFallbackDrawable().
         ViewBindings.bindImage(this.getThumbnailView(), state.getIconDrawable());
         ViewBindings.bindCard(this.getIconCardView(), state.getBadgeVisibility());
         ViewBindings.bindImage(this.getIconView(), state.getIconDrawable());
         ViewBindings.bindImage(this.getFallbackImage(), state.getFallbackDrawable());
      }
   }

   /**
    * Each getter forces its delegate. The first call performs the lookup, and later calls return
    * that same cached view even if itemView's children change.
    */
   public final MaterialCardView getCardView() {
      return (MaterialCardView)this.cardView$delegate.getValue();
   }

   public final TextView getTitleView() {
      return (TextView)this.titleView$delegate.getValue();
   }

   public final TextView getSubtitleView() {
      return (TextView)this.subtitleView$delegate.getValue();
   }

   public final TextView getPriceView() {
      return (TextView)this.priceView$delegate.getValue();
   }

   public final TextView getDescriptionView() {
      return (TextView)this.descriptionView$delegate.getValue();
   }

   public final MaterialCardView getBadgeCardView() {
      return (MaterialCardView)this.badgeCardView$delegate.getValue();
   }

   public final ImageView getThumbnailView() {
      return (ImageView)this.thumbnailView$delegate.getValue();
   }

   public final MaterialCardView getIconCardView() {
      return (MaterialCardView)this.iconCardView$delegate.getValue();
   }

   public final ImageView getIconView() {
      return (ImageView)this.iconView$delegate.getValue();
   }

   public final ImageView getOverlayImage() {
      return (ImageView)this.overlayImageView$delegate.getValue();
   }

   public final ImageView getActionImage() {
      return (ImageView)this.actionImageView$delegate.getValue();
   }

   public final ImageView getFallbackImage() {
      return (ImageView)this.fallbackImageView$delegate.getValue();
   }

   public final TextView getFooterTextView() {
      return (TextView)this.footerTextView$delegate.getValue();
   }
}
