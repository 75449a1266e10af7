/*
 * Compose text-field scroll helpers. The overscroll function emits trace start and end markers
 * when tracing is active and returns null, so no overscroll effect is supplied. The modifier
 * function passes all its arguments unchanged to TextFieldScrollModifiers.textFieldScroll.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TextFieldScroll_androidKt {
    public static final OverscrollEffect rememberTextFieldOverscrollEffect(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-73012098, i, -1, "androidx.compose.foundation.text.rememberTextFieldOverscrollEffect (TextFieldScroll.android.kt:39)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return null;
    }

    public static final Modifier textFieldOverscroll(Modifier modifier, TextFieldScrollState textFieldScrollerState, LayoutResult textLayoutResultProvider, TextFieldSelection textDelegate, OverscrollEffect overscrollEffect, Function0<TextLayoutResult> bounds) {
        return TextFieldScrollModifiers.textFieldScroll(modifier, textFieldScrollerState, textLayoutResultProvider, textDelegate, overscrollEffect, bounds);
    }
}
