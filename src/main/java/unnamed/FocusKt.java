/*
 * Builds editor focus nodes and finds the bounds of the focused editor, measured against a given
 * node. findFocusedEditor returns null unless the node is attached and focusable, and otherwise
 * either measures the node itself or asks its owner's focus owner for the focused editor.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FocusKt {
   public static final FocusNode createEditor(int mode, Function2<? super State, ? super State, Unit> listener) {
      return new EditorNode(mode, false, listener, null, 10, null);
   }

   // Each set bit of mask replaces the matching argument with its default.
   public static FocusNode createEditor$default(int mode, Function2 oldFocusProperties, int mask, Object unused) {
      // Example: mask 3 replaces both mode and listener, while mask 0 passes the caller's values
      // straight through.
      if ((mask & 1) != 0) {
         mode = FocusDefaults.DEFAULT.defaultMode();
      }

      if ((mask & 2) != 0) {
         oldFocusProperties = null;
      }

      return createEditor(mode, oldFocusProperties);
   }

   public static final TextMetrics findFocusedEditor(FocusNode $this$findFocusedEditor) {
      if (!$this$findFocusedEditor.host().isAttached()) {
         return null;
      } else {
         State state = $this$findFocusedEditor.focusState();
         if (!state.isFocusable()) {
            return null;
         } else {
            if (state.isFocused()) {
               // A node that reports focused is cast to EditorNode before its own bounds are taken
               // with default arguments, so such a node must be an EditorNode.
               return EditorNode.boundsOf$default((EditorNode)$this$findFocusedEditor, null, 1, null);
            } else {
               // Focus lies elsewhere, so the owner's focused editor is measured against this
               // node's focus rectangle; the result is null when no editor is focused.
               EditorNode focusedEditor = FocusUtils.owner($this$findFocusedEditor).getFocusOwner().focusedEditor();
               return focusedEditor != null ? focusedEditor.boundsOf(FocusUtils.focusRect($this$findFocusedEditor)) : null;
            }
         }
      }
   }
}
