/*
 * Sets up a RecyclerView with one combined adapter, starting from the header and section adapters,
 * and listens for load-state snapshots from the category adapter held in viewModel. applyState
 * handles each snapshot by choosing which adapters go to the combined adapter's P and M calls, and
 * detach removes that listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpotlightListController {
   public final HeaderAdapter headerAdapter;
   public final SectionAdapter footerAdapter;
   public SpotlightCategoryAdapter viewModel;
   public final FooterStateAdapter stateHolder;
   public final androidx.recyclerview.widget.f contentAdapter;
   public final EmptyStateAdapter emptyStateAdapter;
   public final androidx.recyclerview.widget.f concatAdapter;

   public final RecyclerView recyclerView;

   public final View rootView;

   /**
    * Kept as a field so detach can pass the same lambda instance that was registered.
    */
   public final Function1<LoadStateSnapshot, Unit> viewModelListener;

   public SpotlightListController(View rootView, NavigationListener2 opListener, HomeActionListener homeListener, SearchListener searchListener, Flow<? extends Skin> skinFlow) {

      this.rootView = rootView;
      this.headerAdapter = new HeaderAdapter(searchListener, skinFlow);
      this.footerAdapter = new SectionAdapter();

      this.viewModel = new SpotlightCategoryAdapter(opListener);
      this.stateHolder = new FooterStateAdapter();

      // viewModel and stateHolder have to exist by this point, because the content adapter is
      // derived from them.
      this.contentAdapter = this.viewModel.withStateFooter(this.stateHolder);

      this.emptyStateAdapter = new EmptyStateAdapter(homeListener);
      this.concatAdapter = new androidx.recyclerview.widget.f(this.headerAdapter, this.footerAdapter);
      View found = rootView.findViewById(ViewIds.recyclerView);

      RecyclerView view = (RecyclerView)found;
      view.setAdapter(this.concatAdapter);

      this.recyclerView = view;

      // Registered last, after recyclerView is assigned, because applyState reaches recyclerView
      // through resetScroll.
      this.viewModelListener = state -> applyState(this, state);
      this.viewModel.addStateListener(this.viewModelListener);
   }

   public final void detach() {
      this.viewModel.removeStateListener(this.viewModelListener);
   }

   public final int resolveBackgroundColor(boolean isDarkSkin) {
      // Picks the dark or light color id and resolves it against the root view's context.
      return ColorResources.resolveColor(this.rootView.getContext(), isDarkSkin ? ColorIds.backgroundDark : ColorIds.backgroundLight);
   }

   public final void hideHeader() {
      this.headerAdapter.hide();
   }

   public final void resetScroll() {
      this.viewModel.refreshItems();
      this.recyclerView.v1(0);
   }

   public final void applyTheme(boolean isDarkSkin) {
      this.headerAdapter.setDarkSkin(isDarkSkin);
      this.footerAdapter.setDarkSkin(isDarkSkin);
      this.stateHolder.setDarkSkin(isDarkSkin);
      this.viewModel.setDarkSkin(isDarkSkin);
      this.emptyStateAdapter.setDarkSkin(isDarkSkin);
      this.recyclerView.setBackgroundColor(this.resolveBackgroundColor(isDarkSkin));
   }

   public final void submitItems(List<? extends HeaderItem> headerItems) {
      this.headerAdapter.submitItems(headerItems);
   }

   public final void bind(androidx.lifecycle.g owner, PagingData<SpotlightCategoryItem> data) {
      this.viewModel.submitData(owner, data);
   }

   /**
    * Loading resets scrolling, calls P for the empty-state and content adapters, and calls M for
    * footerAdapter only if N() doesn't already contain it. Failed calls P for content and footer,
    * then showEmpty, then M with the empty-state adapter. Any other status calls P for footer, and
    * M for content only when N() lacks it.
    */
   public static Unit applyState(SpotlightListController controller, LoadStateSnapshot state) {
      LoadStatus e = state.currentStatus();
      if (e instanceof LoadStatus.Loading) {
         controller.resetScroll();

         controller.concatAdapter.P(controller.emptyStateAdapter);
         controller.concatAdapter.P(controller.contentAdapter);

         if (!ListAccess.contains((Iterable) controller.concatAdapter.N(), controller.footerAdapter)) {
            controller.concatAdapter.M(controller.footerAdapter);
         }

      } else if (e instanceof LoadStatus.Failed) {
         controller.concatAdapter.P(controller.contentAdapter);
         controller.concatAdapter.P(controller.footerAdapter);
         controller.emptyStateAdapter.showEmpty();
         controller.concatAdapter.M(controller.emptyStateAdapter);
      } else {
         controller.concatAdapter.P(controller.footerAdapter);
         if (!ListAccess.contains((Iterable) controller.concatAdapter.N(), controller.contentAdapter)) {
            controller.concatAdapter.M(controller.contentAdapter);
         }
      }

      // A complete page status always ends in M with emptyStateAdapter, with no contains check;
      // showWithContent runs first only when viewModel has at least one item.
      boolean viewEmpty = state.pageStatus().isComplete();
      if  (viewEmpty) {
         if (controller.viewModel.itemCount() > 0) {
            controller.emptyStateAdapter.showWithContent();

         }

         controller.concatAdapter.M(controller.emptyStateAdapter);
      }
      // Returns Unit so the method fits the Function1 listener built in the constructor.
      return Unit.INSTANCE;
   }
}
