/*
 * Runs the two-argument content lambda with the given composer and the constant 1 as its int
 * argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ContentWrapperKt {

    public static final void renderContent(Composer composer, Function2<? super Composer, ? super Integer, Unit> function2) {
        ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(composer, 1);
    }
}
