/*
 * Hosts a Compose placeholder inside a FrameLayout. The ComposeView is created on the first state
 * update, and its content reads two holder fields, one for the target to show and one for a night
 * flag. Nothing is drawn while the target is null. Otherwise the target is passed to
 * rotatingSearchPlaceholder inside a theme chosen from the night flag. setStateSource waits until
 * the view is attached before resolving its provider, and onAttachedToWindow resolves any provider
 * still pending.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.f;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.c5k;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import unnamed.SearchPlaceholderKt;
import kotlin.Unit;
import unnamed.kzc;
import androidx.compose.runtime.ComposerKt;
import unnamed.ThemeProviders;
import kotlin.jvm.functions.Function2;
import unnamed.ResolvedTarget;

public final class SearchPlaceholderView extends FrameLayout {

    /**
     * Starts null, so the composition draws nothing until a target is set.
     */
    public final kzc stateHolder = c5k.i(null, null, 2, null);
    public final kzc nightHolder = c5k.i(false, null, 2, null);
    public ComposeView composeView;
    /**
     * A provider stored while detached. It is cleared when consumed on attach, or left in place if
     * the view is never attached.
     */
    public Function0<? extends ResolvedTarget> pendingState;

    public SearchPlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the target and night flag through the view each time it runs. A null target returns
     * before any theme or content is emitted.
     */
    public static final Unit composePlaceholder(SearchPlaceholderView view, Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1012745126, changed, -1, "org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.SearchPlaceholderView.createComposeViewIfNeeded.<anonymous>.<anonymous> (SearchPlaceholderView.kt:60)");
            }
            ResolvedTarget state = view.getState();
            if (state == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            ThemeProviders.applyTheme(ThemeProviders.themeFor(view.isNight()), (Function2) ComposableLambdaKt.rememberComposableLambda(1570857807, true, (Function2<Composer, Integer, Unit>) (composer2, changed2) -> composePlaceholderContent(state, composer2, (int) changed2), composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the resolved target with rotatingSearchPlaceholder. Tracing events are emitted only
     * while a trace is in progress.
     */
    public static final Unit composePlaceholderContent(ResolvedTarget resolvedTarget, Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1570857807, changed, -1, "org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.SearchPlaceholderView.createComposeViewIfNeeded.<anonymous>.<anonymous>.<anonymous> (SearchPlaceholderView.kt:62)");
            }
            SearchPlaceholderKt.rotatingSearchPlaceholder(resolvedTarget, null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    private final ResolvedTarget getState() {
        return (ResolvedTarget) this.stateHolder.getValue_2();
    }

    public final boolean isNight() {
        return (Boolean) this.nightHolder.getValue_2();
    }

    private final void setNight(boolean z) {
        this.nightHolder.setValue(z);
    }

    private final void setState(ResolvedTarget resolvedTarget) {
        this.stateHolder.setValue(resolvedTarget);
    }

    @Override
    public void onAttachedToWindow() {
        Function0<? extends ResolvedTarget> pending = this.pendingState;
        if (pending != null) {
            // Cleared before the provider result is stored, so a later attach does not resolve the
            // same provider again.
            this.pendingState = null;
            setState(pending.d());
        }
        super.onAttachedToWindow();
    }

    public final void setNightMode(boolean z) {
        setNight(z);
    }

    // Resolves the state now when attached, otherwise once the view gets attached.
    public final void setStateSource(Function0<? extends ResolvedTarget> stateProvider, boolean isNight) {
        // The night flag is updated at once, even when the target has to wait for attach.
        setNight(isNight);
        if (isAttachedToWindow()) {
            setState(stateProvider.d());
        } else {
            this.pendingState = stateProvider;
        }
        createComposeViewIfNeeded();
    }

    public final void updateState(ResolvedTarget resolvedTarget, boolean z) {
        // Sets both values directly, with no attach check. This is the path setupSearchBar uses
        // for the fixed placeholder text.
        setState(resolvedTarget);
        setNight(z);
        createComposeViewIfNeeded();
    }

    public final void createComposeViewIfNeeded() {
        // The ComposeView is created only once. Later calls change only the holders, which the
        // existing content reads.
        if (this.composeView != null) {
            return;
        }
        ComposeView composeView = new ComposeView(getContext(), null, 0, 6, null);
        composeView.setViewCompositionStrategy(f.d.b);
        addView(composeView);
        // The content lambda captures this view rather than fixed values, so later state and night
        // changes reach it through the holders.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1012745126, true, (Function2<Composer, Integer, Unit>) (composer, i) -> composePlaceholder(this, composer, (int) i)));
        this.composeView = composeView;
    }

    /**
     * The two-argument constructor passes 0 as defStyleAttr. The ComposeView is not added here but
     * on the first state update.
     */
    public SearchPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
