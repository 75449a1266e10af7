/*
 * Renders a row of segmented buttons with one segment per PointTagAnswer entry, each with a label
 * and an icon, and maps segment taps back to answers. answerSegments resolves each entry's label
 * and caches the segment list from buildSegmentItems until the labels change. It also caches the
 * tap handler until onAnswerSelect changes. Segment index and answer convert through the
 * getEntries list via indexOfAnswer and answerAt, so labels, icons and indices stay aligned
 * because all of them follow that same order. The $lambda methods re-run answerSegments or
 * answerIcon with the same arguments when their scope is registered again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PointTagAnswerSegmentsKt {
    public static final float segmentSize = Dp.m(192.0f);
    public static final SegmentButtonSize segmentStyle = SegmentButtonSize.Size20;

    public static Unit answerIcon$lambda$9(PointTagAnswer pointTagAnswer, int i, Composer composer, int i2) {
        // Reuses the same answer and ORs bit 0 into the saved flags before passing them through
        // updateChangedFlags.
        answerIcon(pointTagAnswer, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static Unit answerSegments$lambda$4(PointTagAnswer answer, boolean hasOtherAnswer, Function1 onAnswerSelect, Modifier modifier, int i, int i2, Composer composer, int i3) {
        answerSegments(answer, hasOtherAnswer, onAnswerSelect, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final void answerSegments(PointTagAnswer answer, boolean hasOtherAnswer, Function1<? super PointTagAnswer, Unit> onAnswerSelect, Modifier modifier, Composer composer, int i, int i2) {
        int dirty;
        Modifier modifier2;
        Composer groupComposer = composer.g(408756206);
        // Record which parameters changed since the last composition
        if ((i & 6) == 0) {
            // Flags come in pairs per parameter: answer 4 or 2, hasOtherAnswer 32 or 16,
            // onAnswerSelect 256 or 128, modifier 2048 or 1024; a pair the caller already filled
            // in is kept as given.
            dirty = (groupComposer.c(answer.ordinal()) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= groupComposer.a(hasOtherAnswer) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= groupComposer.D(onAnswerSelect) ? 256 : 128;
        }
        // Bit 3 of i2 marks the modifier as defaulted: its pair is set to 3072 and
        // Modifier.Companion replaces the argument further down.
        if ((i2 & 8) != 0) {
            dirty |= 3072;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((i & 3072) == 0) {
                dirty |= groupComposer.T(modifier2) ? 2048 : 1024;
            }
        }
        // The first argument is false only when dirty & 1171 equals 1170, meaning bit 0 is clear
        // and every pair holds its lower bit (2+16+128+1024); dirty 1170 takes the else branch,
        // while 1172 (answer bit 4) runs the body.
        if (groupComposer.n((dirty & 1171) != 1170, dirty & 1)) {
            Modifier modifier3 = (i2 & 8) != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(408756206, dirty, -1, "org.belrotro.infobox.pointtag.ui.compose.PointTagAnswerSegments (PointTagAnswerSegments.kt:31)");
            }
            groupComposer.U(1972697491);
            // Labels are resolved for every entry on each run, in entry order, so their positions
            // match the entries.
            Iterable answers = PointTagAnswer.getEntries();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(answers, 10));
            Iterator it = answers.iterator();
            while (it.hasNext()) {
                arrayList.add(StringResources2.stringResource(answerLabelRes((PointTagAnswer) it.next()), groupComposer, 0));
            }
            groupComposer.O();
            // Rebuild the segment items only when the labels change
            boolean labelsChanged = groupComposer.T(arrayList);
            Object cachedItems = groupComposer.B();
            // The segment list is rebuilt only when the label list changes or nothing is stored
            // yet; otherwise the stored list is reused.
            if (labelsChanged || cachedItems == Composer.Companion.getEmpty()) {
                cachedItems = buildSegmentItems(arrayList);
                groupComposer.r(cachedItems);
            }
            List list = (List) cachedItems;
            int selectedIndex = indexOfAnswer(answer);
            // True only when onAnswerSelect's pair equals 256, so the tap handler is recreated for
            // a new callback and otherwise reused.
            boolean z = (dirty & 896) == 256;
            Object onSegmentSelect = groupComposer.B();
            if (z || onSegmentSelect == Composer.Companion.getEmpty()) {
                onSegmentSelect = (Function1<Integer, Unit>) index -> answerSegments$lambda$3$lambda$2(onAnswerSelect, index);
                groupComposer.r(onSegmentSelect);
            }
            // hasOtherAnswer switches the whole row from the Primary style to the Secondary style
            // through buttonStyle.
            SegmentedButtons.render(list, selectedIndex, (Function1) onSegmentSelect, androidx.compose.foundation.layout.b.r(modifier3, segmentSize), buttonStyle(hasOtherAnswer), null, segmentStyle, false, true, groupComposer, 102236160, 160);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Keeps the resolved modifier for the restart lambda; the defaulted case still
            // resolves to Modifier.Companion because i2 keeps bit 3.
            modifier2 = modifier3;
        } else {
            groupComposer.K();
        }
        // Registered whether the body ran or not, so a later re-run gets the same answer,
        // callback, modifier and original flags.
        ScopeUpdate scopeUpdate = groupComposer.k();
        if (scopeUpdate != null) {
            final Modifier modifier4 = modifier2;
            scopeUpdate.updateScope((obj, obj2) -> answerSegments$lambda$4(answer, hasOtherAnswer, onAnswerSelect, modifier4, i, i2, obj, obj2));
        }
    }

    /**
     * Index 0 maps to the first entry and is reported; when answerAt yields null, for example for
     * an index outside the entries, the tap is dropped.
     */
    public static final Unit answerSegments$lambda$3$lambda$2(Function1 onAnswerSelect, int i) {
        PointTagAnswer selected = answerAt(i);
        if (selected != null) {
            onAnswerSelect.invoke(selected);
        }
        return Unit.INSTANCE;
    }

    public static final List<SegmentOption> buildSegmentItems(List<String> list) {
        EnumEntries<PointTagAnswer> entries = PointTagAnswer.getEntries();
        // Labels must match entries one to one; with three entries and two labels,
        // Requirements.fail gets both counts and null is returned after it.
        if (list.size() == entries.size()) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
            int i = 0;
            for (Object obj : entries) {
                int i2 = i + 1;
                // i starts at 0 and rises by one per entry, so it can only go negative after an
                // int overflow.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                final PointTagAnswer pointTagAnswer = (PointTagAnswer) obj;
                // Each option pairs the label at the same index with an icon composable for that
                // entry, captured per iteration.
                arrayList.add(new SegmentOption(list.get(i), ComposableLambdaKt.composableLambdaInstance(-1662635968, true, (Function2<Composer, Integer, Unit>) (itemComposer, changed) -> answerSegmentOptions$lambda$6$lambda$5$lambda$1(pointTagAnswer, itemComposer, changed)), null, 4, null));
                i = i2;
            }
            return arrayList;
        }
        Requirements.fail("expected ", entries.size(), " labels, one per answer, got ", list.size());
        return null;
    }

    public static final Unit answerSegmentOptions$lambda$6$lambda$5$lambda$1(final PointTagAnswer pointTagAnswer, Composer composer, int i) {
        // The icon is drawn unless the flags are exactly 2 in their low two bits.
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1662635968, i, -1, "org.belrotro.infobox.pointtag.ui.compose.answerSegmentOptions.<anonymous>.<anonymous> (PointTagAnswerSegments.kt:61)");
            }
            answerIcon(pointTagAnswer, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    public static final void answerIcon(final PointTagAnswer pointTagAnswer, Composer composer, int i) {
        int i2;
        Composer groupComposer = composer.g(324425243);
        // Same flag scheme as answerSegments, for the single answer parameter: 4 or 2, kept if the
        // caller already set it.
        if ((i & 6) == 0) {
            i2 = (groupComposer.c(pointTagAnswer.ordinal()) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if (groupComposer.n((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(324425243, i2, -1, "org.belrotro.infobox.pointtag.ui.compose.AnswerIcon (PointTagAnswerSegments.kt:66)");
            }
            IconComposable.icon(PainterResources.painterResource(answerIconRes(pointTagAnswer), groupComposer, 0), null, null, 0L, groupComposer, androidx.compose.ui.graphics.painter.a.g_3 | 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            groupComposer.K();
        }
        ScopeUpdate scopeUpdate = groupComposer.k();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((obj, obj2) -> answerIcon$lambda$9(pointTagAnswer, i, obj, obj2));
        }
    }

    public static final int answerIconRes(PointTagAnswer pointTagAnswer) {
        switch (pointTagAnswer) {
            case YES:
                return InfoBoxTypes.answerYesIcon;
            case NO:
                return InfoBoxTypes.answerNoIcon;
            case NOT_KNOW:
                return InfoBoxTypes.answerNotKnowIcon;
            default:
                // An answer outside the three cases goes to WhenBranches.noMatch, with 0 returned
                // after it.
                WhenBranches.noMatch();
                return 0;
        }
    }

    public static final int answerLabelRes(PointTagAnswer pointTagAnswer) {
        switch (pointTagAnswer) {
            case YES:
                return StringIds.answerYesLabel;
            case NO:
                return StringIds.answerNoLabel;
            case NOT_KNOW:
                return StringIds.answerNotKnowLabel;
            default:
                // As in answerIconRes, any other answer reaches WhenBranches.noMatch and 0
                // follows.
                WhenBranches.noMatch();
                return 0;
        }
    }

    public static final ButtonStyle buttonStyle(boolean z) {
        return z ? ButtonStyle.Secondary : ButtonStyle.Primary;
    }

    public static final PointTagAnswer answerAt(int i) {
        // Inverse of indexOfAnswer, since both index the same getEntries list.
        return CollectionAccess.getOrNull(PointTagAnswer.getEntries(), i);
    }

    public static final int indexOfAnswer(PointTagAnswer pointTagAnswer) {
        return PointTagAnswer.getEntries().indexOf(pointTagAnswer);
    }
}
