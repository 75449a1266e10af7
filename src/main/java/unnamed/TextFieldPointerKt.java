/*
 * Composable modifier factory that returns TextSelectionKt2.selectableText applied to the
 * receiver, with the other seven arguments passed through in the same order. When a composition
 * trace is recording, begin and end trace events bracket that call.
 */
package unnamed;

public final class TextFieldPointerKt {
   public static final Modifier textFieldPointer(Modifier $this$textFieldPointer, TextFieldState textFieldState, boolean textLayoutChanged, MutableInteractionSource enabled, TextLayoutState textLayoutState, UndoManager undoManager, boolean keyboardOptions, TextFieldValue keyboardActions, Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2147130620, $changed, -1, "androidx.compose.foundation.text.textFieldPointer (TextFieldPointerModifier.android.kt:35)");
      }

      Modifier pointerModifier = TextSelectionKt2.selectableText(
         $this$textFieldPointer, textFieldState, textLayoutChanged, enabled, textLayoutState, undoManager, keyboardOptions, keyboardActions
      );
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // The modifier is returned as built, with nothing added around it.
      return pointerModifier;
   }
}
