package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ReportReasonsListKt {
    /**
     * Lays out one ReportReasonItem per item in a column. The item whose id equals
     * selectedReasonId is marked, and a click passes that item's id to onReasonSelected.
     */
    public static final void ReportReasonsList(List<ReasonItem3> items, String selectedReasonId, Function1<? super String, Unit> onReasonSelected, Modifier modifier, Composer composer, int mbrRef, int $changed1) {
        int mbr = mbrRef;
        Composer $composer = composer.g(-1874823440);
        // Each parameter has a bit pair in mbr that records whether it changed. The pair is
        // computed here only when the caller has not already supplied it.
        if ((mbrRef & 6) == 0) {
            mbr |= $composer.D(items) ? 4 : 2;
        }
        if ((mbrRef & 48) == 0) {
            mbr |= $composer.T(selectedReasonId) ? 32 : 16;
        }
        if ((mbrRef & 384) == 0) {
            mbr |= $composer.D(onReasonSelected) ? 256 : 128;
        }
        Modifier defaultModifier = modifier;
        // Bit 8 of $changed1 means no modifier was passed, so Modifier.Companion replaces it
        // below.
        if (($changed1 & 8) != 0) {
            mbr |= 3072;
            defaultModifier = modifier;
        } else if ((mbrRef & 3072) == 0) {
            defaultModifier = modifier;
            mbr |= $composer.T(modifier) ? 2048 : 1024;
        }
        // The body is skipped when no tracked parameter changed and the composer allows skipping.
        if ($composer.n((mbr & 1171) != 1170, mbr & 1)) {
            if (($changed1 & 8) != 0) {
                defaultModifier = Modifier.Companion;
            }
            if (ComposerKt.k()) {
                ComposerKt.n(-1874823440, mbr, -1, "org.zenvevex.core.common.ui.report.compose.ReportReasonsList (ReportReasonsList.kt:15)");
            }
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.INSTANCE.i(), Alignment.Companion.k(), $composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.b($composer, 0));
            CompositionLocalMap localMap = $composer.p();
            Modifier modifier2 = ComposedModifierKt.f($composer, defaultModifier);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.k();
            if (!Objects.nonNull($composer.j())) {
                ComposablesKt.d();
            }
            $composer.H();
            if ($composer.e()) {
                $composer.E(constructor);
            } else {
                $composer.q();
            }
            Composer appliedComposer = Updater.b($composer);
            Updater.e(appliedComposer, measurePolicy, ComposeUiNode.Companion.m());
            Updater.e(appliedComposer, localMap, ComposeUiNode.Companion.o());
            Updater.e(appliedComposer, compositeKeyHash, ComposeUiNode.Companion.l());
            Updater.d(appliedComposer, ComposeUiNode.Companion.j());
            Updater.e(appliedComposer, modifier2, ComposeUiNode.Companion.n());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            $composer.U(-1144680104);
            for (ReasonItem3 item : items) {
                boolean isSelected = Intrinsics.areEqual(item.getId(), selectedReasonId);
                // The cached click lambda is rebuilt only when onReasonSelected changed or the
                // composer reports this item as different.
                boolean z = (mbr & 896) == 256 | $composer.T(item);
                Object onClick = $composer.B();
                if (z || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0<Unit>) () -> {
                        return ReportReasonsList$lambda$2$lambda$1$lambda$0(onReasonSelected, item);
                    };
                    $composer.r(onClick);
                }
                ReportReasonItemKt.ReportReasonItem(item, isSelected, (Function0<Unit>) onClick, null, $composer, 0, 8);
            }
            $composer.O();
            $composer.u();
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            $composer.K();
        }
        // The restart re-runs with the same arguments and sets the low changed bit.
        ScopeUpdateScope scope = $composer.k();
        if (scope != null) {
            Modifier toUpdate = defaultModifier;
            scope.updateScope((Function2<Composer, Integer, Unit>) (scopeComposer, force) -> {
                return ReportReasonsList$lambda$3(items, selectedReasonId, onReasonSelected, toUpdate, mbrRef, $changed1, scopeComposer, force);
            });
        }
    }

    public static final Unit ReportReasonsList$lambda$2$lambda$1$lambda$0(Function1 function1, ReasonItem3 reasonItem3) {
        function1.invoke(reasonItem3.getId());
        return Unit.INSTANCE;
    }

    public static final Unit ReportReasonsList$lambda$3(List list, String str, Function1 function1, Modifier modifier, int i, int i2, Composer composer, int i3) {
        ReportReasonsList(list, str, function1, modifier, composer, ChangedFlags.a(i | 1), i2);
        return Unit.INSTANCE;
    }
}
