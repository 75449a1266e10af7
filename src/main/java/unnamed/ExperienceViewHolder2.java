/*
 * Renders one feed card for a CaptureItem: title, avatar, metadata text, a description with a
 * read-more link, images laid out by count, like and share controls, and a closed state that
 * removes interactions. The constructor sizes the image cards once from the system screen width.
 * bind() then themes the views through applyTheme, fills them, and wires click listeners that read
 * the bound item at click time. Like state lives in the item itself: toggleLike flips it and
 * redraws through bindLikeState, driven by taps on the like row or by matching ids from
 * observeExperienceId.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.zenvevex.belrotro.explore.views.customview.CircleImageView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.image.ImageAdapter;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class ExperienceViewHolder2 extends ItemViewHolder2 {
    public final TextView titleView;
    public final TextView subtitleView;
    public final CircleImageView avatarView;
    public final ImageView thumbnailView;
    public final ConstraintLayout rootLayout;
    public final LinearLayout actionRow;

    public final ImageView likeIcon;
    public final TextView likeCount;
    public final ImageView shareIcon;

    public final TextView descriptionView;
    public final TextView priceView;
    public final TextView ratingView;
    public final TextView addressView;
    public final ViewGroup commentContainer;
    public final ViewGroup detailsContainer;
    public final TextView hoursView;
    public final TextView phoneView;
    public final CardView primaryImageCard;
    public final CardView secondaryImageCard;
    public final CardView tertiaryImageCard;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final ImageView tertiaryImage;
    public final ShimmerFrameLayout primaryShimmer;
    public final ShimmerFrameLayout secondaryShimmer;
    public final ShimmerFrameLayout tertiaryShimmer;
    public final RecyclerView imageList;
    public final ImageView commentIcon;
    public final View closedBanner;
    /**
     * Holds a new adapter only after a bind with three or more images; the zero-, one- and
     * two-image paths set it to null. applyTheme and bindClickListeners test it before use.
     */
    public ImageAdapter adapter;
    /**
     * Last bound item. The observeExperienceId callback reads it when an id arrives, not when the
     * subscription is made.
     */
    public CaptureItem experience;
    /**
     * Set by applyTheme and read by badgeColor, so the like tint follows the current theme.
     */
    public boolean selected;
    public final wn3 disposables;

    /**
     * Uses the whole display width from the system resources, not the width of the parent list.
     */
    private int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public ExperienceViewHolder2(View itemView, ClickListener clickListener) {
        super(itemView, clickListener);

        rootLayout = itemView.findViewById(ViewIds.root);
        titleView = itemView.findViewById(ViewIds.title);
        subtitleView = itemView.findViewById(ViewIds.subtitle);
        avatarView = itemView.findViewById(ViewIds.avatar);
        thumbnailView = itemView.findViewById(ViewIds.thumbnail);
        likeIcon = itemView.findViewById(ViewIds.likeIcon);
        likeCount = itemView.findViewById(ViewIds.likeCount);
        shareIcon = itemView.findViewById(ViewIds.share);
        actionRow = itemView.findViewById(ViewIds.likeContainer);

        descriptionView = itemView.findViewById(ViewIds.description);
        ratingView = itemView.findViewById(ViewIds.rating);
        priceView = itemView.findViewById(ViewIds.price);
        addressView = itemView.findViewById(ViewIds.address);
        commentContainer = itemView.findViewById(ViewIds.commentContainer);
        detailsContainer = itemView.findViewById(ViewIds.details);
        hoursView = itemView.findViewById(ViewIds.hours);
        phoneView = itemView.findViewById(ViewIds.phone);
        primaryImageCard = itemView.findViewById(ViewIds.primaryImageCard);
        secondaryImageCard = itemView.findViewById(ViewIds.secondaryImageCard);
        tertiaryImageCard = itemView.findViewById(ViewIds.tertiaryImageCard);
        primaryImage = itemView.findViewById(ViewIds.primaryImage);
        secondaryImage = itemView.findViewById(ViewIds.secondaryImage);
        tertiaryImage = itemView.findViewById(ViewIds.tertiaryImage);
        primaryShimmer = itemView.findViewById(ViewIds.primaryShimmer);
        secondaryShimmer = itemView.findViewById(ViewIds.secondaryShimmer);
        tertiaryShimmer = itemView.findViewById(ViewIds.tertiaryShimmer);
        imageList = itemView.findViewById(ViewIds.imageList);
        commentIcon = itemView.findViewById(ViewIds.commentIcon);

        closedBanner = itemView.findViewById(ViewIds.closedBanner);

        // The third argument, true, makes the horizontal image list lay out in reverse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, true);
        linearLayoutManager.M2(3);
        linearLayoutManager.O2(false);
        imageList.setLayoutManager(linearLayoutManager);
        // If dpToPx turns 48 dp into 132 px on a 1080 px screen, the wide card is 948 px wide and
        // (int)(948 * 0.41025642) = 388 px tall.
        final int margin64 = DensityUtils.dpToPx(itemView.getContext(), 48);
        final int availableWidth = screenWidth() - margin64;
        // At the same scale, 52 dp is 143 px, so each smaller card is (1080 - 143) / 2 = 468 px
        // wide (integer division) and (int)(468 * 0.65789473) = 307 px tall.
        final int margin12 = DensityUtils.dpToPx(itemView.getContext(), 52);
        final int availableWidth2 = (screenWidth() - margin12) / 2;

        final int largEditWidth = availableWidth;
        final int largEditHeight = (int) (largEditWidth * 0.41025642F);
        primaryImageCard.getLayoutParams().width = largEditWidth;
        primaryImageCard.getLayoutParams().height = largEditHeight;

        // The secondary and tertiary cards get the same size, so the two-image layout shows them
        // at equal dimensions.
        final int smallEditWidth = availableWidth2;
        final int smallEditHeight = (int) (smallEditWidth * 0.65789473F);
        secondaryImageCard.getLayoutParams().width = smallEditWidth;
        secondaryImageCard.getLayoutParams().height = smallEditHeight;

        tertiaryImageCard.getLayoutParams().width = smallEditWidth;
        tertiaryImageCard.getLayoutParams().height = smallEditHeight;

        disposables = new wn3();
    }

    /**
     * Switches every themed view between the dark palette (isSelected true) and the light one. It
     * stores the flag for badgeColor and passes it to the image adapter if one exists. In bind it
     * runs before the new item's adapter is created, so that adapter gets the flag through its
     * constructor instead.
     */
    private void applyTheme(boolean isSelected) {
        this.selected = isSelected;
        final ImageAdapter adapter = this.adapter;
        if (adapter != null) adapter.setSelected(isSelected);

        if (isSelected) {
            primaryImageCard.setCardBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundDark));
            secondaryImageCard.setCardBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundDark));
            tertiaryImageCard.setCardBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundDark));
            rootLayout.setBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundDark));

            titleView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundLight));
            subtitleView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondaryDark));
            descriptionView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundLight));
            phoneView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondaryDark));

            likeCount.setTextColor(ColorResources.c(itemView.getContext(), android.R.color.white));
            shareIcon.setColorFilter(ColorResources.c(itemView.getContext(), android.R.color.white));

            priceView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundLight));
            hoursView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondaryDark));
            ratingView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondaryDark));
            addressView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondaryDark));

            commentContainer.setBackground(ColorResources.e(itemView.getContext(), DrawableIds.commentBackgroundDark));

            commentIcon.setColorFilter(ColorResources.c(itemView.getContext(), ColorIds.iconTintDark), PorterDuff.Mode.SRC_IN);

            closedBanner.setBackground(ColorResources.e(itemView.getContext(), DrawableIds.closedBackgroundDark));


        } else {
            primaryImageCard.setCardBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundLight));
            secondaryImageCard.setCardBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundLight));
            tertiaryImageCard.setCardBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundLight));
            rootLayout.setBackgroundColor(ColorResources.c(itemView.getContext(), ColorIds.backgroundLight));

            titleView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textPrimary));
            subtitleView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondary));
            descriptionView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textPrimary));
            phoneView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondary));

            likeCount.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textPrimary));
            shareIcon.setColorFilter(ColorResources.c(itemView.getContext(), ColorIds.textPrimary));

            priceView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textPrimary));
            hoursView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondary));
            ratingView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondary));
            addressView.setTextColor(ColorResources.c(itemView.getContext(), ColorIds.textSecondary));

            commentContainer.setBackground(ColorResources.e(itemView.getContext(), DrawableIds.commentBackground));

            commentIcon.setColorFilter(ColorResources.c(itemView.getContext(), ColorIds.iconTint), PorterDuff.Mode.SRC_IN);

            closedBanner.setBackground(ColorResources.e(itemView.getContext(), DrawableIds.closedBackground));

        }
    }

    /**
     * Toggles the like locally when an emitted id equals the bound item's source id. likeHandler
     * is not called here, so only the item and its views change. Errors are printed, not rethrown.
     * The subscription goes to disposables, on which unbind later calls e().
     */
    @Override
    public void observeExperienceId(Observable<String> experienceId) {
        disposables.b(experienceId
                .K(AndroidSchedulers.mainThread())
                .Y(id -> {
                    // Reads experience at emission time, so an id that arrives after a rebind acts
                    // on the newly bound item.
                    if (experience.getSource() != null && experience.getSource().getId() != null &&
                            experience.getSource().getId().equals(id)) {
                        toggleLike(experience);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Fills every view for the item and decides its layout. Theming, data, then listeners is the
     * order the later steps depend on.
     */
    @Override
    public void bind(FeedItem item, int position, boolean isSelected, PublishSubject<String> signal, PublishSubject<TopCategoriesHolder.SearchOption> selectedSearchOptions, FeedCallbacks.ActionHandlers handlers) {
        super.bind(item, position, isSelected, signal, selectedSearchOptions, handlers);
        final int maxRecycledViews = 10;
        // The nested image list takes its pool from getViewPool, with 10 as the limit argument.
        imageList.setRecycledViewPool(getViewPool(maxRecycledViews));
        // Theme goes first because badgeColor, reached later through bindLikeState, reads the
        // selected field that this call sets.
        applyTheme(isSelected);
        // Assumes the feed item's data is a CaptureItem; any other type throws ClassCastException
        // here.
        this.experience = (CaptureItem) item.getData();
        final CaptureItem poi = this.experience;
        if (poi.getMetadata() != null) {
            priceView.setText(poi.getMetadata().getPrice());
            // Puts the metadata icon on priceView at 18 dp.
            DensityUtils.setIconFromUrl(poi.getMetadata().getIconUrl(), itemView.getContext(), priceView, DensityUtils.dpToPx(itemView.getContext(), 18));
            hoursView.setText(poi.getMetadata().getHours());
            addressView.setText(poi.getMetadata().getAddress());
            ratingView.setText(poi.getMetadata().getRating());
        }
        if (poi.getSource() != null) {
            phoneView.setText(poi.getSource().getPhone());
        }
        if (poi.getThumbnail() != null) {
            titleView.setText(poi.getThumbnail().getName());
            subtitleView.setText(poi.getThumbnail().getSubtitle());
            final int placeholder;
            // The placeholder follows the theme, so a pending or failed avatar load matches a dark
            // or light card.
            if (isSelected) placeholder = DrawableIds.avatarPlaceholderDark;
            else placeholder = DrawableIds.avatarPlaceholder;
            GlideImageLoader.createHolder().load(poi.getThumbnail().getAvatarUrl())
                    .placeholder(placeholder)
                    .error(placeholder).into(avatarView);
            GlideImageLoader.createHolder().load(poi.getThumbnail().getThumbnailUrl()).into(thumbnailView);
        }
        // hoursView is made visible on every bind, whether or not metadata exists.
        hoursView.setVisibility(View.VISIBLE);
        // The description is hidden when the source or its text is null. Otherwise addReadMore
        // gets 2, the "more" string, the link colour and the regular font before the text is set.
        if (poi.getSource() == null || poi.getSource().getDescription() == null) {
            descriptionView.setVisibility(View.GONE);
        } else {
            DensityUtils.addReadMore(descriptionView,
                    2,
                    itemView.getContext().getString(StringIds.more),
                    ColorResources.c(itemView.getContext(), ColorIds.link),
                    FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.REGULAR_FD), true);
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(poi.getSource().getDescription());
        }
        // The closed state comes from the item's own isSelected(), not from the isSelected
        // parameter, which only picks the theme.
        final boolean isClosed = poi.isSelected();
        // Layout is picked by image count: none (or null metadata or list) hides every image view,
        // one uses the wide primary card, two use the secondary and tertiary cards, and three or
        // more use the scrolling list.
        if (poi.getMetadata() == null || poi.getMetadata().getImages() == null || poi.getMetadata().getImages().isEmpty()) {
            primaryImageCard.setVisibility(View.GONE);
            secondaryImageCard.setVisibility(View.GONE);
            tertiaryImageCard.setVisibility(View.GONE);
            imageList.setVisibility(View.GONE);
            this.adapter = null;

        } else {
            if (poi.getMetadata().getImages().size() == 1) {
                primaryImageCard.setVisibility(View.VISIBLE);
                secondaryImageCard.setVisibility(View.GONE);
                tertiaryImageCard.setVisibility(View.GONE);
                imageList.setVisibility(View.GONE);
                this.adapter = null;
                GlideImageLoader.createHolder().load(poi.getMetadata().getImages().get(0).getUrl())
                        .placeholder(DrawableIds.imagePlaceholder)
                        .error(DrawableIds.imagePlaceholder).shimmer(primaryShimmer)
                        .onStart(() -> {
                            // While loading, the image is INVISIBLE, so it keeps its space in the
                            // card, and the shimmer runs in its place.
                            primaryImage.setVisibility(View.INVISIBLE);
                            primaryShimmer.setVisibility(View.VISIBLE);
                            primaryShimmer.startShimmer();
                        })
                        .transform(new go2())
                        .transform(new kqh(DensityUtils.dpToPx(itemView.getContext(), 8)))
                        .into(primaryImage);
            } else if (poi.getMetadata().getImages().size() == 2) {
                primaryImageCard.setVisibility(View.GONE);
                secondaryImageCard.setVisibility(View.VISIBLE);
                tertiaryImageCard.setVisibility(View.VISIBLE);
                imageList.setVisibility(View.GONE);
                this.adapter = null;
                // The first image fills the secondary card and the second fills the tertiary card.
                // Both use the same placeholder, shimmer and transform chain as the single-image
                // case.
                GlideImageLoader.createHolder().load(poi.getMetadata().getImages().get(0).getUrl())
                        .placeholder(DrawableIds.imagePlaceholder)
                        .error(DrawableIds.imagePlaceholder).shimmer(secondaryShimmer)
                        .onStart(() -> {
                            secondaryImage.setVisibility(View.INVISIBLE);
                            secondaryShimmer.setVisibility(View.VISIBLE);
                            secondaryShimmer.startShimmer();
                        })
                        .transform(new go2())
                        .transform(new kqh(DensityUtils.dpToPx(itemView.getContext(), 8)))
                        .into(secondaryImage);

                GlideImageLoader.createHolder().load(poi.getMetadata().getImages().get(1).getUrl())
                        .placeholder(DrawableIds.imagePlaceholder)
                        .error(DrawableIds.imagePlaceholder).shimmer(tertiaryShimmer)
                        .onStart(() -> {
                            tertiaryImage.setVisibility(View.INVISIBLE);
                            tertiaryShimmer.setVisibility(View.VISIBLE);
                            tertiaryShimmer.startShimmer();
                        })
                        .transform(new go2())
                        .transform(new kqh(DensityUtils.dpToPx(itemView.getContext(), 8)))
                        .into(tertiaryImage);

            } else {
                primaryImageCard.setVisibility(View.GONE);
                secondaryImageCard.setVisibility(View.GONE);
                tertiaryImageCard.setVisibility(View.GONE);

                imageList.setVisibility(View.VISIBLE);
                // A new adapter is built on every bind with the current theme flag. Its click
                // wiring happens later in bindClickListeners.
                this.adapter = new ImageAdapter(poi.getMetadata().getImages(), isSelected);
                imageList.setAdapter(adapter);
            }
        }
        // Like and share are drawn before the closed check because the closed branch then hides
        // the like views. In the reverse order, bindLikeState would show them again.
        bindLikeState(poi);
        bindShareButton(poi);
        // Closed cards hide comments and likes, show the banner, and drop every image click
        // listener, including the adapter's.
        if (isClosed) {
            commentContainer.setVisibility(View.GONE);
            likeIcon.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);
            closedBanner.setVisibility(View.VISIBLE);
            primaryImageCard.setOnClickListener(null);
            secondaryImageCard.setOnClickListener(null);
            tertiaryImageCard.setOnClickListener(null);
            if (this.adapter != null) this.adapter.setOnImageClickListener(null);
        } else {
            commentContainer.setVisibility(View.VISIBLE);
            closedBanner.setVisibility(View.GONE);
            // Open cards get fresh image listeners; this needs this.adapter to have been set in
            // the image branch above.
            bindClickListeners(poi, handlers);
        }
        // The tracker and poiListener are static fields on ExploreCallbacks and are checked for
        // null only when tapped.
        detailsContainer.setOnClickListener(v -> {
            if (ExploreCallbacks.tracker != null) {
                if (poi.getThumbnail() != null)
                    ExploreCallbacks.tracker.open(poi.getThumbnail().getId(), "explore_experience");
            }
        });
        // A comment tap sends the item built from the metadata, plus an analytics event with
        // action "POI".
        commentContainer.setOnClickListener(v -> {
            if (handlers != null) {
                if (handlers.clickHandler != null) {
                    handlers.clickHandler.onClick(
                            Item2.fromMetadata(poi.getMetadata()),
                            buildAnalyticsEvent(poi, "POI", null));
                }
            }
        });
        rootLayout.setOnClickListener(v -> {
            if (ExploreCallbacks.poiListener != null) ExploreCallbacks.poiListener.open(MapItemMapper.map(poi));
        });
        // A like tap needs handlers, likeHandler, the source, its id, the like and its enabled
        // flag; level is checked inside toggleLike. Because toggleLike runs first, onLike receives
        // the new enabled value, such as true right after liking.
        actionRow.setOnClickListener(v -> {
            if (handlers == null) return;
            if (handlers.likeHandler == null) return;
            if (poi.getSource() == null) return;
            if (poi.getSource().getId() == null) return;
            if (poi.getSource().getLike() == null) return;
            if (poi.getSource().getLike().getEnabled() == null) return;

            toggleLike(poi);
            handlers.likeHandler.onLike(poi.getSource().getId(), poi.getSource().getLike().getEnabled());
        });
        // The icon shows whenever an owner exists, but a tap does nothing when that owner has no
        // share text.
        shareIcon.setOnClickListener(v -> {
            if (poi.getOwner() == null) return;
            if (poi.getOwner().getShareText() == null) return;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, poi.getOwner().getShareText());
            sendIntent.setType("text/plain");
            // Wraps the plain-text ACTION_SEND intent in a chooser titled from
            // StringIds.shareTitle and starts it from the item view's context.
            Intent shareIntent = Intent.createChooser(sendIntent, itemView.getContext().getString(StringIds.shareTitle));
            itemView.getContext().startActivity(shareIntent);
        });

        // Pairs with detachList in unbind.
        attachList(imageList);
    }

    /**
     * Undoes bind's list attachment and calls e() on disposables, which holds the
     * observeExperienceId subscription.
     */
    @Override
    public void unbind() {
        super.unbind();
        detachList(imageList);
        disposables.e();
    }

    /**
     * When previous is given, its values seed the builder, and then title, position from l() and
     * action overwrite them. The category is always "COMMENT EXPERIENCE", and the image and
     * description flags are stored as the strings "true" or "false".
     */
    public final AnalyticsEvent buildAnalyticsEvent(CaptureItem item, String action, AnalyticsEvent previous) {
        final InfoBuilder builder = previous != null ?
                new InfoBuilder(previous).setTitle(item.getTitle()).setPosition(l()).setAction(action) :
                new InfoBuilder().setTitle(item.getTitle()).setPosition(l()).setAction(action);
        final String message = "COMMENT EXPERIENCE";
        builder.setCategory(message);
        // Looks only at the adapter currently set on imageList and its j() value, not at the
        // item's image count. The one- and two-image layouts set no new adapter there.
        final boolean showImage = imageList.getAdapter() != null && imageList.getAdapter().j() > 0;
        builder.setHasImage(String.valueOf(showImage));
        // An empty description counts as absent here, while bind only checks for null.
        final boolean showDescription = item.getSource() != null && item.getSource().getDescription() != null && !item.getSource().getDescription().isEmpty();
        builder.setHasDescription(String.valueOf(showDescription));
        return builder.build();
    }

    /**
     * A liked state always uses likeActive. Otherwise the tint is white on the dark theme and
     * textPrimary on the light one, chosen by the selected field.
     */
    public final int badgeColor(boolean active) {
        if (selected) {
            return ColorResources.c(
                    itemView.getContext(),
                    active ? ColorIds.likeActive : android.R.color.white
            );
        }
        return ColorResources.c(
                itemView.getContext(),
                active ? ColorIds.likeActive : ColorIds.textPrimary
        );
    }

    /**
     * Hides both like views when the source, like, enabled flag or level is null. Otherwise it
     * shows the filled or outline icon tinted through badgeColor.
     */
    public final void bindLikeState(CaptureItem poi) {
        if (poi.getSource() == null
                || poi.getSource().getLike() == null
                || poi.getSource().getLike().getEnabled() == null
                || poi.getSource().getLike().getLevel() == null) {

            likeIcon.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);
            return;
        }

        likeIcon.setVisibility(View.VISIBLE);
        likeCount.setVisibility(View.VISIBLE);

        final boolean isLiked = poi.getSource().getLike().getEnabled();
        final int levelCount = poi.getSource().getLike().getLevel();

        likeIcon.setImageResource(
                isLiked ? DrawableIds.likeFilled : DrawableIds.likeOutline
        );

        likeIcon.setColorFilter(badgeColor(isLiked));
        // A level of 0 or below shows an empty label: level 0 gives "" and level 3 gives "3".
        likeCount.setText(levelCount > 0 ? String.valueOf(levelCount) : "");
    }

    /**
     * Shows the icon whenever an owner exists, regardless of share text.
     */
    public final void bindShareButton(CaptureItem poi) {
        if (poi.getOwner() == null) {
            shareIcon.setVisibility(View.GONE);
            return;
        }
        shareIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Each listener re-checks handlers and images at tap time, so missing data just ignores the
     * tap. The primary and secondary cards open the images at index 0 and the tertiary card at 1,
     * matching what they show. List taps pass their own index and the adapter's previous event,
     * with action "EXPERIENCE IMAGE_" plus the index.
     */
    public final void bindClickListeners(CaptureItem item, FeedCallbacks.ActionHandlers handlers) {

        primaryImageCard.setOnClickListener(v -> {
            if (handlers == null || handlers.imageHandler == null) return;

            if (item.getMetadata() == null || item.getMetadata().getImages() == null) return;

            handlers.imageHandler.onImageClick(
                    null,
                    item.getMetadata().getImages(),
                    0,
                    buildAnalyticsEvent(item, "EXPERIENCE IMAGE", null)
            );
        });
        secondaryImageCard.setOnClickListener(v -> {
            if (handlers == null || handlers.imageHandler == null) return;

            if (item.getMetadata() == null || item.getMetadata().getImages() == null) return;

            handlers.imageHandler.onImageClick(
                    null,
                    item.getMetadata().getImages(),
                    0,
                    buildAnalyticsEvent(item, "EXPERIENCE IMAGE", null)
            );
        });
        tertiaryImageCard.setOnClickListener(v -> {
            if (handlers == null || handlers.imageHandler == null) return;

            if (item.getMetadata() == null || item.getMetadata().getImages() == null) return;

            handlers.imageHandler.onImageClick(
                    null,
                    item.getMetadata().getImages(),
                    1,
                    buildAnalyticsEvent(item, "EXPERIENCE IMAGE", null)
            );
        });
        // Only the three-or-more layout has an adapter; in the other layouts no list listener is
        // set.
        if (adapter != null) {
            adapter.setOnImageClickListener((idx, prev) -> {
                if (handlers == null || handlers.imageHandler == null) return;
                if (item.getMetadata() == null || item.getMetadata().getImages() == null) return;
                handlers.imageHandler.onImageClick(
                        null,
                        item.getMetadata().getImages(),
                        idx,
                        buildAnalyticsEvent(item, "EXPERIENCE IMAGE_" + idx, prev)
                );
            });
        }

    }

    /**
     * Uses the same null guard as bindLikeState, so incomplete like data is left as it is. Enabled
     * with level 5 becomes disabled with 4; disabled with 0 becomes enabled with 1; then the views
     * are redrawn.
     */
    public final void toggleLike(CaptureItem poi) {
        if (poi.getSource() == null
                || poi.getSource().getLike() == null
                || poi.getSource().getLike().getEnabled() == null
                || poi.getSource().getLike().getLevel() == null) {
            return;
        }

        boolean isLiked = poi.getSource().getLike().getEnabled();
        int levelCount = poi.getSource().getLike().getLevel();
        // Unliking at level 0 gives -1, which bindLikeState shows as an empty label.
        poi.getSource().getLike().setLevel(isLiked ? levelCount - 1 : levelCount + 1);
        poi.getSource().getLike().setEnabled(!isLiked);
        bindLikeState(poi);
    }


}
