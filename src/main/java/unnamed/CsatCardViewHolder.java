/*
 * Shows a CSAT card from a CsatUiState.Card inside a RecyclerView row by hosting Compose content
 * in the ComposeView the holder was built with. The constructor sets the row's layout and
 * composition strategy once. Each bind call replaces the content, wraps CsatCard in CsatTheme and
 * routes answer selection and dismissal to the CsatCardListener. The lambdas capture every
 * argument bind needs, so rebinding with new arguments sets fresh content instead of changing
 * existing state.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;

public final class CsatCardViewHolder extends RecyclerView.g0 {
        public final ComposeView composeView;

        public CsatCardViewHolder(ComposeView composeView) {
                super(composeView);
                this.composeView = composeView;
                // Width -1 and height -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the
                // card spans the list width and its height follows its content.
                composeView.setLayoutParams(new RecyclerView.r(-1, -2));
                // The strategy governs when the composition is disposed relative to the view. It
                // is set here once, before any bind call sets content.
                composeView.setViewCompositionStrategy(androidx.compose.ui.platform.f.b.b);
        }

        public final void bind(final Context context, final CsatUiState.Card state, final CsatCardListener listener, final boolean isDashboard,
                               final boolean shouldTriggerView) {
                // The key -510836625 is the same one passed to traceEventStart below, so change
                // both together.
                this.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-510836625, true,
                        (Function2<Composer, Integer, Unit>) (composer, i) -> {
                                // When n returns false the body is skipped and K runs instead. The
                                // low bits of i come from the caller and feed that test.
                                if (composer.n((i & 3) != 2, i & 1)) {
                                        if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventStart(-510836625, i, -1, "org.zenvevex.belrotro.searchModule.csat.ui.view.CsatCardViewHolder.bind.<anonymous> (CsatCardViewHolder.kt:33)");
                                        }
                                        // ThemeModes.fromDashboard turns isDashboard into the
                                        // theme mode, so one holder draws either theme depending
                                        // on the argument.
                                        CsatThemeKt.CsatTheme(ThemeModes.fromDashboard(isDashboard), (Function2) ComposableLambdaKt.rememberComposableLambda(-999771627, true,
                                        (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> {
                                                if (innerComposer.n((innerChanged & 3) != 2, innerChanged & 1)) {
                                                        if (ComposerKt.isTraceInProgress()) {
                                                                ComposerKt.traceEventStart(-999771627, innerChanged, -1, "org.zenvevex.belrotro.searchModule.csat.ui.view.CsatCardViewHolder.bind.<anonymous>.<anonymous> (CsatCardViewHolder.kt:34)");
                                                        }
                                                        CsatForm form = state.getForm();
                                                        // Only an Answered card carries a selection. Any
                                                        // other Card leaves selected null, which CsatCard
                                                        // receives as its sixth argument.
                                                        CsatUiState.Card.Answered answered = (state instanceof CsatUiState.Card.Answered) ? (CsatUiState.Card.Answered) state : null;
                                                        CsatAnswer selected = (answered != null) ? answered.getSelectedAnswer() : null;
                                                        // enabled is the inverse of shouldTriggerView, so
                                                        // passing true disables the card for this bind.
                                                        boolean enabled = !shouldTriggerView;

                                                        // Callbacks are remembered and only recreated when the listener changes.
                                                        boolean selectListenerChanged = innerComposer.D(listener);
                                                        // On the first pass B returns
                                                        // Composer.Companion.getEmpty(), and that forces the
                                                        // callback to be created and stored with r.
                                                        Object onSelect = innerComposer.B();
                                                        if (selectListenerChanged || onSelect == Composer.Companion.getEmpty()) {
                                                                onSelect = (Function1<CsatAnswer, Unit>) (selectedAnswer) -> {
                                                                                                listener.onAnswerSelected(selectedAnswer);
                                                                                                return Unit.INSTANCE;
                                                                                        };
                                                                innerComposer.r(onSelect);
                                                        }

                                                        // A second slot is read for onDismiss. The two D, B,
                                                        // r sequences must keep this order so that each
                                                        // callback comes back from its own slot on later
                                                        // passes.
                                                        boolean dismissListenerChanged = innerComposer.D(listener);
                                                        Object onDismiss = innerComposer.B();
                                                        if (dismissListenerChanged || onDismiss == Composer.Companion.getEmpty()) {
                                                                onDismiss = (Function0<Unit>) () -> {
                                                                                                listener.onDismiss();
                                                                                                return Unit.INSTANCE;
                                                                                        };
                                                                innerComposer.r(onDismiss);
                                                        }

                                                        // onSelect and onDismiss are the remembered
                                                        // instances, not new lambdas, so an unchanged
                                                        // listener gives CsatCard the same objects across
                                                        // recompositions.
                                                        CsatCardKt.CsatCard(form, (Function1) onSelect, (Function0) onDismiss, enabled, null, selected, innerComposer, 0, 16);
                                                        if (ComposerKt.isTraceInProgress()) {
                                                                ComposerKt.traceEventEnd();
                                                        }
                                                } else {
                                                        innerComposer.K();
                                                }
                                                return Unit.INSTANCE;
                                        }, composer, 54), composer, 48);
                                        if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventEnd();
                                        }
                                } else {
                                        composer.K();
                                }
                                return Unit.INSTANCE;
                        }));
        }
}
