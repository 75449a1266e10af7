/*
 * Draws a filter page's segmented control in Jetpack Compose. filterPageSegmentedControl turns
 * SegmentUiModel entries into SegmentItem entries through toSegmentItem and finds the index whose
 * key equals selectedKey. It then wraps the key callback into an index callback and hands
 * everything to filterSegment, which calls SegmentedControl.segmentedControl. Each composable
 * opens a restart group, builds a dirty bitmask from the changed flags and may skip its body. Each
 * one then registers a restart lambda that replays its arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FilterPageSegmentedControlKt {

    /**
     * Icon content of a segment: passes (changed & 3) != 2 to shouldExecute, and when that returns
     * false the NetworkImage call is skipped and K is called instead.
     */
    public static Unit segmentIconContent(String iconUrl, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(119312000, changed, -1,
                        "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.filterSegmentOption.<anonymous> (FilterPageSegmentedControl.kt:57)");
            }
            NetworkImageKt.NetworkImage(iconUrl, null, null, null, null, null, null, null, composer, 48, 252);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry stored in the recompose scope. It replays the original arguments with changed
     * | 1 passed through RecomposeScopeImplKt.updateChangedFlags; recomposeFlags is not used.
     */
    public static Unit updateFilterSegment(List items, int selectedIndex, Function1 onSelected, Modifier modifier, int changed, int defaults, Composer composer, int recomposeFlags) {
        filterSegment(items, selectedIndex, onSelected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered at the end of a normal pass of filterPageSegmentedControl; it
     * replays the arguments with changed | 1.
     */
    public static Unit updateFilterPageSegmentedControl(List segments, String selectedKey, Function1 onSegmentSelected, Modifier modifier, int changed, int defaults, Composer composer, int recomposeFlags) {
        filterPageSegmentedControl(segments, selectedKey, onSegmentSelected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Same replay as updateFilterPageSegmentedControl, registered from the early return for an
     * empty segment list.
     */
    public static Unit recomposeFilterPageSegmentedControl(List segments, String selectedKey, Function1 onSegmentSelected, Modifier modifier, int changed, int defaults, Composer composer, int recomposeFlags) {
        filterPageSegmentedControl(segments, selectedKey, onSegmentSelected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Each parameter owns a three-bit slot in changed and dirty: segments at 0xE, selectedKey at
     * 0x70, onSegmentSelected at 0x380 and modifier at 0x1C00, while bit 8 of defaults marks the
     * modifier as not supplied.
     */
    public static final void filterPageSegmentedControl(List<SegmentUiModel> segments, String selectedKey, Function1<? super String, Unit> onSegmentSelected, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartedComposer = composer.startRestartGroup(28175638);
        // A slot the caller left at zero is filled from D or T, taking the higher value (4, 32,
        // 256, 2048) when the call returns true and the lower one (2, 16, 128, 1024) otherwise.
        if ((changed & 6) == 0) {
            dirty = (restartedComposer.D(segments) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartedComposer.T(selectedKey) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartedComposer.D(onSegmentSelected) ? 256 : 128;
        }
        // A defaulted modifier gets its slot forced to 0xC00 without calling T, and
        // Modifier.Companion replaces the argument once the body runs.
        int modifierDefault = defaults & 8;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            resolvedModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            resolvedModifier = modifier;
            dirty |= restartedComposer.T(modifier) ? 2048 : 1024;
        } else {
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scope;
        // The first argument is false only when bit 0 is clear and bits 1, 4, 7 and 10 are all
        // set. For example, D and T all false with a defaulted modifier give dirty 2 | 16 | 128 |
        // 0xC00 = 3218, and 3218 & 0x493 = 1170.
        if (restartedComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            boolean tracing = ComposerKt.isTraceInProgress();
            int selectedIndex = -1;
            if (tracing) {
                ComposerKt.traceEventStart(28175638, dirty, -1,
                        "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageSegmentedControl (FilterPageSegmentedControl.kt:23)");
            }
            // With no segments nothing is drawn: the trace is closed, the restart lambda goes
            // through recomposeFilterPageSegmentedControl, and the function returns before
            // filterSegment is called.
            if (segments.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                scope = restartedComposer.k();
                if (scope != null) {
                    Modifier emptyModifier = resolvedModifier;
                    scope.updateScope((Function2<Composer, Integer, Unit>) (scopeComposer, force) -> recomposeFilterPageSegmentedControl(segments, selectedKey, onSegmentSelected, emptyModifier, changed, defaults, scopeComposer, force));
                    return;
                }
                return;
            }
            // The SegmentItem list is rebuilt only when T(segments) returns true or B yields
            // Composer.Companion.getEmpty(); otherwise the list stored earlier through r is
            // reused.
            boolean segmentsChanged = restartedComposer.T(segments);
            Object remembered = restartedComposer.B();
            if (segmentsChanged || remembered == Composer.Companion.getEmpty()) {
                Iterable<SegmentUiModel> iterable = segments;
                // Initial capacity comes from n13.y(iterable, 10); segments are added in list
                // order, so item indexes match segment indexes.
                ArrayList segmentItems = new ArrayList<>(n13.y(iterable, 10));
                remembered = segmentItems;
                for (SegmentUiModel segment : iterable) {
                    segmentItems.add(toSegmentItem(segment.getLabel(), segment.getIconUrl()));
                }
                restartedComposer.r(remembered);
            }
            List items = (List) remembered;
            int index = 0;
            // Keeps the first segment whose key equals selectedKey; for example, keys a, b, c with
            // selectedKey b give 1, and an absent key leaves -1.
            for (SegmentUiModel segment : segments) {
                if (Intrinsics.areEqual(segment.getKey(), selectedKey)) {
                    selectedIndex = index;
                    break;
                }
                index++;
            }
            // True when the callback slot holds 256, either because D returned true for it above
            // or because the caller passed that value in changed.
            boolean callbackChanged = (dirty & 0x380) == 256;
            boolean selectionChanged = restartedComposer.D(segments) | callbackChanged;
            Object rememberedCallback = restartedComposer.B();
            // The index callback is rebuilt when D(segments) or callbackChanged says so, or when
            // nothing is stored yet, and it captures the current segments and onSegmentSelected.
            if (selectionChanged || rememberedCallback == Composer.Companion.getEmpty()) {
                rememberedCallback = (Function1<Integer, Unit>) position -> notifyItemSelected(onSegmentSelected, segments, position);
                restartedComposer.r(rememberedCallback);
            }
            // Only the modifier slot of dirty is forwarded, and defaults is 0 because the modifier
            // was already resolved above.
            filterSegment(items, selectedIndex, (Function1) rememberedCallback, resolvedModifier, restartedComposer, dirty & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartedComposer.K();
        }
        // Reached on both the drawn and the skipped path; the lambda replays this call's original
        // changed and defaults, not dirty.
        scope = restartedComposer.k();
        if (scope == null) {
            return;
        }
        Modifier finalModifier = resolvedModifier;
        scope.updateScope((Function2<Composer, Integer, Unit>) (scopeComposer, force) -> updateFilterPageSegmentedControl(segments, selectedKey, onSegmentSelected, finalModifier, changed, defaults, scopeComposer, force));
    }

    /**
     * Maps a position from the control back to a segment key; a position outside segments makes
     * List.get throw IndexOutOfBoundsException.
     */
    public static final Unit notifyItemSelected(Function1 onSegmentSelected, List segments, int index) {
        onSegmentSelected.invoke(((SegmentUiModel) segments.get(index)).getKey());
        return Unit.INSTANCE;
    }

    /**
     * Uses the same slot layout and skip test as filterPageSegmentedControl, except that
     * selectedIndex is checked with changed(int).
     */
    public static final void filterSegment(List<SegmentItem> items, int selectedIndex, Function1<? super Integer, Unit> onSelected, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartedComposer = composer.startRestartGroup(380637073);
        if ((changed & 6) == 0) {
            dirty = (restartedComposer.D(items) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartedComposer.changed(selectedIndex) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartedComposer.D(onSelected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            resolvedModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            resolvedModifier = modifier;
            dirty |= restartedComposer.T(modifier) ? 2048 : 1024;
        } else {
            resolvedModifier = modifier;
        }
        if (restartedComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(380637073, dirty, -1,
                        "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterSegment (FilterPageSegmentedControl.kt:42)");
            }
            // Forwards the four slots of dirty as they are and adds 0x30000.
            SegmentedControl.segmentedControl(items, selectedIndex, onSelected, resolvedModifier, null, SegmentSize.Medium, null, false, false, restartedComposer,
                    dirty & 0xe | 0x30000 | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00, 464);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartedComposer.K();
        }
        ScopeUpdateScope scope = restartedComposer.k();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((scopeComposer, force) -> updateFilterSegment(items, selectedIndex, onSelected, finalModifier, changed, defaults, scopeComposer, force));
        }
    }

    /**
     * The item gets a composable icon only when iconUrl is non-null and swk.l0 returns false for
     * it; otherwise it is built without icon content.
     */
    public static final SegmentItem toSegmentItem(String label, String iconUrl) {
        if (iconUrl != null) {
            if (swk.l0(iconUrl)) {
                iconUrl = null;
            }
            if (iconUrl != null) {
                String url = iconUrl;
                return new SegmentItem(label, null,
                        ComposableLambdaKt.composableLambdaInstance(119312000, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> segmentIconContent(url, composer, changed)), 2,
                        null);
            }
        }
        return new SegmentItem(label, null, null, 6, null);
    }
}
