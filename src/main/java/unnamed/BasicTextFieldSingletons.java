/*
 * Holds four composable lambdas, each registered once through composableLambdaInstance under its
 * own integer key and stored in a static field. Each lambda forwards to one of the content
 * methods, which takes a child composable and either runs it or skips it. Before running the
 * child, each content method works out change flags for that child, so recomposition can be
 * skipped when nothing changed. When tracing is active, the run is wrapped in trace start and end
 * events tagged with the same key used at registration. The four content methods differ only in
 * that key and the trace label.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * BasicTextField.kt
 * androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt
 */
public final class BasicTextFieldSingletons {

  public static final BasicTextFieldSingletons INSTANCE = new BasicTextFieldSingletons();

  /**
   * The integer passed here must match the key in content814's traceEventStart, so registration
   * and trace events name the same group; the same pairing holds for the other three fields.
   */
  public static Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> lambda814 =
      (Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit>)
          ComposableLambdaKt.composableLambdaInstance(
              759698998,
              false,
              (Function3<Function2, Composer, Integer, Unit>) BasicTextFieldSingletons::content814);
  public static Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> lambda971 =
      (Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit>)
          ComposableLambdaKt.composableLambdaInstance(
              486633673,
              false,
              (Function3<Function2, Composer, Integer, Unit>) BasicTextFieldSingletons::content971);
  public static Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> lambda1015 =
      (Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit>)
          ComposableLambdaKt.composableLambdaInstance(
              444370233,
              false,
              (Function3<Function2, Composer, Integer, Unit>) BasicTextFieldSingletons::content1015);
  public static Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> lambda1055 =
      (Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit>)
          ComposableLambdaKt.composableLambdaInstance(
              -665310900,
              false,
              (Function3<Function2, Composer, Integer, Unit>) BasicTextFieldSingletons::content1055);

  /**
   * Has the same logic as content1055, content814 and content971, so a change to the flag handling
   * must be made in all four.
   */
  public static Unit content1015(Function2 it, Composer $composer, int $changed) {
    int $dirty = $changed;
    // Bits 0b110 of $changed hold the caller's change state for `it`; when both are zero the state
    // is unknown, so the composer is asked and 0b100 (changed) or 0b010 (unchanged) is set.
    if (($changed & 0b110) == 0) {
      $dirty |= ($composer.changed(it) ? 0b100 : 0b010);
    }
    // The first argument is false only when the masked bits are exactly 0b10010. Example: $changed
    // 0b10000 with `it` unchanged gives $dirty 0b10010, so the composer may skip; $changed 0 with
    // `it` changed gives 0b100, which forces a run.
    if ($composer.shouldExecute(($dirty & 0b10011) != 0b10010, $dirty & 0b1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            444370233,
            $dirty,
            -1,
            "androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt." +
                "lambda$444370233.<anonymous> (BasicTextField.kt:1015)");
      }

      // Passes on only the change bits for `it` (mask 0b1110), so the child receives its own
      // parameter state and not bit 0b1 or 0b10000.
      it.invoke($composer, $dirty & 0b1110);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skipping must still close the group, which keeps the composer's slot table aligned with
      // the previous composition.
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public static Unit content1055(Function2 it, Composer $composer, int $changed) {
    int $dirty = $changed;
    if (($changed & 0b110) == 0) {
      $dirty |= ($composer.changed(it) ? 0b100 : 0b010);
    }
    if ($composer.shouldExecute(($dirty & 0b10011) != 0b10010, $dirty & 0b1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -665310900,
            $dirty,
            -1,
            "androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt." +
                "lambda$-665310900.<anonymous> (BasicTextField.kt:1055)");
      }

      it.invoke($composer, $dirty & 0b1110);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public static Unit content814(Function2 it, Composer $composer, int $changed) {
    int $dirty = $changed;
    if (($changed & 0b110) == 0) {
      $dirty |= ($composer.changed(it) ? 0b100 : 0b010);
    }
    if ($composer.shouldExecute(($dirty & 0b10011) != 0b10010, $dirty & 0b1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            759698998,
            $dirty,
            -1,
            "androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt." +
                "lambda$759698998.<anonymous> (BasicTextField.kt:814)");
      }

      it.invoke($composer, $dirty & 0b1110);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public static Unit content971(Function2 it, Composer $composer, int $changed) {
    int $dirty = $changed;
    if (($changed & 0b110) == 0) {
      $dirty |= ($composer.changed(it) ? 0b100 : 0b010);
    }
    if ($composer.shouldExecute(($dirty & 0b10011) != 0b10010, $dirty & 0b1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            486633673,
            $dirty,
            -1,
            "androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt" +
                ".lambda$486633673.<anonymous> (BasicTextField.kt:971)");
      }

      it.invoke($composer, $dirty & 0b1110);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * This getter exposes only lambda814; the other three lambdas are reached through their public
   * static fields.
   */
  public final Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> getLambda814() {
    return lambda814;
  }
}
