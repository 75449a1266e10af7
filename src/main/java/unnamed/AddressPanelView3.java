/*
 * Shows one navigation step in a panel: maneuver icons, styled street names, a formatted distance,
 * a lane list and a hint, with animated expand and collapse. bind fans one AddressPanelUiState out
 * to the setters in a fixed order, and most of them keep the last value and skip all view work
 * when it has not changed. ViewHolder inflates the layout into this view and finds each child
 * lazily on first use. Taps, long presses and swipes become view model actions, while the
 * ExpansionListener callbacks drive the reveal animation and the close button's alpha. The view
 * model and both use cases have to be set before a gesture arrives or a step or distance is bound.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zenvevex.belrotro.addresspanel.ui.custom.LaneListView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class AddressPanelView3 extends FrameLayout implements AddressPanelView2.ExpansionListener {
   public final ViewHolder views;
   /**
    * Last step bound, null when cleared or never bound; bindStep compares against it to skip text
    * and icon work.
    */
   public NavigationStep currentItem;
   /**
    * Starts null, so the first setPanelState call always applies a layout.
    */
   public PanelState panelState;
   /**
    * Starts false, so a first setExpanded(false) animates nothing and only a first
    * setExpanded(true) runs the corner animation.
    */
   public boolean expanded;
   /**
    * Starts false, so a first setHighlighted(false) changes nothing and the layout's own colors
    * stay until a first true.
    */
   public boolean highlighted;
   /**
    * Last distance written to the texts; setDistance checks it with Intrinsics.areEqual before rewriting
    * anything.
    */
   public Integer lastDistance;
   /**
    * Reveal animator from animatePanel, kept so a newer animatePanel call or detaching from the
    * window can cancel it.
    */
   public ObjectAnimator animator;
   /**
    * Injected through the setters below and read through getters that return null until set.
    */
   public PanelViewModel addressPanelViewModel;
   public FormattedDistanceUseCase formattedDistanceUseCase;
   public FormattedStreetNameUseCase formattedStreetNameUseCase;

   public AddressPanelView3(Context context) {
      super(context);
      // View.inflate with a non-null parent attaches the layout to this view, so the holder's root
      // is this view itself.
      this.views = new ViewHolder(context, this);
      // Runs after the holder exists because it looks up the container view.
      this.bindGestures();
   }

   /**
    * Each gesture handler forwards one action to the view model; if the view model was never set
    * the getter returns null and onAction throws a NullPointerException.
    */
   public static Unit handleSwipe(AddressPanelView3 view) {
      view.getAddressPanelViewModel().onAction(AddressPanelAction.Swipe.INSTANCE);
      return Unit.INSTANCE;
   }

   public static Unit handleLongClick(AddressPanelView3 view) {
      view.getAddressPanelViewModel().onAction(AddressPanelAction.LongClick.INSTANCE);
      return Unit.INSTANCE;
   }

   public static Unit handleClick(AddressPanelView3 view) {
      view.getAddressPanelViewModel().onAction(AddressPanelAction.Click.INSTANCE);
      return Unit.INSTANCE;
   }

   /**
    * Called on each frame of setExpanded's corner animation: reads the animated float, derives a
    * new shape appearance model from the drawable's current one with that corner size, and sets it
    * back on the drawable.
    */
   public static final void updateCornerSize(o7c background, ValueAnimator animation) {
      float cornerSize = (Float) animation.getAnimatedValue();
      background.setShapeAppearanceModel(background.M().F().y(cornerSize).m());
   }

   /**
    * Changes alpha only, so the close button keeps its layout space and the visibility that
    * setPanelState gave it.
    */
   private final void setAnchorTransparency(boolean visible) {
      if (visible) {
         this.views.getCloseButton().setAlpha(1.0F);
      } else {
         this.views.getCloseButton().setAlpha(0.0F);
      }

   }

   @Override
   public void onCollapseEnd() {
      // The close button reappears only once a collapse has finished, not when it starts.
      this.setAnchorTransparency(true);
   }

   @Override
   public void onCollapseStart() {
      this.animatePanel(false);
   }

   @Override
   public void onExpandCancel() {
      // A cancelled expansion is only passed on; the close button stays transparent until a later
      // onCollapseEnd.
      ExpansionNotifier.notifyExpandCancelled(this);
   }

   @Override
   public void onExpandStart() {
      // Close button hidden first, then the expanding reveal is started.
      this.setAnchorTransparency(false);
      this.animatePanel(true);
   }

   /**
    * Returns the injected view model or null when setAddressPanelViewModel has not run; the
    * gesture handlers dereference it without a check.
    */
   public final PanelViewModel getAddressPanelViewModel() {
      PanelViewModel viewModel = this.addressPanelViewModel;
      if (viewModel != null) {
         return viewModel;
      }
      return null;
   }

   /**
    * Null until setGetFormattedDistanceUseCase runs; setDistance with a non-null distance
    * dereferences it.
    */
   public final FormattedDistanceUseCase getGetFormattedDistanceUseCase() {
      FormattedDistanceUseCase useCase = this.formattedDistanceUseCase;
      if (useCase != null) {
         return useCase;
      }
      return null;
   }

   /**
    * Null until setGetFormattedStreetNameUseCase runs; formatStreetName dereferences it.
    */
   public final FormattedStreetNameUseCase getGetFormattedStreetNameUseCase() {
      FormattedStreetNameUseCase useCase = this.formattedStreetNameUseCase;
      if (useCase != null) {
         return useCase;
      }
      return null;
   }

   /**
    * Cancels any running reveal first so only one animator drives the root at a time, then keeps
    * the new one. Expanding passes the expanded background color with 400 and 300; collapsing
    * passes color 0 with 200 and 0.
    */
   public final void animatePanel(boolean expand) {
      Animator running = this.animator;
      if (running != null) {
         running.cancel();
      }

      if (expand) {
         int color = ContextCompat.getColor(this.getContext(), ColorIds.EXPANDED_BACKGROUND);
         this.animator = AnimatorFactory.createRevealAnimator(this.views.getRoot(), color, 400, 300);
      } else {
         this.animator = AnimatorFactory.createRevealAnimator(this.views.getRoot(), 0, 200, 0);
      }

   }

   /**
    * Unnamed steps get an empty first part and the localized unnamed-street string as the second;
    * other steps use street name and additional name. Both parts and both styles go to the use
    * case, which builds the styled text.
    */
   public final SpannableStringBuilder formatStreetName(NavigationStep item, int baseTextStyle, int additionalTextStyle) {
      String primaryText = item.isUnnamed() ? "" : item.getStreetName();
      String secondaryText = item.isUnnamed() ? this.getContext().getString(StringIds.UNNAMED_STREET) : item.getAdditionalName();
      return this.getGetFormattedStreetNameUseCase().buildStyledText(this.getContext(), primaryText, secondaryText, baseTextStyle, additionalTextStyle);
   }

   /**
    * Registers click, long click and swipe on the layout's container view rather than on this
    * view; each lambda captures this view.
    */
   public final void bindGestures() {
      // 12 marks the two null listeners as left at their defaults
      ClickBindingsKt.setGestureListeners(this.views.getContainer(), () -> handleClick(this), () -> handleLongClick(this), null, null, () -> handleSwipe(this), 12, null);
   }

   /**
    * Lets the injector attach to this view first, then hands the same injector to the lane list.
    */
   public final void attachInjector(AddressPanelInjectorContract injector) {
      injector.attachTo(this);
      this.views.getLaneList().attachTo(injector);
   }

   /**
    * Only a change animates. Expanding moves the anchor's corners from the small spacing dimension
    * down to 0 over 400 ms and collapsing moves them back, so with a small spacing of 8 px
    * expanding runs 8 to 0.
    */
   public final void setExpanded(boolean expanded) {
      if (this.expanded != expanded) {
         this.expanded = expanded;
         float cornerSize = this.getContext().getResources().getDimension(DimenIds.smallSpacingRes);
         float fromCorner = expanded ? cornerSize : 0.0F;
         float toCorner = expanded ? 0.0F : cornerSize;
         // The cast holds as long as the anchor still has the o7c that ViewHolder's constructor
         // built through resolveDimension.
         o7c background = (o7c) this.views.getAnchorView().getBackground();
         ValueAnimator animator = ValueAnimator.ofFloat(fromCorner, toCorner);
         animator.setDuration(400L);
         animator.addUpdateListener(animation -> updateCornerSize(background, animation));
         animator.start();
      }

   }

   /**
    * The texts are rewritten only when Intrinsics.areEqual(lastDistance, distance) is false. A null distance
    * clears both texts.
    */
   public final void setDistance(Integer distance, boolean isPedestrian) {
      if (!Intrinsics.areEqual(this.lastDistance, distance)) {
         this.lastDistance = distance;
         if (distance != null) {
            // Passes 2 for pedestrians and 1 otherwise, plus whether the distance exceeds 1000:
            // 1500 passes true, exactly 1000 passes false. distance is known non-null here, so
            // intValue cannot throw.
            SpannableString formatted = this.getGetFormattedDistanceUseCase().formatDistance(this.getContext(), distance, isPedestrian ? 2 : 1, distance.intValue() > 1000, true);
            // The same text goes to both views because setPanelState shows primaryText in the text
            // group and secondaryText in the compact icon group.
            this.views.getPrimaryText().setText(formatted);
            this.views.getSecondaryText().setText(formatted);
         } else {
            this.views.getPrimaryText().setText("");
            this.views.getSecondaryText().setText("");
         }

      }
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Stops a reveal that is still running once the view leaves the window.
      Animator running = this.animator;
      if (running != null) {
         running.cancel();
      }

   }

   /**
    * True applies the active colors to icons, distance texts, title and subtitle; false tints
    * icons and distance texts with the inactive icon color and title and subtitle with the
    * inactive text color.
    */
   public final void setHighlighted(boolean highlighted) {
      if (this.highlighted != highlighted) {
         this.highlighted = highlighted;
         int iconColor;
         if (highlighted) {
            iconColor = ColorIds.ACTIVE_ICON;
            ViewTints.setTint(this.views.getPrimaryIcon(), iconColor);
            ViewTints.setTint(this.views.getSecondIcon(), iconColor);
            int textColor = ColorIds.ACTIVE_TEXT;
            this.views.getPrimaryText().setTextColor(ContextCompat.getColor(this.getContext(), textColor));
            this.views.getSecondaryText().setTextColor(ContextCompat.getColor(this.getContext(), textColor));
            int secondaryTextColor = ColorIds.ACTIVE_SECONDARY_TEXT;
            this.views.getTitleText().setTextColor(ContextCompat.getColor(this.getContext(), secondaryTextColor));
            this.views.getSubtitleText().setTextColor(ContextCompat.getColor(this.getContext(), secondaryTextColor));
         } else {
            iconColor = ColorIds.INACTIVE_ICON;
            ViewTints.setTint(this.views.getPrimaryIcon(), iconColor);
            ViewTints.setTint(this.views.getSecondIcon(), iconColor);
            this.views.getPrimaryText().setTextColor(ContextCompat.getColor(this.getContext(), iconColor));
            this.views.getSecondaryText().setTextColor(ContextCompat.getColor(this.getContext(), iconColor));
            int textColor = ColorIds.INACTIVE_TEXT;
            this.views.getTitleText().setTextColor(ContextCompat.getColor(this.getContext(), textColor));
            this.views.getSubtitleText().setTextColor(ContextCompat.getColor(this.getContext(), textColor));
         }

      }
   }

   /**
    * 0 and 8 are View.VISIBLE and View.GONE, so a hidden hint takes no space. There is no change
    * check; every call sets visibility again.
    */
   public final void setHintVisible(boolean visible) {
      TextView hint = this.views.getHintView();
      int visibility;
      if (visible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      hint.setVisibility(visibility);
   }

   /**
    * Images and texts change only when the step differs from the last one, but visibility and
    * lanes are recomputed on every call because state and flags can change while the step stays
    * the same.
    */
   public final void bindStep(NavigationStep item, PanelState state, boolean hasLane, boolean shouldTrackCompletion) {
      if (!Intrinsics.areEqual(this.currentItem, item)) {
         this.currentItem = item;
         if (item != null) {
            // Both icons get the same image; which one shows is decided by compact mode below.
            this.views.getPrimaryIcon().setImageResource(item.getIcon().getResId());
            this.views.getSecondIcon().setImageResource(item.getIcon().getResId());
            int baseStyle = TextIds.PRIMARY_STYLE;
            // Title and subtitle share the base style and differ only in their additional style.
            this.views.getTitleText().setText(this.formatStreetName(item, baseStyle, TextIds.TITLE_STYLE));
            this.views.getSubtitleText().setText(this.formatStreetName(item, baseStyle, TextIds.SUBTITLE_STYLE));
         } else {
            // Resource id 0 clears the image.
            this.views.getPrimaryIcon().setImageResource(0);
            this.views.getSecondIcon().setImageResource(0);
            this.views.getTitleText().setText("");
            this.views.getSubtitleText().setText("");
         }
      }

      // Primary icon shows outside compact mode and second icon in compact mode, each only when
      // hasLane, so at most one is visible. In bind this runs after setPanelState and overrides
      // the icon visibility set by setIconsVisible and setTextsVisible.
      boolean showPrimary = !state.isCompact() && hasLane;
      this.views.getPrimaryIcon().setVisibility(showPrimary ? 0 : 8);
      boolean showSecond = state.isCompact() && hasLane;
      this.views.getSecondIcon().setVisibility(showSecond ? 0 : 8);
      LaneListView laneList = this.views.getLaneList();
      // Lanes are set only when shouldTrackCompletion is true and a step is bound; otherwise the
      // list gets null.
      if (shouldTrackCompletion) {
         laneList.setLanes(item != null ? item.getLanes() : null);
      } else {
         laneList.setLanes(null);
      }

   }

   public final void setPanelState(PanelState state) {
      if (this.panelState != state) {
         this.panelState = state;
         switch (state) {
            // Text group shown, close button visible, title up to two lines.
            case NORMAL:
               this.views.setIconsVisible(false);
               this.views.setTextsVisible(true);
               this.views.getCloseButton().setVisibility(0);
               this.views.getTitleText().setMaxLines(2);
               break;
            // Same as NORMAL but without close button and with a one-line title.
            case SEMI_COMPACT:
               this.views.setIconsVisible(false);
               this.views.setTextsVisible(true);
               this.views.getCloseButton().setVisibility(8);
               this.views.getTitleText().setMaxLines(1);
               break;
            // Swaps to the icon group; the title's max lines stay whatever the previous state
            // left.
            case COMPACT:
               this.views.setIconsVisible(true);
               this.views.setTextsVisible(false);
               this.views.getCloseButton().setVisibility(8);
               break;
         }
      }

   }

   public final void setAddressPanelViewModel(PanelViewModel viewModel) {
      this.addressPanelViewModel = viewModel;
   }

   public final void setGetFormattedDistanceUseCase(FormattedDistanceUseCase useCase) {
      this.formattedDistanceUseCase = useCase;
   }

   public final void setGetFormattedStreetNameUseCase(FormattedStreetNameUseCase useCase) {
      this.formattedStreetNameUseCase = useCase;
   }

   /**
    * Setters whose values have not changed touch no views, so repeating bind with the same state
    * costs little; the hint and the icon visibility and lanes from bindStep are still set every
    * time.
    */
   public final void bind(AddressPanelUiState state) {
      this.setPanelState(state.getSheetMode());
      this.bindStep(state.getAddressPanelStateData().getCurrentStep(), state.getSheetMode(), state.hasNoLanes(), state.hasLanes());
      this.setDistance(state.getAddressPanelStateData().getDistance(), state.isPedestrian());
      // A lost location turns on the active colors.
      this.setHighlighted(state.isLocationLost());
      this.setHintVisible(state.isRerouting());
      this.setExpanded(state.canShowAddressPanel());
   }

   /**
    * Holds the inflated layout. Each child view is found through a lambda passed to LazyKt.lazy and read
    * back via getValue().
    */
   public static final class ViewHolder {
      /**
       * Root from View.inflate, which with a non-null parent is that parent; every finder searches
       * under it.
       */
      public final View root;
      /**
       * Each Lazy runs its finder on the first getter call and returns the same view afterwards.
       */
      public final Lazy container;
      public final Lazy anchorView;
      public final Lazy primaryIcon;
      public final Lazy secondIcon;
      public final Lazy primaryText;
      public final Lazy secondaryText;
      public final Lazy titleText;
      public final Lazy subtitleText;
      public final Lazy closeButton;
      public final Lazy laneList;
      public final Lazy hintView;

      public ViewHolder(Context context, ViewGroup parent) {
         this.root = View.inflate(context, LayoutIds.ADDRESS_PANEL, parent);
         this.container = LazyKt.lazy(() -> findContainer(this));
         this.anchorView = LazyKt.lazy(() -> findAnchorView(this));
         this.primaryIcon = LazyKt.lazy(() -> findPrimaryIcon(this));
         this.secondIcon = LazyKt.lazy(() -> findSecondIcon(this));
         this.primaryText = LazyKt.lazy(() -> findPrimaryText(this));
         this.secondaryText = LazyKt.lazy(() -> findSecondaryText(this));
         this.titleText = LazyKt.lazy(() -> findTitleText(this));
         this.subtitleText = LazyKt.lazy(() -> findSubtitleText(this));
         this.closeButton = LazyKt.lazy(() -> findCloseButton(this));
         this.laneList = LazyKt.lazy(() -> findLaneList(this));
         this.hintView = LazyKt.lazy(() -> findHintView(this));
         // Calling getAnchorView and getHintView here resolves those two lookups right after
         // inflation. The anchor gets the expanded background color with the large spacing value;
         // the hint gets the hint color with 0.
         this.getAnchorView().setBackground(this.resolveDimension(context, ColorIds.EXPANDED_BACKGROUND, context.getResources().getDimension(DimenIds.largeSpacingRes)));
         this.getHintView().setBackground(this.resolveDimension(context, ColorIds.HINT_BACKGROUND, 0.0F));
      }

      /**
       * Each finder casts to the type expected at that id; a view of another type throws
       * ClassCastException on first access.
       */
      public static ImageView findCloseButton(ViewHolder holder) {
         return (ImageView) holder.root.findViewById(ViewIds.CLOSE_BUTTON);
      }

      public static TextView findHintView(ViewHolder holder) {
         return (TextView) holder.root.findViewById(ViewIds.HINT);
      }

      public static TextView findPrimaryText(ViewHolder holder) {
         return (TextView) holder.root.findViewById(ViewIds.PRIMARY_TEXT);
      }

      public static TextView findSubtitleText(ViewHolder holder) {
         return (TextView) holder.root.findViewById(ViewIds.SUBTITLE);
      }

      public static LaneListView findLaneList(ViewHolder holder) {
         return (LaneListView) holder.root.findViewById(ViewIds.LANE_LIST);
      }

      public static View findAnchorView(ViewHolder holder) {
         return holder.root.findViewById(ViewIds.ANCHOR);
      }

      public static ImageView findSecondIcon(ViewHolder holder) {
         return (ImageView) holder.root.findViewById(ViewIds.SECOND_ICON);
      }

      public static TextView findSecondaryText(ViewHolder holder) {
         return (TextView) holder.root.findViewById(ViewIds.SECONDARY_TEXT);
      }

      public static ImageView findPrimaryIcon(ViewHolder holder) {
         return (ImageView) holder.root.findViewById(ViewIds.PRIMARY_ICON);
      }

      public static ConstraintLayout findContainer(ViewHolder holder) {
         return (ConstraintLayout) holder.root.findViewById(ViewIds.CONTAINER);
      }

      public static TextView findTitleText(ViewHolder holder) {
         return (TextView) holder.root.findViewById(ViewIds.TITLE);
      }

      /**
       * Corner size uses the same small spacing dimension that setExpanded animates from, so a
       * collapse ends on the starting shape. colorRes is resolved to a ColorStateList for l0,
       * borderWidth goes to k0 and 2 to s0.
       */
      public final o7c resolveDimension(Context context, int colorRes, float borderWidth) {
         float cornerSize = context.getResources().getDimension(DimenIds.smallSpacingRes);
         noj shape = noj.g().o(cornerSize).m();
         o7c drawable = new o7c(shape);
         drawable.l0(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
         drawable.k0(borderWidth);
         drawable.s0(2);
         return drawable;
      }

      public final ImageView getCloseButton() {
         return (ImageView) this.closeButton.getValue();
      }

      public final View getAnchorView() {
         return (View) this.anchorView.getValue();
      }

      public final ConstraintLayout getContainer() {
         return (ConstraintLayout) this.container.getValue();
      }

      public final TextView getSecondaryText() {
         return (TextView) this.secondaryText.getValue();
      }

      public final TextView getPrimaryText() {
         return (TextView) this.primaryText.getValue();
      }

      public final LaneListView getLaneList() {
         return (LaneListView) this.laneList.getValue();
      }

      public final ImageView getSecondIcon() {
         return (ImageView) this.secondIcon.getValue();
      }

      public final ImageView getPrimaryIcon() {
         return (ImageView) this.primaryIcon.getValue();
      }

      public final TextView getHintView() {
         return (TextView) this.hintView.getValue();
      }

      public final View getRoot() {
         return this.root;
      }

      public final TextView getSubtitleText() {
         return (TextView) this.subtitleText.getValue();
      }

      public final TextView getTitleText() {
         return (TextView) this.titleText.getValue();
      }

      /**
       * Toggles the compact group of second icon, secondary distance text and subtitle;
       * setPanelState always calls this and setTextsVisible with opposite values.
       */
      public final void setIconsVisible(boolean visible) {
         this.getSecondIcon().setVisibility(visible ? 0 : 8);
         this.getSecondaryText().setVisibility(visible ? 0 : 8);
         this.getSubtitleText().setVisibility(visible ? 0 : 8);
      }

      public final void setTextsVisible(boolean visible) {
         this.getPrimaryIcon().setVisibility(visible ? 0 : 8);
         this.getPrimaryText().setVisibility(visible ? 0 : 8);
         this.getTitleText().setVisibility(visible ? 0 : 8);
      }
   }
}
