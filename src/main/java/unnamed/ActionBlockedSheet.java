/*
 * Shows a bottom sheet whose icon, texts, dim setting and optional landscape pane all travel in
 * its arguments bundle, and reports resolve back to the caller as a fragment result.
 * Companion.showSheet packs these values under string keys and shows the sheet under the tag
 * "ActionBlockedBottomSheet". SheetContent and getLandscapePane read the same keys back, so a
 * renamed key must change on both sides. SheetContent hands cached ResolveAction and DismissAction
 * callbacks to the composable. resolve posts the request key under "action_blocked_result", which
 * listenForResult turns into a ResultListener.onResult call, and onStart and onStop pair up around
 * dimRestorer.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public final class ActionBlockedSheet extends BaseActionBlockedBottomSheet {
   public static final int DEFAULT_STYLE;
   public static final ActionBlockedSheet.Companion companion = new ActionBlockedSheet.Companion(null);
   /**
    * Set only by onStart when dim is turned off and the activity window is available; onStop
    * invokes it once and then clears it.
    */
   public Function0<Unit> dimRestorer;

   static {
      DEFAULT_STYLE = 8;
   }

   /**
    * Target of the recompose scope registered at the end of SheetContent: reruns SheetContent with
    * bit 1 forced into the saved flags through RecomposeScopeImplKt.updateChangedFlags.
    */
   public static Unit updateSheetContent(ActionBlockedSheet sheet, int changed, Composer composer, int force) {
      sheet.SheetContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Static bridge that ResolveAction calls, so the remembered callback reaches resolve on its
    * bound sheet.
    */
   public static final void resolveSheet(ActionBlockedSheet sheet) {
      sheet.resolve();
   }

   /**
    * Only registers the listener and shows nothing. Register it on the same FragmentManager the
    * sheet is shown with, because resolve posts on the sheet's parent manager.
    */
   public static final void showWithCallback(FragmentManager fm, LifecycleOwner owner, ActionBlockedSheet.ResultListener listener) {
      companion.listenForResult(fm, owner, listener);
   }

   /**
    * Goes through showWithTitle, so the sheet always dims and has no landscape pane.
    */
   public static final void showWithText(FragmentManager fm, String requestKey, int iconRes, String title, CharSequence message, String primaryText, String secondaryText) {
      companion.showWithTitle(fm, requestKey, iconRes, title, message, primaryText, secondaryText);
   }

   @Override
   public void SheetContent(Composer composer, int bits) {
      Composer current = composer.startRestartGroup(-568884579);
      int dirty;
      // Example: bits 0 with an unchanged instance give dirty 2, so (dirty & 3) is 2 and the body
      // may be skipped. A changed instance gives dirty 4, (4 & 3) is 0, and the body reruns. Bits
      // that already carry 2 or 4 bypass this check.
      if ((bits & 6) == 0) {
         if (current.changedInstance(this)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = bits | dirty;
      } else {
         dirty = bits;
      }

      boolean shouldRun;
      // shouldRun is false only when the low two bits are exactly 2. The composer may then skip to
      // skipToGroupEnd instead of rebuilding.
      if ((dirty & 3) != 2) {
         shouldRun = true;
      } else {
         shouldRun = false;
      }

      if (shouldRun || !current.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-568884579, dirty, -1, "org.zenvevex.core.common.ui.actionblocked.ActionBlockedBottomSheet.SheetContent (ActionBlockedBottomSheet.kt:55)");
         }

         // requireArguments throws if the sheet was built without arguments; showSheet always sets
         // them before showing.
         Bundle args = this.requireArguments();
         int iconRes = args.getInt("icon_key");
         String title = args.getString("title_key");
         // Each missing string falls back to "", so the composable never receives null for title,
         // message, primaryText or secondaryText.
         if (title == null) {
            title = "";
         }

         CharSequence message = args.getCharSequence("message_key");
         if (message == null) {
            message = "";
         }

         String primaryText = args.getString("primary_text_key");
         if (primaryText == null) {
            primaryText = "";
         }

         String secondaryText = args.getString("secondary_text_key");
         if (secondaryText == null) {
            secondaryText = "";
         }

         // The resolve and dismiss callbacks are cached in composer slots. They are recreated only
         // when this instance changed or the slot holds the Composer.Companion.getEmpty() marker.
         boolean resolveChanged = current.changedInstance(this);
         Object resolveValue = current.rememberedValue();
         Function0 resolve;
         if (resolveChanged || resolveValue == Composer.Companion.getEmpty()) {
            resolveValue = new ResolveAction(this);
            current.updateRememberedValue(resolveValue);
         }

         resolve = (Function0) resolveValue;

         boolean dismissChanged = current.changedInstance(this);
         Object dismissValue = current.rememberedValue();
         Function0 dismiss;
         if (dismissChanged || dismissValue == Composer.Companion.getEmpty()) {
            dismissValue = new DismissAction(this);
            current.updateRememberedValue(dismissValue);
         }

         dismiss = (Function0) dismissValue;

         ActionBlockedSheetContentKt.ActionBlockedSheet(iconRes, title, message, primaryText, secondaryText, resolve, dismiss, null, current, 0, 128);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         current.skipToGroupEnd();
      }

      // A non-null scope means this group can be recomposed on its own; the lambda then re-enters
      // through updateSheetContent with the original bits.
      ScopeUpdateScope scope = current.endRestartGroup();
      if (scope != null) {
         scope.updateScope((given0, given1) -> updateSheetContent(this, bits, given0, given1));
      }

   }

   @Override
   public LandscapePane getLandscapePane() {
      // A percent of 0 or below means no pane, and 0 is also the fallback when the key is missing.
      // For example, a stored percent of 40 with margins 16 and 8 yields LandscapePane(40, 16, 8).
      int pct = this.requireArguments().getInt("landscape_pane_percent_key", 0);
      LandscapePane pane;
      if (pct <= 0) {
         pane = null;
      } else {
         pane = new LandscapePane(pct, this.requireArguments().getInt("landscape_pane_outer_margin_key", 0), this.requireArguments().getInt("landscape_pane_inner_margin_key", 0));
      }

      return pane;
   }

   public final void resolve() {
      FragmentManager manager = this.getParentFragmentManager();
      // A null request key becomes "", which dispatchResult then passes on unchanged.
      String requestKey = this.requireArguments().getString("request_key");
      String result = requestKey;
      if (requestKey == null) {
         result = "";
      }

      // Posts the result first, then calls dismiss, the same call DismissAction uses.
      manager.setFragmentResult("action_blocked_result", BundleKt.bundleOf(TuplesKt.to("request_key", result)));
      this.dismiss();
   }

   @Override
   public void onStart() {
      super.onStart();
      Bundle args = this.requireArguments();
      // Dim defaults to on. Only an explicit false clears it and keeps a restorer from EdgeToEdgeUtils.addSubWindow for
      // onStop.
      if (!args.getBoolean("dim_behind_key", true)) {
         Dialog dialog = this.getDialog();
         if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
               window.setDimAmount(0.0F);
               Activity activity = this.getActivity();
               if (activity != null) {
                  Window activityWindow = activity.getWindow();
                  if (activityWindow != null) {
                     this.dimRestorer = EdgeToEdgeUtils.addSubWindow(activityWindow, window);
                  }
               }
            }
         }
      }

   }

   @Override
   public void onStop() {
      // Runs the restorer before super.onStop and then clears it, so a second onStop without a new
      // onStart does nothing.
      Function0<Unit> restorer = this.dimRestorer;
      if (restorer != null) {
         restorer.invoke();
      }

      this.dimRestorer = null;
      super.onStop();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Reads request_key from the result bundle, substituting "" if it is absent; the fragment
       * result key itself is not forwarded.
       */
      public static void dispatchResult(ActionBlockedSheet.ResultListener listener, String key, Bundle result) {
         String requestKey = result.getString("request_key");
         if (requestKey == null) {
            requestKey = "";
         }

         listener.onResult(requestKey);
      }

      // Applies the defaults for the two trailing arguments when their bits (0x80, 0x100) are set in mask.
      public static void showSheet$default(ActionBlockedSheet.Companion owner, FragmentManager fm, String requestKey, int iconRes, String title, CharSequence message, String primaryText, String secondaryText, boolean dimBehind, LandscapePane landscapePanePercent, int mask, Object marker) {
         owner.showSheet(fm, requestKey, iconRes, title, message, primaryText, secondaryText, (mask & 0x80) != 0 ? true : dimBehind, (mask & 0x100) != 0 ? null : landscapePanePercent);
      }

      public final void listenForResult(FragmentManager fm, LifecycleOwner owner, ActionBlockedSheet.ResultListener resultListener) {
         // Must use the same "action_blocked_result" key that resolve posts with. Every sheet
         // shares that key, so the listener tells sheets apart only by requestKey, and registering
         // again on the same manager replaces the earlier listener.
         fm.setFragmentResultListener("action_blocked_result", owner, (requestKey, result) -> dispatchResult(resultListener, requestKey, result));
      }

      public final void showWithTitle(FragmentManager fm, String requestKey, int iconRes, String title, CharSequence message, String primaryText, String secondaryText) {
         // Mask 384 is 0x80 | 0x100, so showSheet$default turns the false and null given here into
         // dimBehind true and no landscape pane.
         showSheet$default(this, fm, requestKey, iconRes, title, message, primaryText, secondaryText, false, null, 384, null);
      }

      public final void showSheet(FragmentManager fm, String requestKey, int iconRes, String title, CharSequence message, String primaryText, String secondaryText, boolean dimBehind, LandscapePane landscapePanePercent) {
         // If a sheet already exists under this tag, the call does nothing and its new arguments
         // are dropped, so repeated calls while one is shown don't stack sheets.
         if (fm.findFragmentByTag("ActionBlockedBottomSheet") != null) {
            return;
         }
         ActionBlockedSheet sheet = new ActionBlockedSheet();
         // A null pane is stored as three zeros, which getLandscapePane reads back as no pane.
         sheet.setArguments(BundleKt.bundleOf(TuplesKt.to("request_key", requestKey), TuplesKt.to("icon_key", iconRes), TuplesKt.to("title_key", title), TuplesKt.to("message_key", message), TuplesKt.to("primary_text_key", primaryText), TuplesKt.to("secondary_text_key", secondaryText), TuplesKt.to("dim_behind_key", dimBehind), TuplesKt.to("landscape_pane_percent_key", landscapePanePercent != null ? landscapePanePercent.getPercent() : 0), TuplesKt.to("landscape_pane_outer_margin_key", landscapePanePercent != null ? landscapePanePercent.getOuterMargin() : 0), TuplesKt.to("landscape_pane_inner_margin_key", landscapePanePercent != null ? landscapePanePercent.getInnerMargin() : 0)));
         sheet.show(fm, "ActionBlockedBottomSheet");
      }
   }

   /**
    * Receives the request key that the resolved sheet was shown with, or "" if none was stored.
    */
   public interface ResultListener {
      void onResult(String requestKey);
   }
}
