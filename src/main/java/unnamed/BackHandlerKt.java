/*
 * Attaches a back handler to whichever dispatcher an owner provides. BackHandlerContent works out
 * change flags for enabled and onBack and finds an owner from c1b, or else from f1b. It remembers
 * a q61 dispatcher pair and an hl3 callback, keyed on that owner and the composite key hash. q9.b
 * picks one of two effect setups. Each one pushes the latest enabled and onBack values into the
 * callback and pairs dispatcher.a(callback) with an object whose a() calls dispatcher.b(callback).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class BackHandlerKt {
   /**
    * Restart entry point. It reruns BackHandlerContent with the original changed and defaults
    * values, passing changed through RecomposeScopeImplKt.updateChangedFlags after setting bit 1.
    */
   public static Unit BackHandlerContent$lambda$8(boolean enabled, Function0 onBack, int changed, int defaults, Composer composer, int unusedFlags) {
      BackHandlerContent(enabled, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   public static final void BackHandlerContent(boolean enabled, Function0<Unit> onBack, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Composer restartComposer = composer.g(-361453782);
      // Bit 1 of defaults means enabled was omitted; its flag group is then set to 6, no
      // comparison is made, and enabled becomes true below.
      int enabledDefault = defaults & 1;
      if (enabledDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         // Only when the caller gave no flags for enabled: 4 if a(enabled) returned true, 2
         // otherwise.
         dirty = (restartComposer.a(enabled) ? 4 : 2) | changed;
      }

      if ((changed & 0x30) == 0) {
         // onBack uses the next group up: 32 if D(onBack) returned true, 16 otherwise.
         dirty |= restartComposer.D(onBack) ? 32 : 16;
      }

      // Example: enabled flagged 2 and onBack flagged 16, with bit 0 clear, give dirty & 0x13 ==
      // 18, so the first argument is false. Any 4 or 32, or a set bit 0, makes it true. When n
      // returns false, the body is skipped and K() runs instead.
      if (restartComposer.n((dirty & 0x13) != 18, dirty & 1)) {
         if (enabledDefault != 0) {
            enabled = true;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-361453782, dirty, -1, "androidx.activity.compose.BackHandler (BackHandler.kt:107)");
         }

         // Fall back to the second owner provider when the first one has none
         Object owner = c1b.a.b(restartComposer, c1b.c);
         if (owner == null) {
            restartComposer.U(535274673);
            owner = f1b.a.b(restartComposer, 6);
         } else {
            restartComposer.U(535271790);
         }
         restartComposer.O();

         // Reached when both lookups gave null. If g5j.a returns, nothing is remembered or
         // registered on this pass.
         if (owner == null) {
            g5j.a("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
            return;
         }

         boolean ownerChanged = restartComposer.T(owner);
         Object rememberedDispatcher = restartComposer.B();
         // Rebuilt only when T(owner) reports a change or nothing was stored yet. An o5d owner
         // supplies the navigation dispatcher and an s4e owner the back-pressed one. The side that
         // does not apply stays null, and an owner of both kinds fills both.
         if (ownerChanged || rememberedDispatcher == Composer.Companion.getEmpty()) {
            o5d navigationOwner = owner instanceof o5d ? (o5d) owner : null;
            n5d navigationDispatcher = navigationOwner != null ? navigationOwner.getNavigationEventDispatcher() : null;
            s4e backPressedOwner = owner instanceof s4e ? (s4e) owner : null;
            q4e backPressedDispatcher = backPressedOwner != null ? backPressedOwner.getOnBackPressedDispatcher() : null;
            rememberedDispatcher = new q61(navigationDispatcher, backPressedDispatcher);
            restartComposer.r(rememberedDispatcher);
         }

         q61 dispatcher = (q61) rememberedDispatcher;
         // A change in either the dispatcher or this hash builds a new hl3 around an s61 holding
         // the owner and the hash.
         long compositeKey = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
         boolean callbackChanged = restartComposer.T(dispatcher) | restartComposer.d(compositeKey);
         Object rememberedCallback = restartComposer.B();
         if (callbackChanged || rememberedCallback == Composer.Companion.getEmpty()) {
            s61 info = new s61(owner, compositeKey);
            rememberedCallback = new hl3(info);
            restartComposer.r(rememberedCallback);
         }

         hl3 callback = (hl3) rememberedCallback;
         // With q9.b true, enabled is applied by its own effect keyed on the value, and
         // registration uses t76.c. Otherwise a single handler sets both values, and registration
         // runs through fta.e.
         if (q9.b) {
            restartComposer.U(-585307852);
            // (dirty & 0x70) == 32 holds when onBack was flagged as changed.
            boolean handlerChanged = restartComposer.D(callback) | (dirty & 0x70) == 32;
            Object rememberedHandler = restartComposer.B();
            if (handlerChanged || rememberedHandler == Composer.Companion.getEmpty()) {
               rememberedHandler = (Function0<Unit>) () -> BackHandlerContent$lambda$1(callback, onBack);
               restartComposer.r(rememberedHandler);
            }

            t76.h((Function0) rememberedHandler, restartComposer, 0);
            Boolean enabledKey = enabled;
            int enabledFlags = dirty & 0xe;
            // enabledFlags == 4 means enabled changed; the lambda captures it as currentEnabled,
            // so it must be rebuilt then.
            boolean enabledChanged = restartComposer.D(callback) | enabledFlags == 4;
            Object rememberedEnabledEffect = restartComposer.B();
            if (enabledChanged || rememberedEnabledEffect == Composer.Companion.getEmpty()) {
               boolean currentEnabled = enabled;
               rememberedEnabledEffect = (Function1<vta, wta>) effectScope -> BackHandlerContent$lambda$3(callback, currentEnabled, effectScope);
               restartComposer.r(rememberedEnabledEffect);
            }

            fta.e(enabledKey, callback, null, (Function1) rememberedEnabledEffect, restartComposer, enabledFlags, 4);
            boolean registrationChanged = restartComposer.D(dispatcher) | restartComposer.D(callback);
            Object rememberedRegistration = restartComposer.B();
            if (registrationChanged || rememberedRegistration == Composer.Companion.getEmpty()) {
               rememberedRegistration = (Function1<bq5, aq5>) effectScope -> BackHandlerContent$lambda$5(dispatcher, callback, effectScope);
               restartComposer.r(rememberedRegistration);
            }

            // The lambda's DispatcherCleanup later calls dispatcher.b with the same callback it
            // registered through dispatcher.a.
            t76.c(dispatcher, callback, (Function1) rememberedRegistration, restartComposer, 0);
            restartComposer.O();
         } else {
            restartComposer.U(-584634160);
            // This handler captures enabled too, so it is rebuilt when enabled (4), onBack (32) or
            // the callback changes.
            boolean handlerChanged = restartComposer.D(callback) | (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object rememberedHandler = restartComposer.B();
            if (handlerChanged || rememberedHandler == Composer.Companion.getEmpty()) {
               boolean currentEnabled = enabled;
               rememberedHandler = (Function0<Unit>) () -> BackHandlerContent$lambda$6(callback, currentEnabled, onBack);
               restartComposer.r(rememberedHandler);
            }

            t76.h((Function0) rememberedHandler, restartComposer, 0);
            boolean registrationChanged = restartComposer.D(dispatcher) | restartComposer.D(callback);
            Object rememberedRegistration = restartComposer.B();
            if (registrationChanged || rememberedRegistration == Composer.Companion.getEmpty()) {
               rememberedRegistration = (Function1<vta, wta>) effectScope -> BackHandlerContent$lambda$7(dispatcher, callback, effectScope);
               restartComposer.r(rememberedRegistration);
            }

            fta.e(dispatcher, callback, null, (Function1) rememberedRegistration, restartComposer, 0, 4);
            restartComposer.O();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.K();
      }

      // k() may return null, and then no restart lambda is attached. The lambda passes the
      // original changed and defaults, but enabled as it stands after the default was applied.
      bni restartScope = restartComposer.k();
      if (restartScope != null) {
         boolean restartEnabled = enabled;
         restartScope.a((nextComposer, nextFlags) -> BackHandlerContent$lambda$8(restartEnabled, onBack, changed, defaults, nextComposer, nextFlags));
      }
   }

   public static final Unit BackHandlerContent$lambda$1(hl3 callback, Function0 onBack) {
      callback.i(onBack);
      return Unit.INSTANCE;
   }

   /**
    * The returned DisableBackCallback later passes false to the same callback.
    */
   public static final wta BackHandlerContent$lambda$3(hl3 callback, boolean enabled, vta scope) {
      callback.g(enabled);
      return new DisableBackCallback(scope, callback);
   }

   public static final aq5 BackHandlerContent$lambda$5(q61 dispatcher, hl3 callback, bq5 scope) {
      dispatcher.a(callback);
      return new DispatcherCleanup(dispatcher, callback);
   }

   /**
    * enabled reaches g before onBack reaches i.
    */
   public static final Unit BackHandlerContent$lambda$6(hl3 callback, boolean enabled, Function0 onBack) {
      callback.g(enabled);
      callback.i(onBack);
      return Unit.INSTANCE;
   }

   public static final wta BackHandlerContent$lambda$7(q61 dispatcher, hl3 callback, vta scope) {
      dispatcher.a(callback);
      return new DispatcherCallback(scope, dispatcher, callback);
   }
}
