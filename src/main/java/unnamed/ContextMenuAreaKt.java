/*
 * Composable functions for a context menu. ContextMenuArea lays out its content in one layout
 * node. When enabled, it first wraps the modifier through sz3.a with a callback that runs onOpen
 * and then puts the state into its open status, and it calls ContextMenu inside the same node.
 * ContextMenu reads the state's status, and only while it is open it passes a cached popup
 * position, onDismiss, the modifier and menuItems to o04.n. Both functions pack a record for each
 * parameter into a 3-bit slot of an int. Both end by registering a restart lambda that re-enters
 * the function through a static helper with the same arguments.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;

public final class ContextMenuAreaKt {
    public static Unit contextMenuRestart(c04 state, Function0 onDismiss, erc modifier, Function1 menuItems, int changed, int defaults, Composer composer, int ignored) {
        ContextMenu(state, onDismiss, modifier, menuItems, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Registered only on the early return for a non-open status. It re-enters ContextMenu exactly
     * as contextMenuRestart does.
     */
    public static Unit contextMenuClosedRestart(c04 state, Function0 onDismiss, erc modifier, Function1 menuItems, int changed, int defaults, Composer composer, int ignored) {
        ContextMenu(state, onDismiss, modifier, menuItems, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ContextMenuArea. Like the other helpers, it sets bit 0 of changed and
     * ignores its last parameter.
     */
    public static Unit contextMenuAreaRestart(c04 state, Function0 onDismiss, Function1 menuItems, erc modifier, boolean enabled, Function0 onOpen, Function2 content, int changed, int defaults, Composer composer, int ignored) {
        ContextMenuArea(state, onDismiss, menuItems, modifier, enabled, onOpen, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Parameter slots in changed and dirty: state uses 0xe, onDismiss 0x70, modifier 0x380 and
     * menuItems 0x1c00. Bit 4 of defaults means the caller left the modifier at its default.
     */
    public static final void ContextMenu(c04 state, Function0<Unit> onDismiss, erc modifier, Function1<? super a04, Unit> menuItems, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.g(-195055274);
        if ((changed & 6) == 0) {
            // A slot is only filled when the caller left it blank (its low two bits are zero). The
            // slot then gets 4 or 2, depending on what composer.T returns for the value.
            dirty = (composer.T(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.D(onDismiss) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both check bits (0x180). It is then never handed to
            // composer.T.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.T(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.D(menuItems) ? 2048 : 1024;
        }
        erc actualModifier;
        bni scope;
        Function2 restart;
        // Runs the body unless all inputs are unchanged and skipping is allowed.
        if (composer.n((dirty & 0x493) != 1170, dirty & 1)) {
            // The default modifier is erc.a_4. It is chosen inside the body only, so the skip
            // branch keeps the argument as passed.
            actualModifier = modifierDefault != 0 ? erc.a_4 : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-195055274, dirty, -1, "androidx.compose.foundation.contextmenu.ContextMenu (ContextMenuArea.kt:73)");
            }
            c04.a status = state.a();
            if (!(status instanceof c04.a.b)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                scope = composer.k();
                if (scope != null) {
                    erc finalModifier = actualModifier;
                    restart = (Function2<Composer, Integer, Unit>) (restartComposer, force) -> contextMenuClosedRestart(state, onDismiss, finalModifier, menuItems, changed, defaults, restartComposer, force);
                    scope.a(restart);
                    return;
                }
                return;
            }
            c04.a.b open = (c04.a.b) status;
            boolean openChanged = composer.T(open);
            Object cached = composer.B();
            // The popup position is rebuilt only when composer.T reports on the open status or
            // nothing is cached yet. Otherwise the earlier wz3 is reused.
            if (openChanged || cached == Composer.Companion.getEmpty()) {
                wz3 popupPosition = new wz3(dt9.c(open.a()), null, 2, null);
                composer.r(popupPosition);
                cached = popupPosition;
            }
            // The mask 0x1ff0 keeps bits 4 to 12, which are the onDismiss, modifier and menuItems
            // slots. It drops the state slot and bit 0.
            o04.n((wz3) cached, onDismiss, actualModifier, menuItems, composer, dirty & 0x1ff0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
            actualModifier = modifier;
        }
        scope = composer.k();
        if (scope == null) {
            return;
        }
        erc finalModifier = actualModifier;
        restart = (Function2<Composer, Integer, Unit>) (restartComposer, force) -> contextMenuRestart(state, onDismiss, finalModifier, menuItems, changed, defaults, restartComposer, force);
        scope.a(restart);
    }

    /**
     * Slots here: state 0xe, onDismiss 0x70, menuItems 0x380, modifier 0x1c00, enabled 0xe000,
     * onOpen 0x70000 and content 0x380000. The defaults bits 8, 0x10 and 0x20 mark the modifier,
     * enabled and onOpen as defaulted.
     */
    public static final void ContextMenuArea(c04 state, Function0<Unit> onDismiss, Function1<? super a04, Unit> menuItems, erc modifier, boolean enabled, Function0<Unit> onOpen,
            Function2<? super Composer, ? super Integer, Unit> content, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.g(1195420540);
        if ((changed & 6) == 0) {
            dirty = (composer.T(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.D(onDismiss) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.D(menuItems) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        erc actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= composer.T(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.a(enabled) ? 16384 : 8192;
        }
        int onOpenDefault = defaults & 0x20;
        Function0 actualOnOpen;
        if (onOpenDefault != 0) {
            dirty |= 0x30000;
            actualOnOpen = onOpen;
        } else if ((0x30000 & changed) == 0) {
            actualOnOpen = onOpen;
            dirty |= composer.D(onOpen) ? 131072 : 65536;
        } else {
            actualOnOpen = onOpen;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.D(content) ? 1048576 : 524288;
        }
        // The value 599186 is 0x92492, which is slot value 2 in each of the seven slots with bit 0
        // clear. The body check therefore treats that exact pattern differently from any other.
        if (composer.n((dirty & 0x92493) != 599186, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = erc.a_4;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (onOpenDefault != 0) {
                Object cached = composer.B();
                if (cached == Composer.Companion.getEmpty()) {
                    // The no-op default onOpen is cached on first composition, so later
                    // compositions reuse the same lambda instance.
                    cached = (Function0<Unit>) () -> emptyOnOpen();
                    composer.r(cached);
                }
                actualOnOpen = (Function0) cached;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1195420540, dirty, -1,
                        "androidx.compose.foundation.contextmenu.ContextMenuArea (ContextMenuArea.kt:46)");
            }
            erc gestureModifier;
            if (enabled) {
                composer.U(-1095188022);
                // The open callback is rebuilt when onOpen or the state changed.
                int invalid = ((0x70000 & dirty) == 131072 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                // For example, a dirty onOpen slot of 0x20000 (value 4) makes invalid 1 even when
                // the state slot is 2, so a new lambda is stored.
                Object cached = composer.B();
                if (invalid != 0 || cached == Composer.Companion.getEmpty()) {
                    Function0 openCallback = actualOnOpen;
                    cached = (Function1<t1e, Unit>) event -> openMenu(openCallback, state, event);
                    composer.r(cached);
                }
                gestureModifier = sz3.a(actualModifier, (Function1) cached);
                composer.O();
            } else {
                composer.U(-1095031162);
                composer.O();
                gestureModifier = actualModifier;
            }
            // Everything from here to composer.u() builds or updates the single layout node. It
            // writes the measure policy, the locals, the key hash and the materialized modifier
            // through the node companion's accessors.
            gac measurePolicy = gw1.h(vs.a_4.o(), true);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            mp3 localMap = composer.p();
            erc materializedModifier = ComposedModifierKt.materializeModifier(composer, gestureModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = nodeCompanion.k();
            // When composer.j() returns null, ComposablesKt.invalidApplier is called before the
            // node is emitted.
            if (!Objects.nonNull(composer.j())) {
                ComposablesKt.invalidApplier();
            }
            composer.H();
            if (composer.e()) {
                composer.E(factory);
            } else {
                composer.q();
            }
            Composer updater = bpm.b(composer);
            bpm.e(updater, measurePolicy, nodeCompanion.m());
            bpm.e(updater, localMap, nodeCompanion.o());
            bpm.e(updater, compositeKeyHash, nodeCompanion.l());
            bpm.d(updater, nodeCompanion.j());
            bpm.e(updater, materializedModifier, nodeCompanion.n());
            mw1 boxScope = mw1.a;
            // The content runs before the menu, so the menu is composed last in the same node.
            // Shifting right by 18 moves the content slot 0x380000 down to 0xe.
            content.t(composer, dirty >> 18 & 0xe);
            // The mask 0x7e forwards the state and onDismiss slots unchanged. Shifting left by 3
            // moves menuItems from 0x380 to ContextMenu's 0x1c00. The null modifier is paired with
            // defaults 4, so ContextMenu uses erc.a_4.
            ContextMenu(state, onDismiss, null, menuItems, composer, dirty & 0x7e | dirty << 3 & 0x1c00, 4);
            composer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        boolean finalEnabled = enabled;
        Function0 finalOnOpen = actualOnOpen;
        bni scope = composer.k();
        if (scope != null) {
            erc finalModifier = actualModifier;
            // The lambda captures the values resolved above. For example, if onOpen was defaulted,
            // it captures the cached no-op instead of the original argument.
            scope.a((restartComposer, force) -> contextMenuAreaRestart(state, onDismiss, menuItems, finalModifier, finalEnabled, finalOnOpen, content, changed, defaults, restartComposer, force));
        }
    }

    public static final Unit emptyOnOpen() {
        return Unit.INSTANCE;
    }

    /**
     * onOpen runs before the state changes, so it sees the previous status. The new open status is
     * built from event.t().
     */
    public static final Unit openMenu(Function0 onOpen, c04 state, t1e event) {
        onOpen.d();
        state.b(new c04.a.b(event.t(), null));
        return Unit.INSTANCE;
    }
}
