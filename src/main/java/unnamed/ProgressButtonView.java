/*
 * Custom LinearLayout that shows unfollow controls state through a progress button, a plain button
 * and a banner. It turns their clicks and the progress-end callback into Router events dispatched
 * to the view model. bindState pushes the timer, banner and label from one state object, and
 * updateTimer only touches the progress button when the computed timer flag changes. setViewModel
 * must be called before any click or progress callback arrives, because the handlers call the view
 * model directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressButtonView extends LinearLayout {
   public UnfollowControlsContract viewModel;
   /**
    * Last timer flag sent to the progress button. It stays null until the first updateTimer call,
    * so that first call always sends.
    */
   public Boolean timerEnabled;
   public final ProgressButtonHolder binding;

   public ProgressButtonView(Context context) {
      super(context);
      this.binding = new ProgressButtonHolder(context, this);
      // Runs after binding is created, because the listeners are set on its views.
      this.bindListeners();
   }

   public final UnfollowControlsContract getViewModel() {
      UnfollowControlsContract viewModel = this.viewModel;
      if (viewModel != null) {
         return viewModel;
      } else {
         return null;
      }
   }

   public final void setViewModel(UnfollowControlsContract viewModel) {
      this.viewModel = viewModel;
   }

   public final void bindTo(Presenter presenter) {
      presenter.setCallback(this);
   }

   public final void bindState(UnfollowControlsState2 state) {
      this.updateTimer(state.isTimerEnabled(), state.isTimerPaused());
      this.setBannerState(state.isBannerVisible(), state.isBannerHighlighted());
      this.setButtonLabel(state.isActive());
   }

   public final void resetProgress() {
      this.binding.getProgressButton().reset();
   }

   public final void bindListeners() {
      this.binding.getButton().setOnClickListener(view -> onButtonClick(this, view));
      this.binding.getProgressButton().setOnClickListener(view -> onProgressClick(this, view));
      this.binding.getProgressButton().setProgressCallBack(() -> onProgressFinished(this));
      this.binding.getProgressButton().prepare();
   }

   public static void onProgressClick(ProgressButtonView view, View clicked) {
      view.getViewModel().dispatch(Router.ProgressClicked.INSTANCE);
   }

   public static void onButtonClick(ProgressButtonView view, View clicked) {
      // Reads the current state at click time and picks ActiveButtonClicked or
      // InactiveButtonClicked from its active flag.
      UnfollowControlsState2 state = (UnfollowControlsState2)view.getViewModel().getState().getValue();
      UnfollowControlsContract viewModel = view.getViewModel();
      Router event;
      if (state.isActive()) {
         event = Router.ActiveButtonClicked.INSTANCE;
      } else {
         event = Router.InactiveButtonClicked.INSTANCE;
      }

      viewModel.dispatch(event);
   }

   public static void onProgressFinished(ProgressButtonView view) {
      view.getViewModel().dispatch(Router.ProgressFinished.INSTANCE);
   }

   public final void updateTimer(boolean enabled, boolean paused) {
      // timerOn means enabled and not paused: (true, false) gives true, while (true, true) or
      // (false, anything) gives false.
      boolean timerOn;
      label14: {
         if (enabled) {
            timerOn = paused ^ true;
            if (timerOn) {
               break label14;
            }
         }

         timerOn = false;
      }

      if (!Intrinsics.areEqual(this.timerEnabled, timerOn)) {
         this.timerEnabled = timerOn;
         this.binding.getProgressButton().setTimerProgressEnable(timerOn);
      }

   }

   public final void setBannerState(boolean visible, boolean highlighted) {
      this.binding.applyStyle(new BannerState(visible, highlighted));
   }

   public final void setButtonLabel(boolean active) {
      int labelId;
      if (active) {
         labelId = StyleIds.bodyStyleId;
      } else {
         labelId = StyleIds.titleStyleId;
      }

      this.binding.getButton().setText(labelId);
   }
}
