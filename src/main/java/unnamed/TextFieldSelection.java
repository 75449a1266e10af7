/*
 * Sets up a text field's selection handle in Compose and builds its context menu from a bnl
 * manager. SelectionHandle folds parameter changes into a dirty mask, stores a drag observer,
 * offset provider and pointer handler with composer.r, reuses them while their inputs hold, and
 * registers SelectionHandleWrapper to rerun itself. getCursorOffset turns the drag position into a
 * point held within the handle's line, and isHandleVisible tests the handle offset against the
 * layout bounds. Menu helpers add Cut, Copy, Paste, Select All and, when ihf.a() allows, Autofill.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.ranges.RangesKt;

public final class TextFieldSelection {
    /**
     * Rerun entry for the restart lambda: sets bit 1 of the original changed flags through
     * updateChangedFlags; force is not used.
     */
    public static Unit SelectionHandleWrapper(boolean isStart, jeh resolvedTextDirection,
            bnl textFieldSelectionManager, int changed, Composer composer, int force) {
        SelectionHandle(isStart, resolvedTextDirection, textFieldSelectionManager, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit addContextMenuItems(znk menuState,
            bnl textFieldSelectionManager, c04 contextMenuScope, a04 builderScope) {
        int flags = ((nkc) menuState.getValue_2())
                .m();
        // Each nkc check on the same value decides whether its item is added at all; the order is
        // Cut, Copy, Paste, Select All.
        addMenuItem(builderScope, contextMenuScope, sil.Cut, nkc.h(flags),
                () -> onCut(textFieldSelectionManager));
        addMenuItem(builderScope, contextMenuScope, sil.Copy, nkc.g(flags),
                () -> onCopy(textFieldSelectionManager));
        addMenuItem(builderScope, contextMenuScope, sil.Paste, nkc.i(flags),
                () -> onPaste(textFieldSelectionManager));
        addMenuItem(builderScope, contextMenuScope, sil.SelectAll, nkc.j(flags),
                () -> onSelectAll(textFieldSelectionManager));
        // Autofill is offered only when ihf.a() is true, and then only if its own check passes.
        if (ihf.a()) {
            addMenuItem(builderScope, contextMenuScope, sil.Autofill, nkc.f(flags),
                    () -> onAutofill(textFieldSelectionManager));
        }
        return Unit.INSTANCE;
    }

    public static final void SelectionHandle(boolean isStart, jeh direction,
            bnl manager, Composer parentComposer, int changed) {
        // Each parameter owns a bit group in changed: 6 for isStart, 48 for direction, 384 for
        // manager. A zero group means the caller did not decide, so the composer call sets the
        // upper bit (4, 32, 256) when it returns true and the lower bit (2, 16, 128) otherwise.
        int dirty = changed;
        Composer composer = parentComposer.g(-1344558920);
        if ((changed & 6) == 0) {
            dirty = (composer.a(isStart) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.c(direction.ordinal()) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.D(manager) ? 256 : 128;
        }
        // 147 masks the lower bits of all three groups plus bit 1, and only 146 (all unchanged,
        // bit 1 clear) may skip. Example: isStart changed gives 4|16|128=148, and 148&147=144, so
        // the body runs; otherwise K() is called instead.
        if (composer.n((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1344558920,
                        dirty,
                        -1,
                        "androidx.compose.foundation.text.selection.TextFieldSelectionHandle (TextFieldSelectionManager.kt:1371)"
                );
            }
            // startFlag is 4 exactly when isStart was marked changed, which forces the objects
            // tied to it to be rebuilt.
            int startFlag = dirty & 14;
            // Uses | rather than ||, so composer.T(manager) is called on every pass.
            boolean observerInvalid = startFlag == 4 | composer.T(manager);
            Object obj = composer.B();
            if (observerInvalid || obj == Composer.Companion.getEmpty()) {
                obj = manager.q0(isStart);
                composer.r(obj);
            }
            rjl dragObserver = (rjl) obj;
            boolean providerInvalid = composer.D(manager) | startFlag == 4;
            Object obj2 = composer.B();
            if (providerInvalid || obj2 == Composer.Companion.getEmpty()) {
                // a() calls b0(isStart) each time it is asked, so the offset is read when used,
                // not when composed.
                obj2 = new e2e() {
                    @Override
                    public final long a() {
                        return manager.b0(isStart);
                    }
                };
                composer.r(obj2);
            }
            e2e offsetProvider = (e2e) obj2;
            boolean isReversed = orl.m(manager.p0().i());
            float lineHeight = manager.a0(isStart);
            erc.a modifier = erc.a_4;
            // Rebuilt when D(dragObserver) is true or nothing is stored yet; manager and isStart
            // affect the handler only through the observer.
            boolean handlerInvalid = composer.D(dragObserver);
            Object value = composer.B();
            if (handlerInvalid || value == Composer.Companion.getEmpty()) {
                value = new PointerInputEventHandler() {
                    @Override
                    public final Object invoke(vsf pointerInputScope,
                            Continuation<? super Unit> continuation) {
                        Object result = reb.g(
                                pointerInputScope,
                                dragObserver,
                                continuation
                        );
                        // A result equal to bw9.g() is returned unchanged; any other result
                        // becomes Unit.INSTANCE.
                        if (result == bw9.g()) {
                            return result;
                        }
                        return Unit.INSTANCE;
                    }
                };
                composer.r(value);
            }
            // dirty << 3 & 1008 moves isStart bits into 112 and direction bits into 896 and drops
            // the manager bits. Example: dirty 148 shifts to 1184, and 1184&1008=160, that is 32
            // for isStart and 128 for direction.
            ka0.m(
                    offsetProvider,
                    isStart,
                    direction,
                    isReversed,
                    0L,
                    lineHeight,
                    w3l.c(
                            modifier,
                            dragObserver,
                            (PointerInputEventHandler) value
                    ),
                    composer,
                    dirty << 3 & 1008,
                    16
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        // When k() gives a scope, it is handed a lambda that reruns this function with the same
        // arguments and the original changed value.
        bni scope = composer.k();
        if (scope != null) {
            scope.a((nextComposer, force) -> SelectionHandleWrapper(isStart, direction, manager, changed, nextComposer, force));
        }
    }

    /**
     * Every failed lookup returns t1e.b.b(); otherwise the result packs the clamped x and the
     * line's centre y into one t1e.
     */
    public static final long getCursorOffset(bnl textFieldSelectionManager, long handleSize) {
        t1e dragBegin = textFieldSelectionManager.T();
        if (dragBegin != null) {
            long position = dragBegin.t();
            CharSequence text = textFieldSelectionManager.o0();
            if (text != null && text.length() != 0) {
                dn8 handle = textFieldSelectionManager.W();
                int index;
                // A null handle becomes -1 and an unmapped one 0; -1 returns the fallback, while 0
                // reaches rka.a() and returns 0L.
                if (handle == null) {
                    index = -1;
                } else {
                    index = WhenMappings.$SwitchMap$unnamed$dn8[handle.ordinal()];
                }
                if (index != -1) {
                    int n;
                    // 1 and 2 (Cursor, SelectionStart) take the index from orl.n, 3 (SelectionEnd)
                    // from orl.i.
                    if (index != 1 && index != 2) {
                        if (index != 3) {
                            rka.a();
                            return 0L;
                        }
                        n = orl.i(textFieldSelectionManager.p0().i());
                    } else {
                        n = orl.n(textFieldSelectionManager.p0().i());
                    }
                    csa coreLayoutResult = textFieldSelectionManager.k0();
                    if (coreLayoutResult != null) {
                        lql layoutResult = coreLayoutResult.o();
                        if (layoutResult != null) {
                            csa state = textFieldSelectionManager.k0();
                            if (state != null) {
                                ljl localEditProcessor = state.z();
                                if (localEditProcessor != null) {
                                    of0 k = localEditProcessor.k();
                                    if (k != null) {
                                        // h0().b maps the index, then coerceIn keeps it within
                                        // 0..k.length() before it picks a line.
                                        int offset = RangesKt.coerceIn(textFieldSelectionManager.h0()
                                                .b(n), 0, k.length());
                                        // x is the float stored in the upper 32 bits of
                                        // j(position).
                                        float x = Float.intBitsToFloat((int) (layoutResult.j(position) >> 32));
                                        kql paragraph = layoutResult.f();
                                        int line = paragraph.q(offset);
                                        float lineLeft = paragraph.s(line);
                                        float lineRight = paragraph.t(line);
                                        // min and max keep the clamp valid whichever of lineLeft
                                        // and lineRight is larger.
                                        float constrain = RangesKt.coerceIn(x, Math.min(lineLeft, lineRight),
                                                Math.max(lineLeft, lineRight));
                                        // Hide the magnifier when the drag moved too far past the line edge
                                        if (!nt9.e(handleSize, nt9.b.a()) && Math.abs(x - constrain) > (int) (handleSize >> 32) / 2) {
                                            return t1e.b.b();
                                        }
                                        float top = paragraph.v(line);
                                        // centerY is the midpoint of v(line) and m(line); values
                                        // 10 and 30 give 20.
                                        float centerY = (paragraph.m(line) - top) / 2.0F + top;
                                        // Pack x and y floats into one offset value
                                        return t1e.e((long) Float.floatToRawIntBits(constrain) << 32
                                                | Float.floatToRawIntBits(centerY) & 0xffffffffL);
                                    }
                                }
                            }
                            return t1e.b.b();
                        }
                    }
                    return t1e.b.b();
                }
                return t1e.b.b();
            }
            return t1e.b.b();
        }
        return t1e.b.b();
    }

    public static final Function1<a04, Unit> createContextMenuAction(bnl textFieldSelectionManager, c04 contextMenuScope, znk<nkc> menuState) {
        // The returned builder re-reads menuState each time it runs, so every menu build sees the
        // current flags.
        return builderScope -> addContextMenuItems(menuState, textFieldSelectionManager, contextMenuScope, builderScope);
    }

    /**
     * Each handler forwards to one manager call and returns Unit.INSTANCE to fit Function0<Unit>.
     */
    public static final Unit onCut(bnl textFieldSelectionManager) {
        textFieldSelectionManager.H();
        return Unit.INSTANCE;
    }

    public static final Unit onCopy(bnl textFieldSelectionManager) {
        // Passes false to B, while the other handlers pass no argument.
        textFieldSelectionManager.B(false);
        return Unit.INSTANCE;
    }

    public static final Unit onPaste(bnl textFieldSelectionManager) {
        textFieldSelectionManager.v0();
        return Unit.INSTANCE;
    }

    public static final Unit onSelectAll(bnl textFieldSelectionManager) {
        textFieldSelectionManager.x0();
        return Unit.INSTANCE;
    }

    public static final Unit onAutofill(bnl textFieldSelectionManager) {
        textFieldSelectionManager.u();
        return Unit.INSTANCE;
    }

    public static final void addMenuItem(a04 builderScope, c04 contextMenuScope, sil item, boolean enabled, Function0<Unit> onClick) {
        // Disabled items are left out of the menu rather than added in a disabled state.
        if (enabled) {
            a04.f(builderScope, new ke3(item), null, false, null, new le3(onClick, contextMenuScope), 14, null);
        }
    }

    public static final boolean isHandleVisible(bnl textFieldSelectionManager, boolean isStart) {
        // False whenever the layout result, its coordinates from n() or the bounds from taj.b is
        // null; otherwise taj.a tests b0(isStart), the same offset the handle's provider reads.
        csa coreLayoutResult = textFieldSelectionManager.k0();
        if (coreLayoutResult != null) {
            cia coordinates = coreLayoutResult.n();
            if (coordinates != null) {
                ozg bounds = taj.b(coordinates);
                if (bounds != null) {
                    return taj.a(bounds, textFieldSelectionManager.b0(isStart));
                }
            }
        }
        return false;
    }

    public static final class WhenMappings {
        /**
         * Indexed by dn8 ordinal: Cursor 1, SelectionStart 2, SelectionEnd 3, any other constant
         * 0.
         */
        public static final int[] $SwitchMap$unnamed$dn8;

        static {
            int[] mapping = new int[dn8.values().length];
            // A NoSuchFieldError for a missing constant is ignored and leaves that slot at 0.
            try {
                mapping[dn8.Cursor.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[dn8.SelectionStart.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[dn8.SelectionEnd.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$unnamed$dn8 = mapping;
        }
    }

}
