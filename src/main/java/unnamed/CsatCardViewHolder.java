package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

public final class CsatCardViewHolder extends RecyclerView.g0 {
        public final ComposeView composeView;

        public CsatCardViewHolder(ComposeView composeView) {
                super(composeView);
                this.composeView = composeView;
                // Fills the parent's width and wraps its height (-1 is MATCH_PARENT, -2 is
                // WRAP_CONTENT).
                composeView.setLayoutParams(new RecyclerView.r(-1, -2));
                composeView.setViewCompositionStrategy(androidx.compose.ui.platform.f.b.b);
        }

        /**
         * Every bind replaces the view's content. The form, selected answer and listener are all
         * taken from the current call.
         */
        public final void bind(final Context context, final CsatUiState.Card state, final CsatCardListener listener, final boolean isDashboard,
                               final boolean shouldTriggerView) {
                this.composeView.setContent((u28) bj3.b(-510836625, true,
                        (u28<en3, Integer, glm>) (composer, i) -> {
                                // When this check fails, the card is not drawn and composer.K()
                                // runs in the else branch.
                                if (composer.n((i & 3) != 2, i & 1)) {
                                        if (qn3.k()) {
                                                qn3.n(-510836625, i, -1, "org.zenvevex.belrotro.searchModule.csat.ui.view.CsatCardViewHolder.bind.<anonymous> (CsatCardViewHolder.kt:33)");
                                        }
                                        CsatThemeKt.CsatTheme(ThemeModes.fromDashboard(isDashboard), (u28) bj3.d(-999771627, true,
                                        (u28<en3, Integer, glm>) (innerComposer, innerChanged) -> {
                                                if (innerComposer.n((innerChanged & 3) != 2, innerChanged & 1)) {
                                                        if (qn3.k()) {
                                                                qn3.n(-999771627, innerChanged, -1, "org.zenvevex.belrotro.searchModule.csat.ui.view.CsatCardViewHolder.bind.<anonymous>.<anonymous> (CsatCardViewHolder.kt:34)");
                                                        }
                                                        CsatForm form = state.getForm();
                                                        // Only an Answered card has a preselected answer;
                                                        // every other state passes null.
                                                        CsatUiState.Card.Answered answered = (state instanceof CsatUiState.Card.Answered) ? (CsatUiState.Card.Answered) state : null;
                                                        CsatAnswer selected = (answered != null) ? answered.getSelectedAnswer() : null;
                                                        // The card is passed as enabled only when
                                                        // shouldTriggerView is false.
                                                        boolean enabled = !shouldTriggerView;

                                                        // Callbacks are remembered and only recreated when the listener changes.
                                                        boolean selectListenerChanged = innerComposer.D(listener);
                                                        Object onSelect = innerComposer.B();
                                                        if (selectListenerChanged || onSelect == en3.a_4.a()) {
                                                                onSelect = (g28<CsatAnswer, glm>) (selectedAnswer) -> {
                                                                                                listener.onAnswerSelected(selectedAnswer);
                                                                                                return glm.a;
                                                                                        };
                                                                innerComposer.r(onSelect);
                                                        }

                                                        // Both callbacks are keyed on the same listener, so
                                                        // they are rebuilt together.
                                                        boolean dismissListenerChanged = innerComposer.D(listener);
                                                        Object onDismiss = innerComposer.B();
                                                        if (dismissListenerChanged || onDismiss == en3.a_4.a()) {
                                                                onDismiss = (e28<glm>) () -> {
                                                                                                listener.onDismiss();
                                                                                                return glm.a;
                                                                                        };
                                                                innerComposer.r(onDismiss);
                                                        }

                                                        CsatCardKt.CsatCard(form, (g28) onSelect, (e28) onDismiss, enabled, null, selected, innerComposer, 0, 16);
                                                        if (qn3.k()) {
                                                                qn3.m();
                                                        }
                                                } else {
                                                        innerComposer.K();
                                                }
                                                return glm.a;
                                        }, composer, 54), composer, 48);
                                        if (qn3.k()) {
                                                qn3.m();
                                        }
                                } else {
                                        composer.K();
                                }
                                return glm.a;
                        }));
        }
}
