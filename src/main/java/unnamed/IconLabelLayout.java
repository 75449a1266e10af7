/*
 * Lays out up to three pieces of composable content in one horizontal row: an optional start slot,
 * a required label and an optional end slot. IconLabelLayoutContent emits a layout node that uses
 * the shared IconLabelLayoutMeasurePolicy, then wraps each slot in its own child node tagged
 * through iia.b with "start", "label" or "end". The policy's b method finds those children again
 * by comparing iia.a with the same strings. It measures start and end first, gives the label the
 * width they leave, and sizes the row within the incoming constraints, after which placeRow sets
 * the pieces side by side. When the composer returns a restart scope, the composable registers
 * itself again through composeIconLabelLayout with the arguments already resolved.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class IconLabelLayout {

    /**
     * Holds no state, so one INSTANCE serves every IconLabelLayoutContent call.
     */
    public static final class IconLabelLayoutMeasurePolicy implements gac {
        public static final IconLabelLayoutMeasurePolicy INSTANCE = new IconLabelLayoutMeasurePolicy();

        /**
         * The four intrinsic-size methods pass this policy on to fac helpers; b is the only custom
         * measurement.
         */
        @Override
        public int a(rv9 intrinsicScope, List<? extends pv9> list, int size) {
            return fac.b(this, intrinsicScope, list, size);
        }

        @Override
        public int h(rv9 intrinsicScope, List<? extends pv9> list, int size) {
            return fac.c(this, intrinsicScope, list, size);
        }

        @Override
        public int f(rv9 intrinsicScope, List<? extends pv9> list, int size) {
            return fac.d(this, intrinsicScope, list, size);
        }

        @Override
        public int g(rv9 intrinsicScope, List<? extends pv9> list, int size) {
            return fac.a(this, intrinsicScope, list, size);
        }

        @Override
        public final iac b(kac measureScope, List<? extends y9c> measurables, long constraints) {
            // Start and end are measured against looseConstraints rather than the raw constraints,
            // and the label's bound is built on looseConstraints too.
            long looseConstraints = jw3.d(constraints, 0, 0, 0, 0, 10, null);
            Iterable startCandidates = measurables;
            Object startElement = null;
            // Takes the first child whose tag equals "start", so a later child with the same tag
            // is never measured. With no match the placeable stays null and counts as 0 for width
            // and height.
            Iterator it = startCandidates.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(iia.a((y9c) next), "start")) {
                        startElement = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            y9c startMeasurable = (y9c) startElement;
            edf startPlaceable = startMeasurable != null ? startMeasurable.d0(looseConstraints) : null;
            Iterable endCandidates = measurables;
            Object endElement = null;
            Iterator it2 = endCandidates.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (Intrinsics.areEqual(iia.a((y9c) next2), "end")) {
                        endElement = next2;
                        break;
                    }
                } else {
                    break;
                }
            }
            y9c endMeasurable = (y9c) endElement;
            edf endPlaceable = endMeasurable != null ? endMeasurable.d0(looseConstraints) : null;
            // Worked example: a 24 px start and a 16 px end give an endsWidth of 40.
            int endsWidth = (startPlaceable != null ? startPlaceable.w0() : 0) + (endPlaceable != null ? endPlaceable.w0() : 0);
            for (y9c measurable : measurables) {
                if (Intrinsics.areEqual(iia.a(measurable), "label")) {
                    // The label gets whatever width the start and end slots leave over.
                    edf labelPlaceable = measurable.d0(jw3.d(looseConstraints, 0, IconLabelLayout.subtractClamped(jw3.l(constraints), endsWidth), 0, 0, 13, null));
                    // If the maximum width were 100 while endsWidth is 120, the label bound would
                    // clamp to 0 rather than go negative. With the earlier 40 and a 120 px label,
                    // contentWidth is 160, and contentHeight is the tallest of the measured
                    // placeables.
                    int contentWidth = endsWidth + labelPlaceable.w0();
                    int contentHeight = Math.max(startPlaceable != null ? startPlaceable.p0() : 0,
                            Math.max(labelPlaceable.p0(), endPlaceable != null ? endPlaceable.p0() : 0));
                    // The reported size is contentWidth and contentHeight clamped by RangesKt.coerceIn against
                    // the incoming constraints. It can differ from the content size, which is why
                    // placeRow receives both widths.
                    int widthPx = RangesKt.coerceIn(contentWidth, jw3.n(constraints), jw3.l(constraints));
                    int heightPx = RangesKt.coerceIn(contentHeight, jw3.m(constraints), jw3.k(constraints));
                    // The lambda passed to jac.b defers placement to placeRow and captures the
                    // placeables and sizes measured here.
                    return jac.b(measureScope, widthPx, heightPx, null,
                            (Function1<edf.a, Unit>) placementScope -> IconLabelLayoutMeasurePolicy.placeRow(contentWidth, widthPx, measureScope,
                                    startPlaceable, labelPlaceable, endPlaceable, heightPx, placementScope), 4, null);
                }
            }
            // Reached only when no child carries the "label" tag; the label loop otherwise returns
            // on its first match, and the null return follows the fail call.
            ExceptionThrower2.fail("Collection contains no element matching the predicate.");
            return null;
        }

        public static final Unit placeRow(
                int contentWidth,
                int widthPx,
                kac measureScope,
                edf startPlaceable,
                edf labelPlaceable,
                edf endPlaceable,
                int heightPx,
                edf.a layoutScope) {
            // The starting x comes from the horizontal alignment vs.a_4.g(), given the content
            // width, the reported width and the layout direction, so any gap between widthPx and
            // contentWidth is resolved by that alignment.
            int startPx = vs.a_4.g().a(contentWidth, widthPx, measureScope.getLayoutDirection());
            // listOfNotNull drops a missing start or end, and the rest are placed in start, label,
            // end order with x advancing by each width. For example, widths 24, 120 and 16
            // starting at x 0 land at 0, 24 and 144.
            for (edf placeable : CollectionsKt.listOfNotNull(new edf[]{startPlaceable, labelPlaceable, endPlaceable})) {
                // Each piece is positioned vertically inside heightPx by vs.a_4.i() according to
                // its own height.
                int yPx = vs.a_4.i().a(placeable.p0(), heightPx);
                edf.a.I(layoutScope, placeable, startPx, yPx, 0.0f, 4, null);
                startPx += placeable.w0();
            }
            return Unit.INSTANCE;
        }
    }

    public static final void IconLabelLayoutContent(
            Function2<? super Composer, ? super Integer, Unit> labelContent,
            erc modifier,
            Function2<? super Composer, ? super Integer, Unit> startIcon,
            Function2<? super Composer, ? super Integer, Unit> endIcon,
            Composer composer,
            int changed,
            int defaults) {
        // Each parameter owns a group of bits in flags: labelContent 6, modifier 48, startIcon 384
        // and endIcon 3072. When the caller leaves a group at zero, this call fills it with the
        // higher value (4, 32, 256, 2048) if D or T returns true, and with the lower value (2, 16,
        // 128, 1024) otherwise.
        int flags = changed;
        Composer groupComposer = composer.g(693432412);
        if ((changed & 6) == 0) {
            flags |= groupComposer.D(labelContent) ? 4 : 2;
        }
        // A set defaults bit marks the parameter as not supplied and fills its group with both
        // bits, for example 48 for modifier. That value includes the 16 which the skip test reads
        // as unchanged.
        if ((defaults & 2) != 0) {
            flags |= 48;
        } else if ((changed & 48) == 0) {
            flags |= groupComposer.T(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            flags |= 384;
        } else if ((changed & 384) == 0) {
            flags |= groupComposer.D(startIcon) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            flags |= 3072;
        } else if ((changed & 3072) == 0) {
            flags |= groupComposer.D(endIcon) ? 2048 : 1024;
        }
        erc effectiveModifier = modifier;
        Function2<? super Composer, ? super Integer, Unit> effectiveStartIcon = startIcon;
        Function2<? super Composer, ? super Integer, Unit> effectiveEndIcon = endIcon;
        // Runs the body unless every input is unchanged and skipping is allowed.
        if (groupComposer.n((flags & 1171) != 1170, flags & 1)) {
            // The mask 1171 keeps bit 0 plus the lower bit of each group (2, 16, 128, 1024), and
            // 1170 means every group reads unchanged with bit 0 clear. A label group of 4 leaves
            // 1168 after masking, so the body runs.
            erc modifier2 = (defaults & 2) != 0 ? erc.a_4 : modifier;
            // Defaults are applied only when the body runs: the modifier falls back to erc.a_4 and
            // a defaulted icon becomes null, which drops its slot.
            Function2<? super Composer, ? super Integer, Unit> resolvedStartIcon = (defaults & 4) != 0 ? null : startIcon;
            Function2<? super Composer, ? super Integer, Unit> resolvedEndIcon = (defaults & 8) != 0 ? null : endIcon;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(693432412, flags, -1, "org.zenvevex.designsystem.IconLabelLayout (IconLabelLayout.kt:20)");
            }
            // Stores the policy in the composer on the first pass, and later passes read back the
            // same INSTANCE.
            Object remembered = groupComposer.B();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = IconLabelLayoutMeasurePolicy.INSTANCE;
                groupComposer.r(remembered);
            }
            gac measurePolicy = (gac) remembered;
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(groupComposer, 0));
            mp3 localMap = groupComposer.p();
            erc resolvedModifier = ComposedModifierKt.materializeModifier(groupComposer, modifier2);
            // nodeFactory supplies the node constructor and the members handed to bpm.e and bpm.d
            // for all four nodes in this method: the outer row and the three slot wrappers.
            androidx.compose.ui.node.c.a nodeFactory = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeConstructor = nodeFactory.k();
            if (!Objects.nonNull(groupComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            // H opens the node. When e() is true, E creates the node from nodeConstructor;
            // otherwise q is called instead. Each H is matched by a later u.
            groupComposer.H();
            if (groupComposer.e()) {
                groupComposer.E(nodeConstructor);
            } else {
                groupComposer.q();
            }
            Composer updater = bpm.b(groupComposer);
            bpm.e(updater, measurePolicy, nodeFactory.m());
            bpm.e(updater, localMap, nodeFactory.o());
            bpm.e(updater, hash, nodeFactory.l());
            bpm.d(updater, nodeFactory.j());
            bpm.e(updater, resolvedModifier, nodeFactory.n());
            // The group keys 40539006 and 40539007 keep the branch without a start slot apart from
            // the branch with one; O at 393 closes whichever group was opened.
            if (resolvedStartIcon == null) {
                groupComposer.U(40539006);
            } else {
                groupComposer.U(40539007);
                // The "start" tag must stay identical to the string the measure policy searches
                // for, or the slot is measured as absent.
                erc startModifier = iia.b(erc.a_4, "start");
                gac startPolicy = gw1.h(vs.a_4.o(), false);
                int hash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(groupComposer, 0));
                mp3 localMap2 = groupComposer.p();
                erc resolvedStartModifier = ComposedModifierKt.materializeModifier(groupComposer, startModifier);
                Function0<androidx.compose.ui.node.c> nodeConstructor2 = nodeFactory.k();
                if (!Objects.nonNull(groupComposer.j())) {
                    ComposablesKt.invalidApplier();
                }
                groupComposer.H();
                if (groupComposer.e()) {
                    groupComposer.E(nodeConstructor2);
                } else {
                    groupComposer.q();
                }
                Composer updater2 = bpm.b(groupComposer);
                bpm.e(updater2, startPolicy, nodeFactory.m());
                bpm.e(updater2, localMap2, nodeFactory.o());
                bpm.e(updater2, hash2, nodeFactory.l());
                bpm.d(updater2, nodeFactory.j());
                bpm.e(updater2, resolvedStartModifier, nodeFactory.n());
                mw1 boxScope = mw1.a;
                // Icons are given 0 as their changed value, which leaves their own change check
                // undecided.
                resolvedStartIcon.t(groupComposer, 0);
                groupComposer.u();
                Unit unit = Unit.INSTANCE;
            }
            groupComposer.O();
            // Unlike the icons, the label wrapper is emitted on every pass, which gives the
            // measure policy's "label" lookup a match.
            erc labelModifier = iia.b(erc.a_4, "label");
            gac labelPolicy = gw1.h(vs.a_4.o(), false);
            int hash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(groupComposer, 0));
            mp3 localMap3 = groupComposer.p();
            erc resolvedLabelModifier = ComposedModifierKt.materializeModifier(groupComposer, labelModifier);
            Function0<androidx.compose.ui.node.c> nodeConstructor3 = nodeFactory.k();
            if (!Objects.nonNull(groupComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            groupComposer.H();
            if (groupComposer.e()) {
                groupComposer.E(nodeConstructor3);
            } else {
                groupComposer.q();
            }
            Composer updater3 = bpm.b(groupComposer);
            bpm.e(updater3, labelPolicy, nodeFactory.m());
            bpm.e(updater3, localMap3, nodeFactory.o());
            bpm.e(updater3, hash3, nodeFactory.l());
            bpm.d(updater3, nodeFactory.j());
            bpm.e(updater3, resolvedLabelModifier, nodeFactory.n());
            mw1 boxScope2 = mw1.a;
            // flags & 14 passes labelContent's own change group through, so its skip check reuses
            // the result computed above.
            labelContent.t(groupComposer, Integer.valueOf(flags & 14));
            groupComposer.u();
            // Mirrors the start branch with its own pair of group keys, 40663936 and 40663937,
            // closed by O at 447.
            if (resolvedEndIcon == null) {
                groupComposer.U(40663936);
            } else {
                groupComposer.U(40663937);
                erc endModifier = iia.b(erc.a_4, "end");
                gac endPolicy = gw1.h(vs.a_4.o(), false);
                int hash4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(groupComposer, 0));
                mp3 localMap4 = groupComposer.p();
                erc resolvedEndModifier = ComposedModifierKt.materializeModifier(groupComposer, endModifier);
                Function0<androidx.compose.ui.node.c> nodeConstructor4 = nodeFactory.k();
                if (!Objects.nonNull(groupComposer.j())) {
                    ComposablesKt.invalidApplier();
                }
                groupComposer.H();
                if (groupComposer.e()) {
                    groupComposer.E(nodeConstructor4);
                } else {
                    groupComposer.q();
                }
                Composer updater4 = bpm.b(groupComposer);
                bpm.e(updater4, endPolicy, nodeFactory.m());
                bpm.e(updater4, localMap4, nodeFactory.o());
                bpm.e(updater4, hash4, nodeFactory.l());
                bpm.d(updater4, nodeFactory.j());
                bpm.e(updater4, resolvedEndModifier, nodeFactory.n());
                resolvedEndIcon.t(groupComposer, 0);
                groupComposer.u();
                Unit unit2 = Unit.INSTANCE;
            }
            groupComposer.O();
            // Closes the outer row node opened before the start slot.
            groupComposer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            effectiveModifier = modifier2;
            effectiveStartIcon = resolvedStartIcon;
            effectiveEndIcon = resolvedEndIcon;
        } else {
            // K skips the body, and the effective values then stay as the arguments passed in.
            groupComposer.K();
        }
        // The restart lambda passes the resolved modifier and icons together with the original
        // changed and defaults, so on a restart a defaulted parameter resolves again to the same
        // value.
        bni restartScope = groupComposer.k();
        if (restartScope != null) {
            erc finalModifier = effectiveModifier;
            Function2<? super Composer, ? super Integer, Unit> finalStartIcon = effectiveStartIcon;
            Function2<? super Composer, ? super Integer, Unit> finalEndIcon = effectiveEndIcon;
            restartScope.a((nextComposer, nextChanged) -> composeIconLabelLayout(labelContent, finalModifier, finalStartIcon, finalEndIcon, changed, defaults, nextComposer, nextChanged));
        }
    }

    public static final Unit composeIconLabelLayout(
            Function2<? super Composer, ? super Integer, Unit> labelContent,
            erc modifier,
            Function2<? super Composer, ? super Integer, Unit> startIcon,
            Function2<? super Composer, ? super Integer, Unit> endIcon,
            int changed,
            int defaults,
            Composer composer,
            int nextChanged) {
        // changed | 1 sets bit 0 before it goes through RecomposeScopeImplKt.updateChangedFlags. In the skip test, bit 0 keeps the
        // body from being skipped.
        IconLabelLayoutContent(labelContent, modifier, startIcon, endIcon, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Integer.MAX_VALUE passes through unchanged, so an unbounded width stays unbounded instead of
     * shrinking by amount. Otherwise, for example, 200 and 40 gives RangesKt.coerceAtLeast(160, 0).
     */
    public static final int subtractClamped(int value, int amount) {
        return value == Integer.MAX_VALUE ? Integer.MAX_VALUE : RangesKt.coerceAtLeast(value - amount, 0);
    }
}
