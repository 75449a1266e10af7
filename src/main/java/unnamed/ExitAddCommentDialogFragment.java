/*
 * Shows a dialog whose Jetpack Compose content, hosted in a ComposeView, renders a message with
 * confirm and dismiss actions. The message arrives as the message_key argument set by
 * Companion.show. The outer composable collects the view model's hint flow as an AppTheme and
 * provides it to the inner content, which builds a box around ExitCommentDialogUi. Confirming
 * posts an empty result under exit_add_comment_result on the parent fragment manager, and a
 * listener registered through Companion.setResultListener turns that result into onConfirmed.
 * Dismissing only closes the dialog.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ExitAddCommentDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Must be assigned before the content composes, since onCreateView$lambda$1 calls hintFlow on
     * it.
     */
    public HintSource viewModel;
    public static final int PADDING = 8;
    /**
     * Converted once by Dimens.dp and applied as padding to the content box modifier.
     */
    public static final float MARGIN = Dimens.dp(16.0F);

    /**
     * Static bridge that lets ConfirmExitAction reach confirmExit on its bound receiver.
     */
    public static final void onCreateView$confirmExit(ExitAddCommentDialogFragment fragment) {
        fragment.confirmExit();
    }

    public static final Unit onCreateView$lambda$1(ExitAddCommentDialogFragment exitAddCommentDialogFragment, Bundle args, Composer composer, int i) {
        // When the composer allows skipping, the whole group is skipped and the content emitted
        // earlier stays.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key -1016324835 is the same key passed to lambdaInstance in
                // onCreateView, so the two should change together.
                ComposerKt.traceEventStart(-1016324835, i, -1, "org.example.gamification.addComment.views.dialogs.ExitAddCommentDialogFragment.onCreateView.<anonymous>.<anonymous> (ExitAddCommentDialogFragment.kt:68)");
            }
            // collectAsState recomposes this lambda whenever hintFlow emits, so the provided theme
            // follows the view model.
            AppTheme exitDialogContent$lambda$0 = unwrapState(FlowStates.collectAsState(exitAddCommentDialogFragment.getViewModel().hintFlow(), null, null, null, composer, 0, 7));
            // rememberLambda keeps the inner content lambda across recompositions under key
            // 1821027797, the same key its trace event uses.
            ConfigProviders.provide(exitDialogContent$lambda$0, (Function2) ComposableLambdas.rememberLambda(1821027797, true, (Function2<Composer, Integer, Unit>) (composer2, i2) -> {
                return onCreateView$lambda$1$lambda$0(args, exitAddCommentDialogFragment, composer2, (int) i2);
            }, composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final AppTheme unwrapState(ObservedState<? extends AppTheme> state) {
        return state.getValue();
    }

    public static final Unit onCreateView$lambda$1$lambda$0(Bundle bundle, ExitAddCommentDialogFragment exitAddCommentDialogFragment, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1821027797, i, -1, "org.example.gamification.addComment.views.dialogs.ExitAddCommentDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ExitAddCommentDialogFragment.kt:71)");
            }
            Modifier modifier = PaddingModifiers.paddingDefault(androidx.compose.foundation.layout.b.g(Modifier.Companion, 0.0f, 1, null), MARGIN, 0.0f, 2, null);
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(Alignment.Companion.contentAlignment(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalValues localValues = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            // A node can only be built with an applier present; otherwise invalidApplier is called
            // before any node is started.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is created; on recomposition the existing node is
            // reused and only its properties are set below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = NodeUpdater.wrap(composer);
            NodeUpdater.set(updater, measurePolicy, nodeCompanion.m());
            NodeUpdater.set(updater, localValues, nodeCompanion.o());
            NodeUpdater.set(updater, compositeKeyHash, nodeCompanion.l());
            NodeUpdater.applyUpdate(updater, nodeCompanion.j());
            NodeUpdater.set(updater, materialized, nodeCompanion.n());
            BoxContentScope boxScope = BoxContentScope.INSTANCE;
            String string = bundle.getString("message_key");
            // A missing argument falls back to an empty message rather than null.
            String message = string == null ? "" : string;
            // The confirm action is rebuilt only when the fragment instance changes or nothing has
            // been remembered yet, so recompositions keep handing the same object to the UI.
            boolean confirmChanged = composer.changedInstance(exitAddCommentDialogFragment);
            Object confirmAction = composer.rememberedValue();
            if (confirmChanged || confirmAction == Composer.Companion.getEmpty()) {
                confirmAction = new ConfirmExitAction(exitAddCommentDialogFragment);
                composer.updateRememberedValue(confirmAction);
            }
            Function0 exitActions = (Function0) (FunctionHandle) confirmAction;
            // This remembered slot must stay after the confirm slot, because rememberedValue reads
            // slots in call order; swapping them would give each branch the other's object.
            boolean dismissChanged = composer.changedInstance(exitAddCommentDialogFragment);
            Object dismissAction = composer.rememberedValue();
            if (dismissChanged || dismissAction == Composer.Companion.getEmpty()) {
                dismissAction = new DismissAction(exitAddCommentDialogFragment);
                composer.updateRememberedValue(dismissAction);
            }
            // Confirm runs confirmExit through ConfirmExitAction, while dismiss only closes the
            // dialog through DismissAction.
            ExitCommentDialogUi.content(message, exitActions, (Function0) (FunctionHandle) dismissAction, null, null, composer, 0, 24);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run here, before the dialog is created, to take effect.
        setStyle(0, DialogStyles.exitDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(requireContext(), null, 0, 6, null);
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.f.d.b);
        // The dialog may not exist yet at this point, and then the window changes are skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent background (color 0), no decor padding, full width (-1) and
                // wrap-content height (-2), so the Compose content defines the visible shape.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setLayout(-1, -2);
            }
        }
        // requireArguments throws when the fragment has no arguments, so instances should come
        // from Companion.show.
        Bundle args = requireArguments();
        composeView.setContent((Function2) ComposableLambdas.lambdaInstance(-1016324835, true, (Function2<Composer, Integer, Unit>) (composer, i) -> onCreateView$lambda$1(this, args, composer, (int) i)));
        return composeView;
    }

    public final void confirmExit() {
        // The result is posted before b0() runs; the bundle is empty, so listeners learn only that
        // exit was confirmed.
        getParentFragmentManager().setFragmentResult("exit_add_comment_result", BundleUtils.emptyBundle());
        b0();
    }

    /**
     * Returns the assigned view model, or null while none has been set.
     */
    public final HintSource getViewModel() {
        HintSource hintSource = this.viewModel;
        if (hintSource != null) {
            return hintSource;
        }
        return null;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void notifyConfirmed(ResultListener resultListener, String requestKey, Bundle result) {
            // The request key and bundle are ignored; the empty result only signals confirmation.
            resultListener.onConfirmed();
        }

        public final void setResultListener(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner, ResultListener resultListener) {
            // Register on the manager that the dialog uses as its parent fragment manager, because
            // confirmExit posts there; delivery follows lifecycleOwner's lifecycle.
            fragmentManager.setFragmentResultListener("exit_add_comment_result", lifecycleOwner, (requestKey, result) -> notifyConfirmed(resultListener, requestKey, result));
        }

        public final void show(FragmentManager fragmentManager, String message) {
            ExitAddCommentDialogFragment exitAddCommentDialogFragment = new ExitAddCommentDialogFragment();
            // The message travels as message_key and is read back when the content composes, with
            // an empty string as the default.
            exitAddCommentDialogFragment.setArguments(BundleUtils.bundleOf(PairUtils.of("message_key", message)));
            exitAddCommentDialogFragment.q0(fragmentManager, "ExitAddCommentDialogFragment");
        }
    }

    /**
     * Implemented by the host that reacts when exit is confirmed.
     */
    public interface ResultListener {
        void onConfirmed();
    }
}
