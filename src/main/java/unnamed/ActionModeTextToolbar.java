/*
 * Drives a text-selection toolbar through a platform ActionMode. show copies the rect and the
 * copy, paste, cut, select-all and autofill actions into the shared MenuState. It then starts a
 * mode if none exists, or invalidates the running one so it re-reads that state. hide finishes the
 * mode and clears it. status follows those calls, and the clearActionMode callback handed to
 * MenuState nulls actionMode, so the next show starts a fresh mode.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionModeTextToolbar implements TextToolbar {
   public final View view;
   public ActionMode actionMode;
   public final MenuState menuState;
   public ToolbarStatus status;

   @Override
   public ToolbarStatus getStatus() {
      return this.status;
   }

   public static Unit clearActionMode(ActionModeTextToolbar toolbar) {
      toolbar.actionMode = null;
      return Unit.INSTANCE;
   }

   @Override
   public void show(TextMetrics rect, Function0<Unit> onCopyRequested, Function0<Unit> onPasteRequested, Function0<Unit> onCutRequested, Function0<Unit> onSelectAllRequested, Function0<Unit> onAutofillRequested) {
      this.menuState.setRect(rect);
      this.menuState.setOnCopyRequested(onCopyRequested);
      this.menuState.setOnCutRequested(onCutRequested);
      this.menuState.setOnPasteRequested(onPasteRequested);
      this.menuState.setOnSelectAllRequested(onSelectAllRequested);
      this.menuState.setOnAutofillRequested(onAutofillRequested);
      // status turns Shown only here, when a new mode is started; refreshing an existing mode
      // leaves status unchanged.
      if (this.actionMode == null) {
         this.status = ToolbarStatus.Shown;
         this.actionMode = ActionModeHelper.INSTANCE.startActionMode(this.view, new ActionModeCallback(this.menuState), 1);
      } else {
         ActionMode current = this.actionMode;
         if (current != null) {
            current.invalidate();
         }
      }

   }

   @Override
   public void hide() {
      this.status = ToolbarStatus.Hidden;
      ActionMode current = this.actionMode;
      if (current != null) {
         current.finish();
      }

      this.actionMode = null;
   }

   public ActionModeTextToolbar(View view) {
      this.view = view;
      this.menuState = new MenuState(() -> clearActionMode(this), null, null, null, null, null, null, 126, null);
      this.status = ToolbarStatus.Hidden;
   }
}
