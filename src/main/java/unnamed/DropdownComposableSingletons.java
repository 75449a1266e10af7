/*
 * Holds three Compose lambdas. Each takes a scope, an animation source and a dropdown action and
 * hands them to DropdownPopupContent.show. Their bodies differ only in the key and label they send
 * to tracing. Each body first fills in the change bits the caller left unknown. It then either
 * draws the popup between trace markers or calls composer.K. The static fields and the two getters
 * hand out the same shared objects each time, so callers reuse them rather than building new
 * lambdas.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;

/**
 * Each lambda is built once at class load through ComposableLambdaKt.composableLambdaInstance, with the same key its body passes to
 * ComposerKt.traceEventStart.
 */
public final class DropdownComposableSingletons {
  public static final DropdownComposableSingletons INSTANCE = new DropdownComposableSingletons();

  public static b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit>
      lambdaTertiary = (b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit>) (b38) ComposableLambdaKt.composableLambdaInstance(-1357803046, false,
      (b38<ScopedResource, AnimationSource, Function0, Composer, Integer, Unit>) DropdownComposableSingletons::tertiaryContent);

  public static b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit>
      lambdaSecondary = (b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit>) (b38) ComposableLambdaKt.composableLambdaInstance(636288403, false,
      (b38<ScopedResource, AnimationSource, Function0, Composer, Integer, Unit>) DropdownComposableSingletons::secondaryContent);

  public static b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit>
      lambdaPrimary = (b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit>) (b38) ComposableLambdaKt.composableLambdaInstance(129995601, false,
      (b38<ScopedResource, AnimationSource, Function0, Composer, Integer, Unit>) DropdownComposableSingletons::primaryContent);

  public final b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit> getTertiaryLambda() {
    return lambdaTertiary;
  }

  public final b38<ScopedResource, AnimationSource, Function0<? extends EventData>, Composer, Integer, Unit> getSecondaryLambda() {
    return lambdaSecondary;
  }

  /**
   * Same steps as primaryContent, under key 636288403.
   */
  public static Unit secondaryContent(ScopedResource scope, AnimationSource anim, Function0 dropdownAction, Composer composer, int changed) {
    int dirty;
    if ((6 & changed) == 0) {
      dirty = (((8 & changed) == 0 ? composer.T(scope) : composer.D(scope)) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((48 & changed) == 0) {
      dirty |= ((64 & changed) == 0 ? composer.T(anim) : composer.D(anim)) ? 32 : 16;
    }
    if ((384 & changed) == 0) {
      dirty |= composer.D(dropdownAction) ? 256 : 128;
    }
    if (composer.n((dirty & 0x493) != 1170, dirty & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(636288403, dirty, -1, "androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.lambda$636288403.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:89)");
      }
      DropdownPopupContent.show(scope, anim, dropdownAction, composer, dirty & 0x3fe);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.K();
    }
    return Unit.INSTANCE;
  }

  /**
   * The changed flags hold three bits per parameter: bits 1–3 for scope, bits 4–6 for anim and
   * bits 7–9 for dropdownAction. Bit 0 is passed to composer.n on its own. The dirty value built
   * here keeps those slots and records a composer answer for any slot whose low two bits are still
   * zero.
   */
  public static Unit primaryContent(ScopedResource scope, AnimationSource anim, Function0 dropdownAction, Composer composer, int changed) {
    int dirty;
    // When bits 1–2 are zero, the composer is asked about scope, and bit 3 chooses whether
    // composer.T or composer.D answers. A true answer records 4 and a false one records 2.
    // Otherwise the caller's bits are kept.
    if ((6 & changed) == 0) {
      dirty = (((8 & changed) == 0 ? composer.T(scope) : composer.D(scope)) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((48 & changed) == 0) {
      // The same rule applies to anim in bits 4–6, recording 32 or 16, with bit 6 choosing the
      // composer call.
      dirty |= ((64 & changed) == 0 ? composer.T(anim) : composer.D(anim)) ? 32 : 16;
    }
    if ((384 & changed) == 0) {
      // The action slot is always checked with composer.D and records 256 or 128.
      dirty |= composer.D(dropdownAction) ? 256 : 128;
    }
    // Mask 0x493 keeps bit 0, bit 10 and the low bit of each slot. composer.n gets false only when
    // the result is exactly 1170: each slot reads 2, 16 and 128, bit 10 is set and bit 0 is clear.
    // Example: changed 0 with all three checks false gives dirty 146, which is not 1170, so true
    // is passed.
    if (composer.n((dirty & 0x493) != 1170, dirty & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(129995601, dirty, -1, "androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.lambda$129995601.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:74)");
      }
      // Mask 0x3fe passes on bits 1–9, the three parameter slots, and drops bit 0 and anything
      // above bit 9. Example: a dirty value of 146 passes as 146.
      DropdownPopupContent.show(scope, anim, dropdownAction, composer, dirty & 0x3fe);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.K();
    }
    return Unit.INSTANCE;
  }

  /**
   * Same steps as primaryContent, under key -1357803046.
   */
  public static Unit tertiaryContent(ScopedResource scope, AnimationSource anim, Function0 dropdownAction, Composer composer, int changed) {
    int dirty;
    if ((6 & changed) == 0) {
      dirty = (((8 & changed) == 0 ? composer.T(scope) : composer.D(scope)) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((48 & changed) == 0) {
      dirty |= ((64 & changed) == 0 ? composer.T(anim) : composer.D(anim)) ? 32 : 16;
    }
    if ((384 & changed) == 0) {
      dirty |= composer.D(dropdownAction) ? 256 : 128;
    }
    if (composer.n((dirty & 0x493) != 1170, dirty & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1357803046, dirty, -1, "androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.lambda$-1357803046.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:98)");
      }
      DropdownPopupContent.show(scope, anim, dropdownAction, composer, dirty & 0x3fe);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.K();
    }
    return Unit.INSTANCE;
  }
}
