/*
 * Shows radar items in a horizontal RecyclerView laid out in reverse, with a bottom bar and an
 * arrow icon that rotates as the list expands or collapses. The constructor inflates the layout,
 * runs injector.inject, copies the view model's current expansion into the views without
 * animation, and then wires item and bottom-bar clicks back to the view model as RadarEvent
 * values. After that, updateState applies each RadarUiState against lastState: adapter mode and
 * the expand animation change only when their values change, and the list reaches the adapter only
 * when updateItems sees a difference.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class RadarView extends FrameLayout {
   public static final RadarView.Companion Companion = new RadarView.Companion(null);
   /**
    * Built in the constructor from xa4.a over d2l.b(...).E0(yo5.c()), and passed to xa4.d when the
    * view is detached from its window.
    */
   public final wa4 scope;
   public RadarViewModel radarViewModel;
   public CreateRadarItemUseCase createRadarItemUseCase;
   public final RadarView.ViewHolder views;
   /**
    * Created on first use by getRadarAdapter, so the first call in initRecyclerView creates the
    * single RadarAdapter that updateItems and setAdapterExpanded use afterwards.
    */
   public final Lazy radarAdapter$delegate;
   /**
    * The last list handed to updateItems, recorded even when it is null or empty, and compared
    * against the next list.
    */
   public List<RadarInfo> radarItems;
   /**
    * Null until the first updateState, which makes that first call apply both the adapter mode and
    * the expand state unconditionally.
    */
   public RadarUiState lastState;

   public RadarView(RadarUi injector, Context context) {
      super(context);
      this.scope = xa4.a(d2l.b(null, 1, null).E0(yo5.c()));
      RadarView.ViewHolder viewHolder = new RadarView.ViewHolder(context, (ViewGroup)this);
      this.views = viewHolder;
      this.radarAdapter$delegate = LazyKt.lazy(RadarView::createRadarAdapter$lambda$0);
      // Injection has to come before syncExpandState, because that method reads observeState()
      // from the view model straight away.
      injector.inject(this);
      this.syncExpandState();
      this.initRecyclerView();
   }

   public static RadarAdapter createRadarAdapter$lambda$0() {
      return new RadarAdapter();
   }

   private final RadarAdapter getRadarAdapter() {
      return (RadarAdapter)this.radarAdapter$delegate.getValue();
   }

   public final void initRecyclerView() {
      this.getRadarAdapter().setOnItemClickListener(coordinate -> initRecyclerView$lambda$3$lambda$1(this, coordinate));
      RecyclerView recyclerView = this.views.getRecyclerView();
      // Orientation 0 is LinearLayoutManager.HORIZONTAL, and true sets reverseLayout, so the first
      // item is placed at the end of the row.
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, true));
      recyclerView.setAdapter(this.getRadarAdapter());
      this.views.getBottomBar().setOnClickListener(view -> initRecyclerView$lambda$3$lambda$2(this, view));
   }

   public static Unit initRecyclerView$lambda$3$lambda$1(RadarView radarView, Coordinate4326 coordinate) {
      radarView.getRadarViewModel().onEvent(new RadarEvent.ItemClicked(coordinate));
      return Unit.INSTANCE;
   }

   public static void initRecyclerView$lambda$3$lambda$2(RadarView radarView, View view) {
      radarView.getRadarViewModel().onEvent(RadarEvent.BottomBarClicked.INSTANCE);
   }

   @Override
   public void onDetachedFromWindow() {
      xa4.d(this.scope, null, 1, null);
      super.onDetachedFromWindow();
   }

   public final void setAdapterExpanded(boolean expanded) {
      this.getRadarAdapter().setExpanded(expanded);
   }

   /**
    * Animates between the two states but skips any step already done: the list animation runs only
    * when the visibility actually changes, and the arrow rotates only when it is not already at
    * its target angle.
    */
   private final void setExpandState(boolean expanded) {
      RadarView.ViewHolder views = this.views;
      Property property = FrameLayout.ROTATION;
      if (expanded) {
         View recyclerView = views.getRecyclerView();
         // 0 is View.VISIBLE; the show animation plays only when the list was not visible, so a
         // repeated expand does nothing here.
         if (recyclerView.getVisibility() != 0) {
            recyclerView.setVisibility(0);
            recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), AnimIds.radar_list_show));
         }

         if (this.views.getArrowIcon().getRotation() == 0.0F) {
            return;
         }

         // The animator always starts from 180, so an arrow at any other angle jumps to 180 first;
         // its 300 ms duration matches the collapse rotation.
         ObjectAnimator.ofFloat(this.views.getArrowIcon(), property, new float[]{180.0F, 0.0F}).setDuration(300L).start();
         return;
      }

      View recyclerView = views.getRecyclerView();
      if (recyclerView.getVisibility() == 0) {
         // The hide animation starts before the visibility becomes 4, which is View.INVISIBLE;
         // unlike View.GONE, this keeps the list's space in the layout.
         recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), AnimIds.radar_list_hide));
         recyclerView.setVisibility(4);
      }

      if (this.views.getArrowIcon().getRotation() == 180.0F) {
         return;
      }

      ObjectAnimator.ofFloat(this.views.getArrowIcon(), property, new float[]{0.0F, 180.0F}).setDuration(300L).start();
   }

   /**
    * Returns the field unchanged, including null while nothing has set it.
    */
   public final RadarViewModel getRadarViewModel() {
      RadarViewModel viewModel = this.radarViewModel;
      if (viewModel != null) {
         return viewModel;
      } else {
         return null;
      }
   }

   public final void setRadarViewModel(RadarViewModel viewModel) {
      this.radarViewModel = viewModel;
   }

   public final CreateRadarItemUseCase getCreateRadarItemUseCase() {
      CreateRadarItemUseCase useCase = this.createRadarItemUseCase;
      if (useCase != null) {
         return useCase;
      } else {
         return null;
      }
   }

   public final void setCreateRadarItemUseCase(CreateRadarItemUseCase useCase) {
      this.createRadarItemUseCase = useCase;
   }

   /**
    * Sets the views straight to the view model's current expansion with no animation: a visible
    * list and rotation 0 when expanded, View.INVISIBLE and 180 when collapsed. It also turns off
    * item animations by giving the RecyclerView a null ItemAnimator.
    */
   public final void syncExpandState() {
      this.views.getRecyclerView().setItemAnimator(null);
      RecyclerView recyclerView = this.views.getRecyclerView();
      int visibility;
      if (!((RadarUiState)this.getRadarViewModel().observeState().getValue()).isExpanded()) {
         visibility = 4;
      } else {
         visibility = 0;
      }

      recyclerView.setVisibility(visibility);
      ImageView arrowIcon = this.views.getArrowIcon();
      float rotation;
      if (((RadarUiState)this.getRadarViewModel().observeState().getValue()).isExpanded()) {
         rotation = 0.0F;
      } else {
         rotation = 180.0F;
      }

      arrowIcon.setRotation(rotation);
   }

   /**
    * Applies a new state in three steps: the adapter mode when first seen or changed, the item
    * list on every call, and the expand animation when first seen or changed. lastState is
    * replaced in both final branches, so the next call compares against this state.
    */
   public final void updateState(RadarUiState state) {
      RadarUiState previous = this.lastState;
      if (previous == null || previous.isAdapterExpanded() != state.isAdapterExpanded()) {
         this.setAdapterExpanded(state.isAdapterExpanded());
      }

      this.updateItems(state.getData().getItems());
      previous = this.lastState;
      if (previous != null && previous.isExpanded() == state.isExpanded()) {
         this.lastState = state;
      } else {
         this.setExpandState(state.isExpanded());
         this.lastState = state;
      }

   }

   /**
    * Submits to the adapter only when ListEquality.areEqual, using the id test below, reports a
    * difference from radarItems; a non-empty list is first turned into RadarItem values by
    * createRadarItemUseCase.
    */
   public final void updateItems(List<RadarInfo> items) {
      if (!ListEquality.areEqual(this.radarItems, items, RadarView::updateItems$lambda$7)) {
         this.radarItems = items;
         Collection<RadarInfo> collection = (Collection)items;
         // A null or empty list submits CollectionsKt.emptyList() without calling the use case. radarItems still
         // records it.
         if (collection != null && !collection.isEmpty()) {
            List<RadarItem> radarItemList = this.getCreateRadarItemUseCase().create(items);
            this.getRadarAdapter().submitList(radarItemList);
         } else {
            this.getRadarAdapter().submitList(CollectionsKt.emptyList());
         }

      }
   }

   /**
    * Two entries count as the same when their getId() values compare equal with ==; no other field
    * is looked at.
    */
   public static boolean updateItems$lambda$7(RadarInfo first, RadarInfo second) {
      return first.getId() == second.getId();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Holds the inflated layout and looks up each child view lazily, so each findViewById runs when
    * its getter is first called and the result is reused after that.
    */
   public static final class ViewHolder {
      public final View root;
      public final Lazy recyclerView$delegate;
      public final Lazy bottomBar$delegate;
      public final Lazy arrowIcon$delegate;

      public ViewHolder(Context context, ViewGroup parentLayout) {
         // View.inflate attaches the layout to parentLayout and returns parentLayout itself, so
         // root is the RadarView and the lookups search inside it.
         this.root = View.inflate(context, ResourceIds2.radar_view, parentLayout);
         this.recyclerView$delegate = LazyKt.lazy(() -> recyclerView_delegate$lambda$0(this));
         this.bottomBar$delegate = LazyKt.lazy(() -> bottomBar_delegate$lambda$1(this));
         this.arrowIcon$delegate = LazyKt.lazy(() -> arrowIcon_delegate$lambda$2(this));
      }

      public static RecyclerView recyclerView_delegate$lambda$0(RadarView.ViewHolder holder) {
         return (RecyclerView)holder.root.findViewById(ViewIds.radar_recycler);
      }

      public static LinearLayout bottomBar_delegate$lambda$1(RadarView.ViewHolder holder) {
         return (LinearLayout)holder.root.findViewById(ViewIds.radar_bottom_bar);
      }

      public static ImageView arrowIcon_delegate$lambda$2(RadarView.ViewHolder holder) {
         return (ImageView)holder.root.findViewById(ViewIds.radar_arrow);
      }

      public final RecyclerView getRecyclerView() {
         return (RecyclerView)this.recyclerView$delegate.getValue();
      }

      public final LinearLayout getBottomBar() {
         return (LinearLayout)this.bottomBar$delegate.getValue();
      }

      public final ImageView getArrowIcon() {
         return (ImageView)this.arrowIcon$delegate.getValue();
      }
   }
}
