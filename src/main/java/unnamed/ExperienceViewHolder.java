/*
 * Binds one experience feed item to a card and routes taps from that card to callbacks, routers
 * and intents. bind stores the item, dark-mode flag and callbacks in fields, then runs bind steps
 * that theme the card and fill its views. Every later click handler reads those fields. Likes are
 * kept locally: toggleLike flips the counter and redraws it, either from a count tap or from a
 * slug pushed through subscribeRefresh. unbind calls e on the disposable container and unregisters
 * the photo list.
 */
package unnamed;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.explore.views.customview.CircleImageView;
import org.zenvevex.belrotro.explore.views.utils.FractionLinearLayoutManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public final class ExperienceViewHolder
    extends ItemViewHolder {

  public static final Companion COMPANION = new Companion(null);

  public final ConstraintLayout rootLayout;
  public final TextView titleView;
  public final TextView subtitleView;
  public final CircleImageView avatarView;
  public final ImageView thumbnailView;
  public final RecyclerView photosRecycler;
  public final TextView descriptionView;
  public final TextView infoView;
  public final ImageView shareButton;
  public final TextView countView;

  public final View poiButton;
  public final TextView headerTitleView;
  public final TextView detailTwoView;
  public final TextView detailOneView;
  public final TextView detailThreeView;
  public final ImageView bookmarkView;
  public final View bottomBar;

  /**
   * Set by bind. Every handler dereferences it, so any handler reached before bind would throw
   * NullPointerException.
   */
  public ExperienceModel experience;
  public boolean isDarkMode;
  /**
   * May be null. Each method that uses it checks both this object and the handler it needs.
   */
  public ExploreCallbacks.ActionHandlers callbacks;

  /**
   * subscribeRefresh adds its subscription here, and unbind calls e on the same object.
   */
  public final wn3 disposables;

  /**
   * Each view is looked up once. The casts fail with ClassCastException if the layout holds a
   * different view type under one of these ids.
   */
  public ExperienceViewHolder(View view, ClickListener clickListener) {
    super(view, clickListener);

    this.rootLayout = (ConstraintLayout) findView(ViewIds.rootLayout);
    this.titleView = (TextView) findView(ViewIds.titleView);
    this.subtitleView = (TextView) findView(ViewIds.subtitleView);
    this.avatarView = (CircleImageView) findView(ViewIds.avatarView);
    this.thumbnailView = (ImageView) findView(ViewIds.thumbnailView);
    this.photosRecycler = (RecyclerView) findView(ViewIds.photosRecycler);
    this.descriptionView = (TextView) findView(ViewIds.descriptionView);
    this.infoView = (TextView) findView(ViewIds.infoView);
    this.shareButton = (ImageView) findView(ViewIds.shareButton);
    this.countView = (TextView) findView(ViewIds.countView);
    this.poiButton = findView(ViewIds.poiButton);
    this.headerTitleView = (TextView) findView(ViewIds.headerTitleView);
    this.detailTwoView = (TextView) findView(ViewIds.detailTwoView);
    this.detailOneView = (TextView) findView(ViewIds.detailOneView);
    this.detailThreeView = (TextView) findView(ViewIds.detailThreeView);
    this.bookmarkView = (ImageView) findView(ViewIds.bookmarkView);
    this.bottomBar = findView(ViewIds.bottomBar);

    this.disposables = new wn3();
  }

  /**
   * These static forwarders are the targets of the click lambdas set up below. The avatar,
   * thumbnail, title and subtitle taps all end in openExperience.
   */
  public static void onRootClick(ExperienceViewHolder holder, View view) {
    holder.openMap();
  }

  public static void onPoiButtonClick(ExperienceViewHolder holder, View view) {
    holder.openPoi();
  }

  public static void onCountClick(ExperienceViewHolder holder, View view) {
    holder.onContributeClick();
  }

  public static final void onPhotoItemClick(ExperienceViewHolder holder, int position, AnalyticsEvent event) {
    holder.onPhotoSelected(position, event);
  }

  public static final void onShareClick(ExperienceViewHolder holder, View view) {
    holder.shareExperience();
  }

  public static void onAvatarClick(ExperienceViewHolder holder, View view) {
    holder.openExperience();
  }

  public static void onThumbnailClick(ExperienceViewHolder holder, View view) {
    holder.openExperience();
  }

  public static void onTitleClick(ExperienceViewHolder holder, View view) {
    holder.openExperience();
  }

  public static void onSubtitleClick(ExperienceViewHolder holder, View view) {
    holder.openExperience();
  }

  /**
   * These two pass a stream value on to a Function1, so the lambdas built in subscribeRefresh can
   * act as the stream callbacks.
   */
  public static void forwardError(Function1 function, Object value) {
    function.a(value);
  }

  public static void forwardNext(Function1 function, Object value) {
    function.a(value);
  }

  /**
   * Acts only when the current experience has details and a non-null slug equal to triggerSlug,
   * and then flips the like through toggleLike. For example, with slug "a", a trigger of "a" moves
   * the counter by one and a trigger of "b" leaves it alone. holder.experience is read without a
   * check, so bind must come first. Every path returns Unit.INSTANCE to fit the Function1
   * signature.
   */
  public static Unit refreshIfMatches(ExperienceViewHolder holder, String triggerSlug) {
    ExperienceModel dataModel = holder.experience;
    if (dataModel.getDetails() == null) {
      return Unit.INSTANCE;
    }

    ExperienceModel dataModel2 = holder.experience;
    if (dataModel2.getDetails().getSlug() == null) {
      return Unit.INSTANCE;
    }

    ExperienceModel dataModel3 = holder.experience;
    if (!Intrinsics.areEqual(dataModel3.getDetails().getSlug(), triggerSlug)) {
      return Unit.INSTANCE;
    }

    ExperienceModel dataModel4 = holder.experience;
    holder.toggleLike(dataModel4);
    return Unit.INSTANCE;
  }

  /**
   * Used as the stream error callback. It prints the trace and returns Unit so the subscription
   * still gets a Function1 result.
   */
  public static Unit logError(Throwable error) {
    error.printStackTrace();
    return Unit.INSTANCE;
  }

  @Override
  public void bind(
      FeedItem item,
      int position,
      boolean isDarkMode,
      PublishSubject<String> searchQuery,
      PublishSubject<SearchFilter.SearchOption> selectedOption,
      ExploreCallbacks.ActionHandlers callbacks
  ) {
    super.bind(item, position, isDarkMode, searchQuery, selectedOption, callbacks);
    // These fields are stored before any bind step, because every step reads them.
    this.isDarkMode = isDarkMode;
    this.experience = (ExperienceModel) item.getData();
    this.callbacks = callbacks;
    // applyTheme runs before the content steps. bindActionState runs after bindCount and
    // bindDetails so that, for a disabled experience, it hides the countView and poiButton those
    // steps may have just made visible.
    applyTheme();
    bindHeader();
    bindPhotos();
    bindDescription();
    bindInfo();
    bindShare();
    bindCount();
    bindDetails();
    bindActionState();
    // Registration happens after bindPhotos has set the adapter and layout manager. unbind undoes
    // it.
    registerRecycler(photosRecycler);
  }

  @Override
  public void unbind() {
    // Unbinding does not reset the fields, so the next bind overwrites them.
    disposables.e();
    unregisterRecycler(photosRecycler);
  }

  /**
   * bindPhotos calls this on every bind with photos, so the photo list gets a new manager each
   * time.
   */
  public final RecyclerView.LayoutManager createLayoutManager() {
    FractionLinearLayoutManager layoutManager = new FractionLinearLayoutManager(
        itemView.getContext(),
        0,
        false,
        0.8333333f,
        1.0f);
    layoutManager.M2(3);
    layoutManager.O2(false);
    return layoutManager;
  }

  /**
   * Copies existingEvent into the builder when one is given, otherwise starts empty. It then sets
   * source as the tag, "EXPERIENCE" as the board, and two flags as the strings "true" or "false".
   * For example, two photos with an empty description give hardware "true" and product "false".
   * getPhotos, getDetails and getDescription are null-checked here.
   */
  public final AnalyticsEvent buildEventParams(String source, AnalyticsEvent existingEvent) {
    InfoBuilder infoBuilder = (existingEvent != null)
        ? new InfoBuilder(existingEvent)
        : new InfoBuilder();
    boolean hasPhotos = experience.getPhotos() != null
        && !experience.getPhotos().isEmpty();
    boolean hasDetails = experience.getDetails() != null
        && experience.getDetails().getDescription() != null
        && experience.getDetails().getDescription().length() > 0;

    return infoBuilder
        .setModel(experience.getModelName())
        .setBuildNumber(getTrackingId())
        .setTag(source)
        .setBoard("EXPERIENCE")
        .setHardware(String.valueOf(hasPhotos))
        .setProduct(String.valueOf(hasDetails))
        .build();
  }

  public final <T extends View> T findView(int viewId) {
    return itemView.findViewById(viewId);
  }

  /**
   * Needs details, counter and a non-null enabled flag, because unboxing null would throw.
   * bindCount calls this only when hasEnabledState is true. A liked item gets the filled icon and
   * the tint from resolveTint.
   */
  public final Drawable buildLikeIcon() {
    Boolean enabled = experience.getDetails()
        .getCounter()
        .getEnabled();
    Drawable icon = hfh.f(
        itemView.getResources(),
        enabled.booleanValue() ? DrawableIds.likeFilled : DrawableIds.likeOutline,
        null);
    // hfh.f may return null, so the tint is applied only to a real drawable.
    if (icon != null) {
      icon.setTint(resolveTint(enabled));
    }
    return icon;
  }

  /**
   * The liked state uses likedTint in both modes. Otherwise the tint is white in dark mode and
   * primaryTextLight in light mode.
   */
  private final int resolveTint(boolean enabled) {
    if (isDarkMode) {
      return ContextCompat.getColor(itemView.getContext(), enabled ? ColorIds.likedTint : android.R.color.white);
    }

    return ContextCompat.getColor(itemView.getContext(), enabled ? ColorIds.likedTint : ColorIds.primaryTextLight);
  }

  /**
   * Both branches set the same set of views, so a holder reused after a mode change is fully
   * repainted. The bookmark uses SRC_IN, which fills its opaque pixels with the tint colour.
   */
  public final void applyTheme() {
    if (isDarkMode) {
      rootLayout.setBackgroundColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.darkSurface));
      titleView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.lightSurface));
      subtitleView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
      descriptionView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.lightSurface));
      infoView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
      countView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), android.R.color.white));
      shareButton.setColorFilter(
          ContextCompat.getColor(itemView.getContext(), android.R.color.white));
      headerTitleView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.lightSurface));
      detailOneView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
      detailTwoView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
      detailThreeView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextDark));
      bookmarkView.setColorFilter(
          ContextCompat.getColor(itemView.getContext(), ColorIds.bookmarkTintDark),
          PorterDuff.Mode.SRC_IN);
      poiButton.setBackground(
          ContextCompat.getDrawable(itemView.getContext(), DrawableIds.poiBackgroundDark));
      bottomBar.setBackground(
          ContextCompat.getDrawable(itemView.getContext(), DrawableIds.bottomBarDark));
    } else {
      rootLayout.setBackgroundColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.lightSurface));
      titleView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.primaryTextLight));
      subtitleView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextLight));
      descriptionView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.primaryTextLight));
      infoView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextLight));
      countView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.primaryTextLight));
      shareButton.setColorFilter(
          ContextCompat.getColor(itemView.getContext(), ColorIds.primaryTextLight));
      headerTitleView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.primaryTextLight));
      detailOneView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextLight));
      detailTwoView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextLight));
      detailThreeView.setTextColor(
          ContextCompat.getColor(itemView.getContext(), ColorIds.secondaryTextLight));
      poiButton.setBackground(
          ContextCompat.getDrawable(itemView.getContext(), DrawableIds.poiBackgroundLight));
      bookmarkView.setColorFilter(
          ContextCompat.getColor(itemView.getContext(), ColorIds.bookmarkTintLight),
          PorterDuff.Mode.SRC_IN);
      bottomBar.setBackground(
          ContextCompat.getDrawable(itemView.getContext(), DrawableIds.bottomBarLight));
    }
  }

  public final void bindHeader() {
    // Without a header this returns early, so the header views keep what an earlier bind set and
    // the header click listeners are not attached.
    if (experience.getHeader() == null) return;

    String avatarUrl = experience.getHeader().getAvatarUrl();
    // A null URL is replaced by "NO_URL", so the image request below always gets a non-null
    // string. The thumbnail does the same.
    if (avatarUrl == null) {
      avatarUrl = "NO_URL";
    }

    String thumbnailUrl = experience.getHeader().getThumbnailUrl();
    if (thumbnailUrl == null) {
      thumbnailUrl = "NO_URL";
    }

    titleView.setText(experience.getHeader().getTitle());
    subtitleView.setText(experience.getHeader().getSubtitle());

    // The avatar request passes the same mode-matched placeholder id to both t and k. The
    // thumbnail request passes neither.
    xed.b()
        .y(avatarUrl)
        .t(isDarkMode ? DrawableIds.avatarPlaceholderDark : DrawableIds.avatarPlaceholderLight)
        .k(isDarkMode ? DrawableIds.avatarPlaceholderDark : DrawableIds.avatarPlaceholderLight)
        .m(avatarView);
    xed.b()
        .y(thumbnailUrl)
        .m(thumbnailView);
    setupClicks();
  }

  /**
   * Each tap target passes this holder and the tapped view to its static forwarder.
   */
  public final void setupClicks() {
    avatarView.setOnClickListener(
        view -> onAvatarClick(ExperienceViewHolder.this, view));
    thumbnailView.setOnClickListener(
        view -> onThumbnailClick(ExperienceViewHolder.this, view));
    titleView.setOnClickListener(
        view -> onTitleClick(ExperienceViewHolder.this, view));
    subtitleView.setOnClickListener(
        view -> onSubtitleClick(ExperienceViewHolder.this, view));
  }

  public final void bindPhotos() {
    // getPhotos is dereferenced directly, so it must not return null here. An empty list hides the
    // photo list and sets no adapter.
    List<MapItem> photos = experience.getPhotos();
    if (photos.isEmpty()) {
      photosRecycler.setVisibility(View.GONE);
      return;
    }

    photosRecycler.setVisibility(View.VISIBLE);
    photosRecycler.setRecycledViewPool(getSharedViewPool(20));
    PhotoAdapter photoAdapter = new PhotoAdapter(photos, isDarkMode);
    // Each photo tap gives its index and event, and these reach onPhotoSelected.
    photoAdapter.setOnPhotoClickListener(
        (index, event) -> onPhotoItemClick(ExperienceViewHolder.this, index, event));
    photosRecycler.setLayoutManager(createLayoutManager());
    photosRecycler.setAdapter(photoAdapter);
  }

  public final void bindDescription() {
    // Needs non-null details. A null description hides the view and skips the expandable setup.
    String description = experience.getDetails().getDescription();
    if (description == null) {
      descriptionView.setVisibility(View.GONE);
      return;
    }

    ViewUtils.makeExpandable(
        descriptionView,
        2,
        itemView.getContext().getString(StringIds.showMore),
        ContextCompat.getColor(itemView.getContext(), ColorIds.expandLabel),
        FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.REGULAR_FD),
        true);

    // The view is made visible again here because an earlier bind may have hidden it.
    descriptionView.setVisibility(View.VISIBLE);
    descriptionView.setText(experience.getDetails().getDescription());
  }

  public final void bindInfo() {
    // Clearing the text when details are missing keeps a reused holder from showing the previous
    // item's info.
    if (experience.getDetails() != null) {
      infoView.setText(experience.getDetails().getInfo());
    } else {
      infoView.setText(null);
    }
  }

  public final void bindShare() {
    // Hides the button when there is no share data. shareExperience also checks the share text,
    // because the button can be shown while the text is null.
    if (experience.getShare() == null) {
      shareButton.setVisibility(View.GONE);
      return;
    }

    shareButton.setVisibility(View.VISIBLE);
    shareButton.setOnClickListener(
        view -> onShareClick(ExperienceViewHolder.this, view));
  }

  public final void bindCount() {
    // The count shows when either the enabled flag or the level is present. The icon is drawn only
    // when the flag exists.
    boolean hasEnabledState = experience.getDetails() != null
        && experience.getDetails().getCounter() != null
        && experience.getDetails().getCounter().getEnabled() != null;
    boolean hasLevelValue = experience.getDetails() != null
        && experience.getDetails().getCounter() != null
        && experience.getDetails().getCounter().getLevel() != null;

    if (hasEnabledState || hasLevelValue) {
      countView.setVisibility(View.VISIBLE);

      // The number is shown only when it is positive. For example, a level of 3 gives "3", while 0
      // or a missing level gives an empty string.
      String countText = (hasLevelValue && experience.getDetails().getCounter().getLevel() > 0)
          ? String.valueOf(experience.getDetails().getCounter().getLevel())
          : "";
      countView.setText(countText);
      countView.setCompoundDrawablesWithIntrinsicBounds(
          hasEnabledState ? buildLikeIcon() : null, null, null, null);
    } else {
      countView.setVisibility(View.GONE);
    }
  }

  public final void bindActionState() {
    // A disabled experience hides the poi button and the count, shows the bottom bar, and removes
    // the poi and description listeners. Otherwise the poi, root and count listeners are attached.
    boolean disabled = experience.isDisabled();
    if (disabled) {
      poiButton.setVisibility(View.GONE);
      countView.setVisibility(View.GONE);
      bottomBar.setVisibility(View.VISIBLE);
      poiButton.setOnClickListener(null);
      descriptionView.setOnClickListener(null);
    } else {
      poiButton.setVisibility(View.VISIBLE);
      bottomBar.setVisibility(View.GONE);
      setupBottomClicks();
    }
  }

  /**
   * The root tap opens the map, the poi tap goes to openPoi, and the count tap goes to
   * onContributeClick.
   */
  public final void setupBottomClicks() {
    poiButton.setOnClickListener(
        view -> onPoiButtonClick(ExperienceViewHolder.this, view));
    rootLayout.setOnClickListener(
        view -> onRootClick(ExperienceViewHolder.this, view));
    countView.setOnClickListener(
        view -> onCountClick(ExperienceViewHolder.this, view));
  }

  public final void bindDetails() {
    // The header row and the three detail lines come from the point of interest. Without one, they
    // are cleared so a reused holder shows nothing stale.
    if (experience.getPoi() != null) {
      poiButton.setVisibility(View.VISIBLE);
      headerTitleView.setText(experience.getPoi().getTitle());

      ViewUtils.setStartIconFromUrl(
          experience.getPoi().getImageUrl(),
          itemView.getContext(),
          headerTitleView,
          ViewUtils.dpToPx(itemView.getContext(), 18.0f));

      detailOneView.setText(experience.getPoi().getCategory());
      detailThreeView.setText(experience.getPoi().getAddress());
      detailTwoView.setText(experience.getPoi().getPhone());
    } else {
      poiButton.setVisibility(View.GONE);
      headerTitleView.setText(null);
      detailOneView.setText(null);
      detailThreeView.setText(null);
      detailTwoView.setText(null);
    }
  }

  public final void onPhotoSelected(int position, AnalyticsEvent event) {
    // The source tag carries the index, so a tap on position 3 gives "EXPERIENCE IMAGE_3". The
    // handler receives null, the full photo list and that position.
    if (callbacks == null || callbacks.itemClickHandler == null) return;

    AnalyticsEvent analyticsEvent = buildEventParams("EXPERIENCE IMAGE_" + position, event);
    if (callbacks != null) {
      ExploreCallbacks.ItemClickHandler itemClickHandler = callbacks.itemClickHandler;
      if (itemClickHandler != null) {
        itemClickHandler.onItemClick(
            null,
            experience.getPhotos(),
            position,
            analyticsEvent);
      }
    }
  }

  public final void openMap() {
    // Does nothing while no opener is registered. Otherwise it passes the mapped experience to the
    // opener.
    ExperienceRouter.Opener opener = ExperienceRouter.opener;
    if (opener == null) return;
    opener.open(ExperienceMapper.map(experience));
  }

  public final void onContributeClick() {
    // Offline, only a message is shown and nothing changes.
    if (ExperienceRouter.Connectivity.isOffline()) {
      Toaster.show(
          itemView.getContext(),
          itemView.getContext().getString(StringIds.offlineMessage),
          1);
      return;
    }

    // Each of these is needed: the slug and enabled flag are sent to the handler, and toggleLike
    // needs the counter.
    if (callbacks == null
        || callbacks.likeHandler == null
        || experience.getDetails() == null
        || experience.getDetails().getSlug() == null
        || experience.getDetails().getCounter() == null
        || experience.getDetails().getCounter().getEnabled() == null) {
      return;
    }

    // The like is toggled before the handler is called, so the handler gets the new state. For
    // example, a liked item at 7 drops to 6 and the handler receives false.
    toggleLike(experience);
    if (callbacks != null) {
      ExploreCallbacks.LikeHandler callback = callbacks.likeHandler;
      if (callback != null) {
        callback.onLikeToggled(
            experience.getDetails().getSlug(),
            experience.getDetails().getCounter().getEnabled());
      }
    }
  }

  // Flips the like state locally and adjusts the counter by one.
  public final void toggleLike(ExperienceModel experience) {
    // If any piece is missing, the state is left unchanged. For example, enabled false with level
    // 4 becomes level 5 with enabled true.
    if (experience.getDetails() == null
        || experience.getDetails().getCounter() == null
        || experience.getDetails().getCounter().getEnabled() == null
        || experience.getDetails().getCounter().getLevel() == null) {
      return;
    }

    boolean enabled = experience.getDetails().getCounter().getEnabled();
    int level = experience.getDetails().getCounter().getLevel();

    experience.getDetails().getCounter()
        .setLevel(enabled ? level - 1 : level + 1);
    experience.getDetails().getCounter()
        .setEnabled(!enabled);

    // Redraws the count text and icon from the updated counter.
    bindCount();
  }

  public final void openPoi() {
    if (callbacks == null || callbacks.clickHandler == null) return;

    if (callbacks != null) {
      ExploreCallbacks.ClickHandler callback = callbacks.clickHandler;
      if (callback != null) {
        // The event tag is "EXPERIENCE POI", and no earlier event is merged into it.
        callback.onClick(Item.from(experience.getPoi()), buildEventParams("EXPERIENCE POI", null));
      }
    }
  }

  public final void shareExperience() {
    if (experience.getShare() == null
        || experience.getShare().getText() == null) {
      return;
    }

    // This is the standard Android send action with plain text, shown through a chooser titled
    // from string resources.
    Intent sendIntent = new Intent("android.intent.action.SEND");
    sendIntent.putExtra("android.intent.extra.TEXT", experience.getShare().getText());
    sendIntent.setType("text/plain");
    itemView.getContext().startActivity(
        Intent.createChooser(
            sendIntent,
            itemView.getContext().getString(StringIds.shareChooserTitle)));
  }

  public final void openExperience() {
    // Only reports the header id with "explore_experience" to the tracker. Nothing is reported
    // when the tracker or the header is missing.
    if (ExperienceRouter.tracker != null
        && experience.getHeader() != null) {
      ExperienceRouter.tracker.track(
          experience.getHeader().getId(),
          "explore_experience");
    }
  }

  @Override
  public void subscribeRefresh(Observable<String> slugStream) {
    // Slugs from the stream reach refreshIfMatches, and errors reach logError. The stream is given
    // AndroidSchedulers.mainThread() before Y, because refreshIfMatches can update views.
    Function1 onSlug = (Function1<String, Unit>) slug -> refreshIfMatches(ExperienceViewHolder.this, slug);
    ix3 slugConsumer = slug -> forwardNext(onSlug, slug);
    Function1 onError = (Function1<Throwable, Unit>) ExperienceViewHolder::logError;
    disposables.b(
        slugStream
            .K(AndroidSchedulers.mainThread())
            .Y(
                slugConsumer,
                error -> forwardError(onError, error)));
  }

  public static final class Companion {

    /**
     * This constructor only delegates to the no-argument one, and the marker is ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }
  }
}
